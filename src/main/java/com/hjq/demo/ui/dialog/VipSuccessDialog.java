package com.hjq.demo.ui.dialog;

import android.content.Context;

import com.hjq.base.BaseDialog;

/**
 *    desc   : 开通会员成功的对话框，只有一个确定按钮
 */
public final class VipSuccessDialog {

    public static final class Builder extends ConfirmBuilder<Builder> {

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setTitle("开通成功");
            setMessage("恭喜您成为VIP会员");
            setConfirm("我知道了");
            setCancel(null);
            setCancelable(false);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        void onConfirm() {
            if (mListener != null) {
                mListener.onConfirm(getDialog());
            }
        }

        @Override
        void onCancel() {
        }
    }

    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);
    }
}
