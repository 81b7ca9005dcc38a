/*
 * Extends the confirm builder with a single-line text field placed where the message would be, and
 * hides the message. The setters pass hint, input type and filters to the field.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 *    desc   : 带输入框的确认对话框构建器，输入类对话框共用
 */
@SuppressWarnings("unchecked")
abstract class InputBuilder<B extends InputBuilder> extends ConfirmBuilder<B> {

    final EditText mInputView;

    InputBuilder(Context context) {
        super(context);
        mMessageView.setVisibility(View.GONE);
        mInputView = new EditText(context);
        mInputView.setSingleLine();
        ((LinearLayout) getContentView()).addView(mInputView, 2, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public B setHint(CharSequence text) {
        mInputView.setHint(text);
        return (B) this;
    }

    public B setInputType(int type) {
        mInputView.setInputType(type);
        return (B) this;
    }

    public B setFilters(InputFilter[] filters) {
        mInputView.setFilters(filters);
        return (B) this;
    }

    /** 输入框里的文字 */
    String getInput() {
        return mInputView.getText().toString();
    }
}
