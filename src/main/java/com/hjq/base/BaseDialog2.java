/*
 * Subclass whose Builder overrides createDialog so that the inherited create() builds a
 * BaseDialog2. The Builder's create, show and getDialog narrow the return type by casting, which
 * holds because the dialog field is only ever assigned from createDialog. Two animation constants
 * are re-exported.
 */
package com.hjq.base;

import android.content.Context;

import androidx.annotation.StyleRes;

/**
 * 对话框基类的第二种写法：构建器和监听里拿到的是 BaseDialog2
 */
public class BaseDialog2 extends BaseDialog {

    /** 缩放动画 */
    public static final int ANIM_SCALE = AnimStyle.SCALE;
    /** 吐司式动画 */
    public static final int ANIM_TOAST = AnimStyle.TOAST;

    public BaseDialog2(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder<B extends Builder> extends BaseDialog.Builder<B> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected BaseDialog2 createDialog(Context context, @StyleRes int themeId) {
            return new BaseDialog2(context, themeId);
        }

        @Override
        public BaseDialog2 create() {
            return (BaseDialog2) super.create();
        }

        @Override
        public BaseDialog2 show() {
            return (BaseDialog2) super.show();
        }

        @Override
        public BaseDialog2 getDialog() {
            return (BaseDialog2) super.getDialog();
        }
    }
}
