/*
 * Builds the text the edit would produce by splicing the source range into dest between dstart and
 * dend. The edit is rejected by returning an empty string when that text is not digits with an
 * optional dot and at most two decimals; returning null keeps the edit.
 */
package com.hjq.demo.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 *    desc   : 金额输入过滤：只能输入数字和一个小数点，小数点后最多两位
 */
public final class AmountInputFilter implements InputFilter {

    /** 小数点后的位数 */
    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // e.g. 12.3 plus 4 gives 12.34 and passes; 12.34 plus 5 fails; a lone dot passes.
        if (!result.matches("\\d*(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
            return "";
        }
        return null;
    }
}
