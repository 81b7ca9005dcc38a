package com.hjq.demo.helper;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 *    desc   : 金额显示格式，保留两位小数
 */
public final class MoneyFormatter {

    private MoneyFormatter() {
    }

    /**
     * "12.5" shows as "12.50" and an empty amount as "0.00". Text that is not a number is shown
     * as it is.
     */
    public static String format(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0.00";
        }
        try {
            DecimalFormat format = new DecimalFormat("0.00");
            format.setRoundingMode(RoundingMode.HALF_UP);
            return format.format(new BigDecimal(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    public static String formatAmount(String amount) {
        return format(amount);
    }
}
