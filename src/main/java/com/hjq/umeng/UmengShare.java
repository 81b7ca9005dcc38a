// Stand-in for the social SDK's share types (share data and result listeners); the share itself
// is done by UmengAnalytics.
package com.hjq.umeng;

import android.content.Context;

import androidx.annotation.DrawableRes;

/**
 * 分享的数据和结果监听。
 */
public final class UmengShare {

    /**
     * No instances: the class only groups the nested share types.
     */
    private UmengShare() {
    }

    /**
     * 分享的内容：标题、摘要、正文、链接和图片
     */
    public static final class ShareData {

        /**
         * Fixed at construction; the remaining fields start null or 0 and are filled through
         * setters, so a share can be assembled step by step.
         */
        private final Context context;
        private String shareTitle;
        private String shareSummary;
        private String shareContent;
        private String shareUrl;
        /**
         * Drawable resource id; it stays 0 until setShareImage is called.
         */
        @DrawableRes
        private int shareImage;

        /**
         * Only the context is required here; every other value is optional and may be left unset.
         */
        public ShareData(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String title) {
            shareTitle = title;
        }

        public String getShareSummary() {
            return shareSummary;
        }

        public void setShareSummary(String summary) {
            shareSummary = summary;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String content) {
            shareContent = content;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String url) {
            shareUrl = url;
        }

        public int getShareImage() {
            return shareImage;
        }

        public void setShareImage(@DrawableRes int id) {
            shareImage = id;
        }
    }

    /**
     * 分享结果监听
     */
    public interface OnShareListener {

        /** 分享成功 */
        void onSucceed(Platform platform);

        /** 分享出错 */
        void onError(Platform platform, Throwable t);

        /** 分享取消 */
        void onCancel(Platform platform);
    }

    /**
     * 以 onSuccess 命名成功回调的分享监听
     */
    public interface ShareListener extends OnShareListener {

        /**
         * Implementations write only this method plus the error and cancel callbacks; onSucceed is
         * supplied below.
         */
        void onSuccess(Platform platform);

        /**
         * Default bridge: code that calls the OnShareListener contract invokes onSucceed, which
         * forwards to onSuccess, so one implementation answers to both names.
         */
        @Override
        default void onSucceed(Platform platform) {
            onSuccess(platform);
        }
    }
}
