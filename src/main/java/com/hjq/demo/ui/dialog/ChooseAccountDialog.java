/*
 * Preconfigures the shared confirm dialog for picking an account. Confirm reads 继续登录, and the last
 * and current accounts fill the title and message behind fixed prefixes.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

import com.hjq.base.BaseDialog;

/**
 *    desc   : 选择登录账号的对话框：标题是上次登录的账号，内容是当前要登录的账号
 */
public final class ChooseAccountDialog {

    public static final class Builder extends ConfirmBuilder<Builder> {

        public Builder(Context context) {
            super(context);
            setConfirm("继续登录");
        }

        /** 上次登录的账号 */
        public Builder setLastAccount(String account) {
            return setTitle("上次登录：" + account);
        }

        /** 当前登录的账号 */
        public Builder setCurrentAccount(String account) {
            return setMessage("当前登录：" + account);
        }

        /**
         * ChooseAccountListener makes onCancel abstract again, so callers must handle cancel as
         * well as confirm.
         */
        public Builder setListener(ChooseAccountListener listener) {
            return useListener(listener);
        }
    }

    /** 确定（用当前账号继续登录）与取消都须处理的回调 */
    public interface ChooseAccountListener extends ConfirmDialog.ConfirmListener {

        /**
         * 点击取消时回调
         */
        @Override
        void onCancel(BaseDialog dialog);
    }
}
