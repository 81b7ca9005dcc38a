package com.hjq.demo.helper;

/**
 *    desc   : 金额计算，由 DecimalUtils 完成
 */
public final class AmountMath {

    private AmountMath() {
    }

    /** 1 代表 v1 比 v2 大；0 代表相等或有一个为空；-1 代表 v1 比 v2 小 */
    public static int compare(String v1, String v2) {
        return DecimalUtils.compare(v1, v2);
    }

    /** 相加，结果保留两位小数 */
    public static String add(String v1, String v2) {
        return DecimalUtils.add4(v1, v2);
    }

    /** 保留 scale 位小数，多余的位数舍去 */
    public static String format(String v, int scale) {
        return DecimalUtils.round(v, scale);
    }
}
