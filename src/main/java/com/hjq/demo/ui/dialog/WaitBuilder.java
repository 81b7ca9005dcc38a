/*
 * Shared builder for waiting dialogs. The constructor builds a DialogLayout panel, centred
 * horizontally and 120 dp wide, holding a ProgressBar and a message view. It uses the TOAST
 * animation and turns off cancel. B is the concrete subclass, so setMessage returns it for
 * chaining.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.base.BaseDialog;

/**
 *    desc   : 等待加载对话框的构建器（转圈和提示文字），加载类对话框共用
 */
@SuppressWarnings("unchecked")
abstract class WaitBuilder<B extends WaitBuilder> extends BaseDialog.Builder<B> {

    private final TextView mMessageView;

    WaitBuilder(Context context) {
        super(context);
        LinearLayout panel = DialogLayout.panel(context);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.getLayoutParams().width = DialogLayout.dp(context, 120);
        panel.addView(new ProgressBar(context));
        mMessageView = DialogLayout.message(panel);
        setContentView(panel);
        setAnimStyle(BaseDialog.AnimStyle.TOAST);
        setCancelable(false);
    }

    public B setMessage(CharSequence text) {
        DialogLayout.setText(mMessageView, text);
        return (B) this;
    }
}
