/*
 * Thin alias that passes the amount to MoneyFormatter.format and returns its result unchanged.
 */
package com.hjq.demo.helper;

/**
 *    desc   : 金额显示格式，与 MoneyFormatter 相同
 */
public final class AmountFormatter {

    private AmountFormatter() {
    }

    public static String format(String amount) {
        return MoneyFormatter.format(amount);
    }
}
