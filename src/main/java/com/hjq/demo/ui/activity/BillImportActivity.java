/*
 * Screen that imports a bill file into the current account book. Picking a file copies the chosen
 * content into the app cache directory and remembers the copy in importFile. Confirming uploads
 * that copy's path, with the current book's id and type code, through UploadApi, and shows a
 * dialog until the server answers. Confirm does nothing but ask for a file until a copy has
 * succeeded.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.model.api.UploadApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 账单导入：选一个 Excel 文件，导入到当前账本（类型为当前账本的类型代码）
 */
public final class BillImportActivity extends MyActivity {

    @BindView(R.id.tv_bill_import_name)
    TextView mTvName;
    @BindView(R.id.tv_bill_import_file)
    TextView mTvFile;

    /**
     * Cached copy of the picked file; it stays null until a copy finishes and keeps the last good
     * copy if a later pick fails.
     */
    private File importFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_import;
    }

    @Override
    protected void initView() {
        // Label only; submitImport reads the current book again, so the upload goes to whichever
        // book is current at confirm time.
        mTvName.setText(UserPrefs.getInstance().getCurrentCashbook().getName());
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_bill_import_file, R.id.tv_bill_import_confirm})
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_bill_import_file) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Any MIME type is offered, so the file kind is not checked here; CATEGORY_OPENABLE
            // limits choices to content that can be opened as a stream.
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    // A cancelled pick or a result without a content URI is ignored and keeps any
                    // earlier choice.
                    if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                        copyToCache(data.getData());
                    }
                }
            });
        } else if (view.getId() == R.id.tv_bill_import_confirm) {
            submitImport();
        }
    }

    /** 把选中的文件复制到缓存目录，上传时按文件路径读取 */
    private void copyToCache(Uri uri) {
        // The cache name is the URI's last path segment cut to its base name, e.g. a segment
        // "primary:Download/bill.xlsx" gives "bill.xlsx"; with no segment the name falls back to
        // "bill.xlsx".
        String name = uri.getLastPathSegment() == null ? "bill.xlsx" : new File(uri.getLastPathSegment()).getName();
        File file = new File(getCacheDir(), name);
        // Both streams close through try-with-resources, and importFile and the label change only
        // after the whole copy ends, so a read error leaves the earlier selection in place.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while (in != null && (length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            importFile = file;
            mTvFile.setText(name);
        } catch (IOException e) {
            toast("文件读取失败");
        }
    }

    private void submitImport() {
        if (importFile == null) {
            toast("请选择要导入的文件");
            return;
        }
        AccountBookItem book = UserPrefs.getInstance().getCurrentCashbook();
        showDialog();
        // The request is bound to this activity's lifetime, so no callback runs after destroy;
        // both outcomes hide the dialog and toast the message, and only success closes the screen.
        UploadApi.uploadFile(book.getId(), book.getTypeCode(), importFile.getPath())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        hideDialog();
                        toast(data);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideDialog();
                        toast(msg);
                    }
                });
    }
}
