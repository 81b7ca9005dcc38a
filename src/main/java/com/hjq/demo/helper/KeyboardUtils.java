/*
 * Hides the soft keyboard by asking the input method service to close input for the view's window.
 */
package com.hjq.demo.helper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 *    desc   : 软键盘工具
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** 隐藏输入框的软键盘 */
    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service lookup can return null, so the hide call is guarded.
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
