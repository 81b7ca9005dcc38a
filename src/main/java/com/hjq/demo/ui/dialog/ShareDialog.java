/*
 * Builds a share dialog that lays out five targets in a single-row grid, four Platform entries and
 * one copy-link entry. The setters fill one UmengShare.ShareData created with the dialog. A tap
 * either passes that data and the optional listener to UmengAnalytics.share, or copies the data's
 * share URL to the clipboard and shows a hint. In both cases the dialog is then dismissed.
 */
package com.hjq.demo.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 *    desc   : 分享界面
 */
public final class ShareDialog {

    /**
     * Immutable row model for the grid; the icon and label are resolved once, when the builder
     * creates each item.
     */
    private static class ShareItem {

        private final Drawable icon;
        private final String label;
        // 如果分享平台对象为空，则代表点击复制链接
        // 如果想知道 ShareItem 是不是复制链接的类型，可以通过 ShareItem 的 Platform 是否为空可知
        @Nullable
        private final Platform platform;

        private ShareItem(Drawable icon, String label, Platform platform) {
            this.icon = icon;
            this.label = label;
            this.platform = platform;
        }

        private Drawable getIcon() {
            return icon;
        }

        private String getLabel() {
            return label;
        }

        @Nullable
        private Platform getPlatform() {
            return platform;
        }
    }

    /**
     * Adapter for the ShareItem rows. Binding and click handling cast each item, so setItems must
     * receive only ShareItem objects.
     */
    private static class ShareItemAdapter extends MyRecyclerViewAdapter {

        private ShareItemAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ShareItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every holder inflates item_share through the base holder's layout-id constructor, so
            // viewType is not consulted.
            return new ShareItemViewHolder();
        }

        final class ShareItemViewHolder extends MyRecyclerViewAdapter.ViewHolder {

            private ImageView iconView;
            private TextView labelView;

            private ShareItemViewHolder() {
                super(R.layout.item_share);
                iconView = (ImageView) findViewById(R.id.iv_share_image);
                labelView = (TextView) findViewById(R.id.tv_share_text);
            }

            @Override
            public void onBindView(int position) {
                // The cast relies on the adapter holding ShareItem objects, as ShareBuilder sets
                // them.
                ShareItem item = (ShareItem) getItem(position);
                iconView.setImageDrawable(item.getIcon());
                labelView.setText(item.getLabel());
            }
        }
    }

    public static final class ShareBuilder extends Dialogs.DialogBuilder<ShareBuilder>
            implements BaseRecyclerViewAdapter.OnItemClickListener {

        private final RecyclerView recyclerView;
        private final ShareItemAdapter adapter;

        /**
         * Created once per builder, so each setter overwrites a field on the same data object and
         * the last call wins.
         */
        private final UmengShare.ShareData shareData;
        /**
         * May stay null; it is passed as is to UmengAnalytics.share.
         */
        private UmengShare.OnShareListener shareListener;

        public ShareBuilder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_share);

            // Insertion order sets grid order. The last entry has no platform, so it acts as the
            // copy-link target.
            List<ShareItem> data = new ArrayList<>();
            data.add(new ShareItem(getDrawable(R.drawable.fx_wx),
                    getString(R.string.share_platform_wechat),
                    Platform.WECHAT));
            data.add(new ShareItem(getDrawable(R.drawable.fx_pyq),
                    getString(R.string.share_platform_moment),
                    Platform.CIRCLE));
            data.add(new ShareItem(getDrawable(R.drawable.fx_qq),
                    getString(R.string.share_platform_qq),
                    Platform.QQ));
            data.add(new ShareItem(getDrawable(R.drawable.fx_wb),
                    getString(R.string.share_platform_sina),
                    Platform.WEIBO));
            data.add(new ShareItem(getDrawable(R.drawable.fx_ll),
                    getString(R.string.share_platform_link),
                    null));

            recyclerView = (RecyclerView) findViewById(R.id.rv_share_list);
            adapter = new ShareItemAdapter(activity);
            adapter.setItems(data);
            adapter.setOnItemClickListener(this);
            // The span count equals the item count, so all five entries share one row.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, data.size()));
            recyclerView.setAdapter(adapter);

            shareData = new UmengShare.ShareData(getActivity());
        }

        public ShareBuilder setUrl(String url) {
            // The URL set here is also what the copy-link entry puts on the clipboard.
            shareData.setShareUrl(url);
            return this;
        }

        public ShareBuilder setContent(String content) {
            shareData.setShareContent(content);
            return this;
        }

        public ShareBuilder setTitle(String title) {
            shareData.setShareTitle(title);
            return this;
        }

        public ShareBuilder setImageResource(@DrawableRes int id) {
            shareData.setShareImage(id);
            return this;
        }

        public ShareBuilder setSummary(String summary) {
            shareData.setShareSummary(summary);
            return this;
        }

        public ShareBuilder setShareListener(UmengShare.OnShareListener listener) {
            shareListener = listener;
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // Looks up the tapped row by position. A null platform means the URL is copied under
            // the clip label "url" and a hint is toasted. Sharing or copying happens before
            // dismiss, so it starts while the dialog is still shown.
            Platform platform = ((ShareItem) adapter.getItem(position)).getPlatform();
            if (platform != null) {
                UmengAnalytics.share(getActivity(), platform, shareData, shareListener);
            } else {
                ClipboardManager clipboardManager = getSystemService(ClipboardManager.class);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("url", shareData.getShareUrl()));
                toast(R.string.share_platform_copy_hint);
            }
            dismiss();
        }
    }

}
