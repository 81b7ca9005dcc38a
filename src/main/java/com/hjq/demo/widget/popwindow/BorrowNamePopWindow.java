/*
 * Shows a popup with a text field for entering a name, pre-filled from a given TextView and
 * copying every edit back into that TextView as it is typed. It opens the soft keyboard on
 * creation and dismisses itself once the keyboard reports zero height.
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

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.demo.R;

import razerdp.basepopup.BasePopupWindow;

public class BorrowNamePopWindow extends BasePopupWindow implements KeyboardUtils.OnSoftInputChangedListener {

    private EditText nameEditText;

    /**
     * nameEditText is assigned only in onViewCreated(View) and is used right below, so it must be set by the
     * time the layout call returns.
     */
    public BorrowNamePopWindow(Context context, Activity activity, final TextView nameView) {
        super(context);
        setContentView(R.layout.layout_borrow_name);
        // An empty label leaves the field blank instead of copying an empty string.
        String name = nameView.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            nameEditText.setText(name);
        }
        KeyboardUtils.showSoftInput(nameEditText);
        // Registering with the activity is what delivers onSoftInputChanged, which closes the
        // popup.
        KeyboardUtils.registerSoftInputChangedListener(activity, this);

        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change is pushed to nameView immediately, so the label already holds the
                // latest text when the popup closes.
                String name = nameEditText.getText().toString();
                nameView.setText(name);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        nameEditText = (EditText) contentView.findViewById(R.id.et_name);
    }

    @Override
    public void onSoftInputChanged(int keyboardHeight) {
        // Keyboard closed: dismiss the popup
        if (keyboardHeight == 0) {
            dismiss();
        }
    }
}
