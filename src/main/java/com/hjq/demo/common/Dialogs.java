/*
 * Builder base for dialog fragments that binds ButterKnife views on every content view it is given
 * and offers toast shortcuts that go straight to ToastUtils.
 */
package com.hjq.demo.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.hjq.toast.ToastUtils;

public final class Dialogs {
    public static class DialogBuilder<B extends DialogBuilder> extends BaseDialogFragment.Builder<B> {
        public DialogBuilder(FragmentActivity context) {
            super(context);
        }

        /**
         * Routes the base setContentView through bindView, so setting content by either method
         * binds the annotated fields.
         */
        @Override
        public B setContentView(@NonNull View view){
           return bindView(view);
        }

        /**
         * B is the builder's own subclass type, so chained calls keep returning that subclass.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public B bindView(@NonNull View contentView) {
            // Binds before handing the view to the base builder, so the fields are already set
            // when the base builder receives the view.
            ButterKnife.bind(this, contentView);
            return super.setContentView(contentView);
        }

        /**
         * The toast helpers below differ only in argument type: text, a string resource id or any
         * object.
         */
        public void showToast(CharSequence s) {
            ToastUtils.show(s);
        }

        public void showToastRes(@StringRes int id) {
            ToastUtils.show(id);
        }

        public void showToastObject(Object o) {
            ToastUtils.show(o);
        }
    }
}
