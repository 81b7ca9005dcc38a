/*
 * Builds a share sheet for a bitmap: the constructor fills a single-row grid with four platform
 * entries and one save entry, and the builder itself receives item clicks. Callers supply the
 * bitmap through setImage and a listener through setListener before showing the dialog. A platform
 * entry passes both to UmengAnalytics.share, while the entry without a platform writes the bitmap
 * to external storage and registers it with MediaStore. ShareItem holds one entry's icon, label
 * and platform, and ShareAdapter binds them into item_share rows.
 */
package com.hjq.demo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.Dialogs;
import com.hjq.demo.common.MyRecyclerViewAdapter;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.umeng.UmengShare;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 分享对话框
 */
public final class ShareImageDialog {

    public static final class Builder
            extends Dialogs.DialogBuilder<Builder>
            implements BaseRecyclerViewAdapter.OnItemClickListener {

        private final ShareAdapter adapter;
        private Bitmap image;
        private final RecyclerView shareList;


        /**
         * Kept so the save path can reach the content resolver when it registers the saved image.
         */
        private Activity activity;
        /** 分享监听 */
        private UmengShare.OnShareListener listener;

        /** 分享数据 */
        private final UmengShare.ShareData shareData;

        public Builder(FragmentActivity activity) {
            super(activity);
            this.activity = activity;
            setContentView(R.layout.dialog_share);

            List<ShareItem> list = new ArrayList<>();
            list.add(new ShareItem(getDrawable(R.drawable.fx_wx), getString(R.string.share_platform_wechat),
                    Platform.WECHAT));
            list.add(new ShareItem(getDrawable(R.drawable.fx_pyq), getString(R.string.share_platform_moment),
                    Platform.CIRCLE));
            list.add(new ShareItem(getDrawable(R.drawable.fx_qq), getString(R.string.share_platform_qq),
                    Platform.QQ));
            list.add(new ShareItem(getDrawable(R.drawable.fx_wb), getString(R.string.share_platform_sina),
                    Platform.WEIBO));
            // The null platform marks the save-to-storage entry, and onItemClick branches on
            // exactly this null.
            list.add(new ShareItem(getDrawable(R.drawable.fx_xz), getString(R.string.share_platform_download),
                    null));

            shareList = findViewById(R.id.rv_share_list);
            // The span count equals the entry count, so all five entries sit in one row, and each
            // added entry narrows every cell.
            shareList.setLayoutManager(new GridLayoutManager(activity, list.size()));

            adapter = new ShareAdapter(activity);
            adapter.setItems(list);
            adapter.setOnItemClickListener(this);
            shareList.setAdapter(adapter);

            shareData = new UmengShare.ShareData(getContext());
        }
        /**
         * Both the share path and the save path use this bitmap, and if it is never set they
         * receive null.
         */
        public Builder setImage(Bitmap img) {
            image = img;
            return this;
        }

        public Builder setListener(UmengShare.OnShareListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            // The cast holds because the constructor fills the adapter only with ShareItem
            // objects.
            ShareItem item = (ShareItem) adapter.getItem(position);
            Platform platform = item.getPlatform();
            if (platform != null) {
                UmengAnalytics.share(getContext(), platform, image,
                        listener);
            } else {
                // 没有平台的条目：把图片保存到本地相册
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/zyjz/Pictures/" + System.currentTimeMillis()+".jpg");
                if(!file.exists()){
                    file.mkdirs();
                }
                // The final false tells ImageUtils not to recycle the bitmap, so it stays usable
                // after saving. The gallery insert and toast run only when save reports success,
                // and a failed save closes the dialog without any message.
                if (ImageUtils.save(image,file, Bitmap.CompressFormat.PNG,false)) {
                    try {
                        // insertImage copies the file into the system image store so it shows in
                        // the gallery. A FileNotFoundException is only printed, and the success
                        // toast still appears.
                        MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    showToast("图片已保存到/sdcard/zyjz/Pictures文件夹");
                }
            }

            // Every click closes the sheet, whether a share was started, a save succeeded or a
            // save failed.
            dismiss();
        }
    }

    /**
     * An immutable entry, where a null platform marks an action that does not share.
     */
    private static class ShareItem {

        private final Drawable icon;
        private final String text;
        private final Platform platform;

        private ShareItem(Drawable icon, String text, Platform platform) {
            this.icon = icon;
            this.text = text;
            this.platform = platform;
        }

        private Drawable getIcon() {
            return icon;
        }

        private String getText() {
            return text;
        }

        private Platform getPlatform() {
            return platform;
        }
    }

    /**
     * The adapter has a single view type, and each holder inflates item_share and reads its entry
     * by position at bind time.
     */
    private static class ShareAdapter extends MyRecyclerViewAdapter {

        private ShareAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ShareViewHolder();
        }

        final class ShareViewHolder extends ButterKnifeViewHolder {

            private ImageView iconView;
            private TextView titleView;
            private ShareViewHolder() {
                super(R.layout.item_share);
                iconView = (ImageView) findViewById(R.id.iv_share_image);
                titleView = (TextView) findViewById(R.id.tv_share_text);
            }

            @Override
            public void onBindView(int position) {
                // The cast is needed because the base adapter stores items untyped. Binding sets
                // only the icon and label, and clicks reach the builder through the listener set
                // on the adapter.
                ShareItem item = (ShareItem) getItem(position);
                iconView.setImageDrawable(item.getIcon());
                titleView.setText(item.getText());
            }
        }

    }
}
