/*
 * Lets the user choose a background cover for the account book passed in the "book" extra. Covers
 * load from the server into a two-column grid, with a local "default" entry added at the front.
 * Tapping a cover opens a preview, and a result code of 1000 from it closes this screen as well.
 * The title photo button starts a chain: pick a JPEG or PNG, crop it with UCrop to a PNG in the
 * cache dir, upload it, ask for a name, save the cover, reload the list and preview the new cover.
 * Deleting a custom cover asks for confirmation, calls the API and then reloads the list.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.image.ImageLoader;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.CashbookCoverAddData;
import com.hjq.demo.entity.CashbookCoverEntity;
import com.hjq.demo.helper.LoginHelper;
import com.hjq.demo.model.api.CashbookApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CashbookCoverAddParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.upload.UploadCallback;
import com.hjq.demo.other.upload.UploadHelper;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.InputDialogs;
import com.hjq.umeng.UmengAnalytics;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 自定义背景
 */
public final class CustomBgActivity extends MyActivity {

    /**
     * Request code for the system image chooser; crop results come back under UCrop.REQUEST_CROP
     * instead.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    @BindView(R.id.rv_custom_bg)
    RecyclerView mRv;

    /**
     * Backing list shared with the adapter. It is refilled in place on every load, and both click
     * listeners index into it by adapter position.
     */
    private ArrayList<CashbookCoverEntity> coverList = new ArrayList<>();
    /**
     * Set by startCrop and reused as the upload object name, so it has to hold the current crop's
     * name when the upload starts.
     */
    private String imageFileName;
    private CustomBgActivity.CoverAdapter coverAdapter;
    /**
     * Read from the intent in initView. The adapter compares each cover's code with its page code
     * and both preview paths send its id, so a missing extra breaks the grid.
     */
    private AccountBookItem accountBook;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_bg;
    }

    @Override
    protected void initView() {
        // Read before the adapter is created, because convert and both click paths depend on it.
        accountBook = getIntent().getParcelableExtra("book");

        mRv.setLayoutManager(new GridLayoutManager(this, 2));

        coverAdapter = new CustomBgActivity.CoverAdapter(coverList);
        mRv.setAdapter(coverAdapter);

        coverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(CustomBgActivity.this, CustomBgPreviewActivity.class);

                // Sends the tapped cover's url and code together with the book id to the preview
                // screen.
                intent.putExtra("url", coverList.get(position).getUrl());
                intent.putExtra("id", accountBook.getId());
                intent.putExtra("code", coverList.get(position).getCode());

                startActivityForResult(intent,new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Only exactly 1000 closes this screen; any other result code leaves the
                        // list open.
                        if (resultCode == 1000) {
                            finish();
                        }
                    }
                });
            }
        });

        coverAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // convert registers child clicks only on the delete icon, but the id is still
                // checked before deleting.
                if (view.getId() == R.id.iv_item_custom_bg_delete) {
                    confirmDeleteCover(coverList.get(position));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // When offline, the no-network view is shown and the current list is left as it is.
        if (!NetworkUtils.isConnected()) {
            showNoNetwork();
        } else {
            CashbookApi.getCashbookCovers()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<List<CashbookCoverEntity>>() {
                        @Override
                        public void onSuccess(List<CashbookCoverEntity> list) {
                            // The local default entry has only a name and a code, so with no url
                            // the adapter draws it as a plain primary-colour tile.
                            CashbookCoverEntity defaultCover = new CashbookCoverEntity();
                            defaultCover.setName("默认");
                            defaultCover.setCode("default");
                            // Inserted at index 0 so it always comes first; server covers A and B
                            // become default, A, B.
                            list.add(0, defaultCover);

                            // Clearing and refilling in place keeps the same list object that the
                            // adapter and the click listeners already hold.
                            coverList.clear();
                            coverList.addAll(list);
                            coverAdapter.setNewData(coverList);
                        }

                        @Override
                        public void onFailure(String description) {
                            CustomBgActivity.this.toast(description);
                        }
                    });
        }
    }

    @OnClick({ R.id.iv_custom_bg_title_photo })
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.iv_custom_bg_title_photo:

                // With the VIP switch on, only a logged-in VIP user may upload and everyone else
                // is sent to login. With it off, anyone may pick an image.
                if (UserPrefs.getInstance().isVipOpen()) {
                    if (!UserPrefs.getInstance().isLogin() || !UserPrefs.getInstance().isVip()) {
                        LoginHelper.start(CustomBgActivity.this);
                    } else {
                        // The analytics event is logged before the picker opens on both allowed
                        // paths.
                        UmengAnalytics.onEvent(this, "80002");

                        openImagePicker();
                    }
                } else {
                    UmengAnalytics.onEvent(this, "80002");

                    openImagePicker();
                }


                break;
            default:
        }
    }

    /**
     * 打开图片选择器
     */
    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // On KitKat and later this extra limits the chooser to JPEG and PNG; older versions accept
        // any image type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] mimeTypes = new String[] { "image/jpeg", "image/png" };
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_PICK_IMAGE);
    }

    /**
     * 跳转到裁剪页
     * @param sourceUri  The Uri to be cropped.
     */
    private void startCrop(@NonNull Uri sourceUri) {
        // destinationUri The Uri that represents the path where the target file should be located.
        imageFileName =  "" + UserPrefs.getInstance().getUser().getId() + System.currentTimeMillis() + ".png";
        // The crop output goes to the cache dir under imageFileName. That name joins the user id
        // and the current time in milliseconds with no separator, so id 42 at time 5000 gives
        // 425000.png.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), imageFileName));
        // The crop frame is fixed at a 750:584 ratio, and the result is scaled to at most 750 by
        // 586 pixels.
        UCrop uCrop = UCrop.of(sourceUri, destinationUri);

        // 设置裁剪宽高比和最大的宽高
        uCrop.withAspectRatio(750.0F, 584.0F).withMaxResultSize(750, 586);

        // Output is compressed as PNG to match the .png file name, and UCrop's bottom control bar
        // is hidden.
        UCrop.Options options = new UCrop.Options();
        // 图片格式
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        //隐藏底部控件
        options.setHideBottomControls(true);
        uCrop.withOptions(options);

        // 跳转
        uCrop.start(CustomBgActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Picker and crop results are handled only on RESULT_OK; a crop failure arrives as
        // UCrop.RESULT_ERROR and is checked separately below.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                // The chooser returns the picked Uri in getData; a null Uri gets a toast instead
                // of opening the crop screen.
                Uri imageUri = data.getData();
                if (imageUri != null) {
                    startCrop(imageUri);
                } else {
                    toast("未找到相关图片");
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            }
        }
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 剪切数据处理
     *
     * @param result 裁剪返回数据
     */
    private void handleCropResult(@NonNull Intent result) {
        // Reads the output Uri that UCrop placed in the result; if it is null, the user is asked
        // to retry.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            uploadCroppedImage(resultUri);
        } else {
            toast("出问题啦，请重试");
        }
    }

    /**
     * 剪切错误数据处理
     */
    private void handleCropError(@NonNull Intent result) {
        // Shows the crop error's message, or a generic unknown-error toast when the result carries
        // no error.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            toast(cropError.getMessage());
        } else {
            toast("未知错误");
        }
    }

    /**
     * 上传截图到OSS服务器
     * @param uri
     */
    private void uploadCroppedImage(Uri uri) {

        // Uploads the file at the cropped Uri's path under imageFileName. Success passes the
        // returned url to the naming dialog and failure shows a toast, each through post.
        UploadHelper.upload(uri.getPath(), imageFileName, new UploadCallback() {

            @Override
            public void onSuccess(String url) {

                post(() -> {
                    // 上传成功
                    showCustomNameDialog(url);
                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serverException) {
                post(() -> {
                    // 上传失败
                    toast("图片上传失败");
                });
            }
        });

    }

    /**
     * 添加自定义封面
     * @param name
     * @param url
     */
    private void saveCustomCover(String name, String url) {
        // App class, cashbook type code and theme type are fixed values; only the name and the url
        // come from the user and the upload.
        CashbookCoverAddParams params = new CashbookCoverAddParams();
        params.setAppClass("1");
        params.setCashbookTypeCode("WZZB");
        params.setThemeType("page");
        params.setName(name);
        params.setUrl(url);

        CashbookApi.addCashbookCover(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<CashbookCoverAddData>() {
                    @Override
                    public void onSuccess(CashbookCoverAddData cashbookCoverAddData) {
                        // Reloads the list so the new cover appears, then previews it using the
                        // url and code the server returned.
                        initData();

                        Intent intent = new Intent(CustomBgActivity.this, CustomBgPreviewActivity.class);
                        intent.putExtra("url", cashbookCoverAddData.getUrl());
                        intent.putExtra("id", accountBook.getId());
                        intent.putExtra("code", cashbookCoverAddData.getCode());
                        startActivityForResult(intent,new BaseActivity.ActivityCallback() {
                            @Override
                            public void onActivityResult(int resultCode, @Nullable Intent data) {
                                // Same rule as a grid tap: a result code of 1000 from the preview
                                // closes this screen.
                                if (resultCode == 1000) {
                                    finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String description) {

                        CustomBgActivity.this.toast(description);
                    }
                });
    }

    /**
     * 展示自定义输入名称的对话框
     * @param url
     */
    private void showCustomNameDialog(String url) {
        // With autoDismiss off, confirming closes the dialog only for a non-empty name, an empty
        // name does nothing, and cancelling closes it.
        new InputDialogs.InputDialog(this)
                .setTitle("自定义背景")
                .setHint("请输入自定义背景名称")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setDismissOnConfirm(false)
                .setListener(new InputDialogs.InputListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        // A name made only of spaces is not empty, so it is accepted and saved.
                        if (!TextUtils.isEmpty(content)) {
                            dialog.dismiss();
                            saveCustomCover(content, url);
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 确认删除背景的对话框
     * @param cashbookCoverEntity
     */
    private void confirmDeleteCover(CashbookCoverEntity cashbookCoverEntity) {
        // Deletion runs only from onConfirm; onCancel does nothing here.
        new ConfirmDialog2.Builder(this)
                .setTitle("提示")
                .setMessage("是否删除自定义背景")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {

                        deleteCover(cashbookCoverEntity);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                }).show();
    }

    /**
     * 通过接口删除
     * @param cashbookCoverEntity
     */
    private void deleteCover(CashbookCoverEntity cashbookCoverEntity) {
        // Deletes by the entity's server id, then reloads the whole list on success instead of
        // removing the row locally.
        CashbookApi.removeCashbookCover(cashbookCoverEntity.getId())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        toast("删除成功");
                        initData();
                    }

                    @Override
                    public void onFailure(String description) {
                        CustomBgActivity.this.toast(description);
                    }
                });
    }

    /**
     * Declared as an inner class so convert can read accountBook and pass the activity to the
     * image loader.
     */
    class CoverAdapter extends BaseQuickAdapter<CashbookCoverEntity, BaseViewHolder> {

        public CoverAdapter(@Nullable List<CashbookCoverEntity> data) {
            super(R.layout.item_custom_bg, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CashbookCoverEntity item) {
            // In this adapter library, setGone's flag is true to show the view. The "current"
            // label therefore shows only on the cover whose code equals the book's page code.
            if (item.getCode().equals(accountBook.getPageCode())) {
                helper.setGone(R.id.tv_item_custom_bg_current, true);
            } else {
                helper.setGone(R.id.tv_item_custom_bg_current, false);
            }

            // A cover with no url shows the primary colour as its image; otherwise the url is
            // loaded into the tile.
            if (TextUtils.isEmpty(item.getUrl())) {
                helper.setImageResource(R.id.iv_item_custom_bg, R.color.colorPrimary);
            } else {
                ImageLoader.with(CustomBgActivity.this).load(item.getUrl()).into((ImageView) helper.getView(R.id.iv_item_custom_bg));
            }

            // Only covers flagged as custom show the delete icon.
            if (item.isCustom()) {
                helper.setGone(R.id.iv_item_custom_bg_delete, true);
            } else {
                helper.setGone(R.id.iv_item_custom_bg_delete, false);
            }

            helper.setText(R.id.tv_item_custom_bg, item.getName());
            // Registers the delete icon for child clicks, which reach the onItemChildClick
            // listener set in initView.
            helper.addOnClickListener(R.id.iv_item_custom_bg_delete);
        }
    }
}
