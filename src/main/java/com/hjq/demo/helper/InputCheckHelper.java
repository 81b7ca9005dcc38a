/*
 * Enables a main view only while every registered text field has text and an optional listener
 * agrees. Callers chain addView or addEditText, setMainView and setListener, then call build.
 * build attaches this same watcher to each field and runs check once; after that, every text
 * change runs check again. A field added after build gets no watcher. The Activity passed to with
 * is not kept.
 */
package com.hjq.demo.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 输入框校验：所有输入框都有内容（并且监听器同意）时，主按钮才可点击
 */
public final class InputCheckHelper implements TextWatcher {

    /** 需要校验的输入框 */
    private final List<TextView> inputs = new ArrayList<>();
    /** 主按钮 */
    private View mainView;
    /**
     * Asked only after every field has text; when null, the emptiness test alone decides.
     */
    private OnInputCheckListener listener;

    private InputCheckHelper() {
    }

    public static InputCheckHelper with(Activity activity) {
        return new InputCheckHelper();
    }

    public static InputCheckHelper create(Activity activity) {
        return with(activity);
    }

    /** 输入框加入校验；其他控件作为主按钮 */
    public InputCheckHelper addView(View view) {
        // An EditText joins the checked list, and any other view replaces the main view, so a
        // second non-EditText passed here overrides the first.
        if (view instanceof EditText) {
            return addEditText((EditText) view);
        }
        return setMainView(view);
    }

    public InputCheckHelper addEditText(TextView view) {
        inputs.add(view);
        return this;
    }

    public InputCheckHelper setMainView(View view) {
        mainView = view;
        return this;
    }

    public InputCheckHelper setMain(View view) {
        return setMainView(view);
    }

    public InputCheckHelper setListener(OnInputCheckListener listener) {
        this.listener = listener;
        return this;
    }

    public InputCheckHelper setCheckListener(OnInputCheckListener listener) {
        return setListener(listener);
    }

    /** 开始监听输入，并立即校验一次 */
    public InputCheckHelper build() {
        // One watcher instance serves all fields, so a change in any field rechecks all of them.
        for (TextView view : inputs) {
            view.addTextChangedListener(this);
        }
        check();
        return this;
    }

    public InputCheckHelper start() {
        return build();
    }

    public void check() {
        // With no main view there is nothing to enable, so the method returns before the listener
        // is asked.
        if (mainView == null) {
            return;
        }
        boolean enabled = true;
        for (TextView view : inputs) {
            if (TextUtils.isEmpty(view.getText())) {
                enabled = false;
                break;
            }
        }
        // The listener can only veto: a false disables the view. With no fields registered,
        // enabled stays true and the listener alone decides.
        if (enabled && listener != null) {
            enabled = listener.onInputChange(this);
        }
        mainView.setEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        check();
    }

    public interface OnInputCheckListener {

        /** 输入框都有内容时回调，返回主按钮是否可用 */
        boolean onInputChange(InputCheckHelper helper);
    }
}
