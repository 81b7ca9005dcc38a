/*
 * Non-instantiable holder for a builder that takes a FragmentActivity. It keeps that activity in
 * its own field, so getActivity returns it directly instead of walking the context chain as the
 * base builder does; onDestroy just dismisses the dialog if one was created.
 */
package com.hjq.base;

import androidx.fragment.app.FragmentActivity;

/**
 * 以 FragmentActivity 为宿主的对话框
 */
public final class BaseDialogFragment {

    private BaseDialogFragment() {
    }

    /**
     * 以 FragmentActivity 创建的对话框构建器，getActivity() 取回这个宿主
     */
    public static class Builder<B extends Builder> extends BaseDialog.Builder<B> {

        private final FragmentActivity activity;

        public Builder(FragmentActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public FragmentActivity getActivity() {
            return activity;
        }

        /**
         * 关闭并销毁对话框
         */
        protected void onDestroy() {
            dismiss();
        }
    }
}
