/*
 * Update-prompt dialog builder on ConfirmBuilder. The title is built from the version name, the
 * message holds the update log, and confirm opens mDownloadUrl in whichever app handles
 * ACTION_VIEW. Force mode removes the cancel button, makes the dialog non-cancelable, and through
 * onClick keeps the dialog showing after confirm. Only cancel reaches OnListener; confirm never
 * calls it.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;

import com.hjq.base.BaseDialog;

/**
 *    desc   : 升级对话框：显示新版本和更新说明，确定后到下载地址下载
 */
public final class UpdateDialog {

    public static final class Builder extends ConfirmBuilder<Builder> {

        private OnListener mListener;
        private String mDownloadUrl;
        private boolean mForceUpdate;

        public Builder(Context context) {
            super(context);
            // Update logs are usually multi-line, so the message is start-aligned rather than
            // centred.
            mMessageView.setGravity(Gravity.START);
            setConfirm("立即更新");
            setCancel("以后再说");
        }

        public Builder setVersionName(CharSequence name) {
            // e.g. setVersionName("2.1") gives the title "发现新版本 2.1".
            return setTitle("发现新版本 " + name);
        }

        public Builder setUpdateLog(CharSequence text) {
            return setMessage(text);
        }

        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }

        /** 强制更新时没有取消按钮，也不能关闭 */
        public Builder setForceUpdate(boolean force) {
            mForceUpdate = force;
            // Turning force off restores the default cancel text but does not call
            // setCancelable(true), so non-cancelable state from an earlier forced call stays.
            setCancel(force ? null : "以后再说");
            if (force) {
                setCancelable(false);
            }
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(android.view.View v) {
            // For a forced update, a confirm click runs onConfirm and skips the inherited click
            // handling, so the dialog stays up and can be pressed again. Every other click takes
            // the normal path.
            if (v == mConfirmView && mForceUpdate) {
                // 强制更新时对话框一直留着
                onConfirm();
                return;
            }
            super.onClick(v);
        }

        @Override
        void onConfirm() {
            // With no URL set, confirm opens nothing.
            if (mDownloadUrl == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadUrl));
            // NEW_TASK lets the activity start even when the builder's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }

        @Override
        void onCancel() {
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }
}
