/*
 * Builds a share sheet with three platform entries in a single row, with item clicks handled by
 * the builder. A click passes the bitmap from setImage and the listener from setListener to
 * UmengAnalytics.share, then dismisses. An entry without a platform would instead copy the share
 * URL from UmengShare.ShareData to the clipboard and show a hint toast. ShareItem holds each
 * entry's icon, label and platform, and ShareAdapter binds these into item_share rows.
 */
package com.hjq.demo.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.hjq.demo.R;
import com.hjq.demo.common.Dialogs;
import com.hjq.demo.common.MyRecyclerViewAdapter;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.umeng.UmengShare;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 分享对话框
 */
public final class ShareLinkDialog {

    public static final class Builder
            extends Dialogs.DialogBuilder<Builder>
            implements BaseRecyclerViewAdapter.OnItemClickListener {

        private final ShareAdapter adapter;
        private Bitmap image;
        private final RecyclerView shareList;

        /** 分享监听 */
        private UmengShare.OnShareListener listener;

        /** 分享数据 */
        private final UmengShare.ShareData shareData;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_share);

            List<ShareItem> list = new ArrayList<>();
            list.add(new ShareItem(getDrawable(R.drawable.fx_wx), getString(R.string.share_platform_wechat),
                    Platform.WECHAT));
            list.add(new ShareItem(getDrawable(R.drawable.fx_pyq), getString(R.string.share_platform_moment),
                    Platform.CIRCLE));
            list.add(new ShareItem(getDrawable(R.drawable.fx_qq), getString(R.string.share_platform_qq),
                    Platform.QQ));

            shareList = findViewById(R.id.rv_share_list);
            // The span count equals the entry count, three here, so every entry fits in one row.
            shareList.setLayoutManager(new GridLayoutManager(activity, list.size()));

            adapter = new ShareAdapter(activity);
            adapter.setItems(list);
            adapter.setOnItemClickListener(this);
            shareList.setAdapter(adapter);

            shareData = new UmengShare.ShareData(getContext());
        }
        /**
         * This bitmap is handed to UmengAnalytics.share, and it is null if never set.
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

            // The cast holds because only ShareItem objects are put into the adapter.
            ShareItem item = (ShareItem) adapter.getItem(position);
            Platform platform = item.getPlatform();
            // A non-null platform shares the bitmap, and the listener passed along is null when
            // setListener was never called.
            if (platform != null) {
                UmengAnalytics.share(getContext(), platform, image,
                        listener);
            } else {
                // Copies the share URL as plain text labelled "url", replacing whatever the
                // clipboard held.
                ClipboardManager clipboardManager = getSystemService(ClipboardManager.class);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("url", shareData.getShareUrl()));
                showToastRes(R.string.share_platform_copy_hint);
            }

            // The sheet closes after either branch.
            dismiss();
        }
    }

    /**
     * An immutable entry, where a null platform selects the clipboard branch in onItemClick.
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
     * Each holder inflates item_share and, at bind time, sets the icon and label of the entry at
     * its position.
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
                ShareItem item = (ShareItem) getItem(position);
                iconView.setImageDrawable(item.getIcon());
                titleView.setText(item.getText());
            }
        }

    }
}
