/*
 * Pops up an edit box pre-filled with a TextView's text and copies each edit straight back into
 * that TextView, so the caller's view updates live. It opens the soft keyboard on creation and
 * registers itself with KeyboardUtils for keyboard changes. The popup closes when the keyboard
 * goes away.
 */
package com.hjq.demo.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.demo.R;

import razerdp.basepopup.BasePopupWindow;

public class CategoryListNormalPsPopWindow extends BasePopupWindow implements KeyboardUtils.OnSoftInputChangedListener{
    private EditText editText;

    public CategoryListNormalPsPopWindow(Context context, Activity activity, TextView textView) {
        super(context);
        // The edit box is pre-filled only when the TextView has text.
        String s = textView.getText().toString();
        if(!TextUtils.isEmpty(s)){
            editText.setText(s);
        }


        KeyboardUtils.showSoftInput(editText);
        KeyboardUtils.registerSoftInputChangedListener(activity, this);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Copies the whole text on every change rather than just the changed span, so the
                // TextView always matches the edit box.
                String s = editText.getText().toString();
                textView.setText(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.layout_category_list_normal_ps);
        editText = (EditText) v.findViewById(R.id.et_fragment_category_list_ps);
        return v;
    }


    /**
     * 状态为 0 时关闭弹窗
     *
     * @param param
     */
    @Override
    public void onSoftInputChanged(int param) {
        // KeyboardUtils reports the soft-input height here, so 0 means the keyboard has been
        // hidden.
        if (param == 0) {
            dismiss();
        }
    }
}
