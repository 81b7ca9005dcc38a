/*
 * Offers a plain confirm builder and one preset for copying a service account name, both built on
 * ConfirmBuilder. The listener's cancel method defaults to doing nothing, so a listener needs only
 * onConfirm.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

import com.hjq.base.BaseDialog;

/**
 *    desc   : 确认对话框
 */
public final class ConfirmDialog {

    public static final class Builder extends ConfirmBuilder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public Builder setListener(ConfirmListener listener) {
            return useListener(listener);
        }
    }

    /**
     * 复制服务号名称的确认对话框，只有确定时回调
     */
    public static final class ConfirmDialogBuilder extends ConfirmBuilder<ConfirmDialogBuilder> {

        public ConfirmDialogBuilder(Context context) {
            super(context);
            setTitle("提示");
            // Only the texts are preset. The cancel button stays visible, and tapping it reaches
            // the no-op onCancel unless the listener overrides it.
            setMessage("复制服务号名称，前往微信搜索关注后即可接收提醒");
            setConfirm("复制");
        }

        public ConfirmDialogBuilder setListener(ConfirmListener listener) {
            return useListener(listener);
        }
    }

    public interface ConfirmListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {}
    }

    public interface Listener extends ConfirmListener {
    }
}
