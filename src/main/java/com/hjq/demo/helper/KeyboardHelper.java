/*
 * Stops the system soft keyboard from appearing when the given text view gets focus.
 */
package com.hjq.demo.helper;

import android.widget.TextView;

/**
 *    desc   : 禁止弹出系统软键盘，由自定义数字键盘输入
 */
public final class KeyboardHelper {

    private KeyboardHelper() {
    }

    public static void disableSoftInput(TextView view) {
        view.setShowSoftInputOnFocus(false);
    }
}
