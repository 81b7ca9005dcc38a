/*
 * Builder for a fixed membership-success notice. The constructor presets title, message and
 * confirm text, removes the cancel button through setCancel(null) and makes the dialog
 * non-cancelable. The empty OnListener subtype is passed to useListener.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

/**
 *    desc   : 开通会员成功的对话框，只有一个确定按钮
 */
public final class VipSuccessDialog {

    public static final class Builder extends ConfirmBuilder<Builder> {

        public Builder(Context context) {
            super(context);
            setTitle("开通成功");
            setMessage("恭喜您成为VIP会员");
            setConfirm("我知道了");
            setCancel(null);
            setCancelable(false);
        }

        public Builder setListener(OnListener listener) {
            return useListener(listener);
        }
    }

    /** 只有确定时回调（没有取消按钮） */
    public interface OnListener extends ConfirmDialog.ConfirmListener {
    }
}
