/*
 * Forwards comparison and rounding of decimal strings to DecimalUtils and adds no checks of its
 * own.
 */
package com.hjq.demo.helper;

/**
 *    desc   : 金额比较与取舍，由 DecimalUtils 完成
 */
public final class NumberCompareHelper {

    private NumberCompareHelper() {
    }

    public static int compare(String v1, String v2) {
        return DecimalUtils.compare(v1, v2);
    }

    public static String roundTo(String v, int scale) {
        return DecimalUtils.round(v, scale);
    }
}
