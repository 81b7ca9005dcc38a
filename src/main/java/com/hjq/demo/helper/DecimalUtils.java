/*
 * Performs add, subtract, multiply, divide, truncation and comparison with BigDecimal, each in
 * double, float and String forms. Primitive inputs are first turned into their shortest decimal
 * text, so 0.1 becomes exactly 0.1 rather than its binary expansion. Results are strings in
 * BigDecimal's natural scale, except that the String-input arithmetic forms format to two decimals
 * and one round overload returns a Float. Division and round cut off extra digits toward zero.
 */
package com.hjq.demo.helper;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DecimalUtils {

  private DecimalUtils() {
  }

  /**
   * 相加，参数类型为double。
   *
   * @param v1 被加数
   * @param v2 加数
   * @return String 两个参数的和
   */
  public static String add3(double v1, double v2) {
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    // Example: add3(0.1, 0.2) returns "0.3", not 0.30000000000000004. NaN or infinite inputs make
    // the BigDecimal constructor throw NumberFormatException.
    return String.valueOf(b1.add(b2));
  }

  /**
   * 相加，参数类型为float。
   *
   * @param v1 被加数
   * @param v2 加数
   * @return String 两个参数的和
   */
  public static String add2(float v1, float v2) {
    BigDecimal b1 = new BigDecimal(Float.toString(v1));
    BigDecimal b2 = new BigDecimal(Float.toString(v2));
    return String.valueOf(b1.add(b2));
  }

  public static String add4(String v1, String v2) {
    BigDecimal b1 = new BigDecimal((v1));
    BigDecimal b2 = new BigDecimal((v2));
    // DecimalFormat "0.00" pads and rounds half-even to two places, using the default locale's
    // separator, so "3" gives "3.00" and "1.005" gives "1.00".
    DecimalFormat df = new DecimalFormat("0.00");
    return String.valueOf(df.format(b1.add(b2)));
  }

  /**
   * 相减，参数类型为double。
   */
  public static String subtract3(double v1, double v2) {
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    return String.valueOf(b1.subtract(b2));
  }

  public static String subtract2(float v1, float v2) {
    BigDecimal b1 = new BigDecimal(Float.toString(v1));
    BigDecimal b2 = new BigDecimal(Float.toString(v2));
    return String.valueOf(b1.subtract(b2));
  }

  public static String subtract4(String v1, String v2) {
    BigDecimal b1 = new BigDecimal((v1));
    BigDecimal b2 = new BigDecimal((v2));
    DecimalFormat df = new DecimalFormat("0.00");
    return String.valueOf(df.format(b1.subtract(b2)));
  }

  /**
   * 相乘，参数类型为double。
   */
  public static String multiply3(double v1, double v2) {
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    // The product's scale is the sum of the input scales, so multiply3(1.5, 2.0) returns "3.00".
    return String.valueOf(b1.multiply(b2));
  }

  public static String multiply2(float v1, float v2) {
    BigDecimal b1 = new BigDecimal(Float.toString(v1));
    BigDecimal b2 = new BigDecimal(Float.toString(v2));
    return String.valueOf(b1.multiply(b2));
  }

  public static String multiply4(String v1, String v2) {
    BigDecimal b1 = new BigDecimal((v1));
    BigDecimal b2 = new BigDecimal((v2));
    DecimalFormat df = new DecimalFormat("0.00");
    return String.valueOf(df.format(b1.multiply(b2)));
  }

  private static final int SCALE = 2;//若不传默认保留两位小数位.

  public static String divideToScale2(double v1, double v2) {
    // Example: divideToScale2(10.0, 3.0) returns "3.33".
    return divide3(v1, v2, SCALE);
  }

  public static String divideToScale2(float v1, float v2) {
    return divide2(v1, v2, SCALE);
  }
  public static String divideToScale2(String v1, String v2) {
    return divide4(v1, v2, SCALE);
  }

  /**
   * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字直接舍去。
   *
   * @param v1 被除数
   * @param v2 除数
   * @param scale 表示表示需要精确到小数点以后几位。
   * @return String 两个参数的商
   */
  public static String divide3(double v1, double v2, int scale) {
    // A negative scale is refused before any parsing.
    if (scale < 0) {
      throw new IllegalArgumentException(
          "The scale must be a positive integer or zero");
    }
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    // ROUND_DOWN truncates toward zero, so 2/3 gives "0.66" and -2/3 gives "-0.66". A zero divisor
    // throws ArithmeticException.
    return String.valueOf(b1.divide(b2, scale, BigDecimal.ROUND_DOWN));
  }

  public static String divide2(float v1, float v2, int scale) {
    if (scale < 0) {
      throw new IllegalArgumentException(
          "The scale must be a positive integer or zero");
    }
    BigDecimal b1 = new BigDecimal(Float.toString(v1));
    BigDecimal b2 = new BigDecimal(Float.toString(v2));
    return String.valueOf(b1.divide(b2, scale, BigDecimal.ROUND_DOWN));
  }

  public static String divide4(String v1, String v2, int scale) {
    if (scale < 0) {
      throw new IllegalArgumentException(
          "The scale must be a positive integer or zero");
    }
    BigDecimal b1 = new BigDecimal((v1));
    BigDecimal b2 = new BigDecimal((v2));
    DecimalFormat df = new DecimalFormat("0.00");
    // The quotient is truncated to scale and then reformatted to exactly two places, so scale 4 on
    // "1"/"3" gives "0.33" and scale 0 on "7"/"2" gives "3.00".
    return String.valueOf(df.format(b1.divide(b2, scale, BigDecimal.ROUND_DOWN)));
  }

  /**
   * 提供精确的小数位截断处理，多余的位数直接舍去。
   *
   * @param v 需要处理的数字
   * @param scale 小数点后保留几位
   * @return String 处理后的结果
   */
  public static String round(double v, int scale) {
    if (scale < 0) {
      throw new IllegalArgumentException(
          "The scale must be a positive integer or zero");
    }
    BigDecimal b = new BigDecimal(Double.toString(v));
    BigDecimal one = new BigDecimal("1");
    // Dividing by one at the target scale truncates or pads, so round(2.789, 2) gives "2.78" and
    // round(2.5, 2) gives "2.50".
    return String.valueOf(b.divide(one, scale, BigDecimal.ROUND_DOWN));
  }

  public static Float round(Float v, int scale) {
    // Only a boxed Float selects this overload; a primitive float picks the String-returning one
    // below.
    if (scale < 0) {
      throw new IllegalArgumentException(
          "The scale must be a positive integer or zero");
    }
    BigDecimal b = new BigDecimal(Float.toString(v));
    BigDecimal one = new BigDecimal("1");
    // floatValue gives the nearest float to the truncated value, so the exact decimal is not kept.
    return b.divide(one, scale, BigDecimal.ROUND_DOWN).floatValue();
  }

  public static String round(float v, int scale) {
    if (scale < 0) {
      throw new IllegalArgumentException(
          "The scale must be a positive integer or zero");
    }
    BigDecimal b = new BigDecimal(Float.toString(v));
    BigDecimal one = new BigDecimal("1");
    return String.valueOf(b.divide(one, scale, BigDecimal.ROUND_DOWN));
  }

  public static String round(String v, int scale) {
    if (scale < 0) {
      throw new IllegalArgumentException(
          "The scale must be a positive integer or zero");
    }
    BigDecimal b = new BigDecimal(v);
    BigDecimal one = new BigDecimal("1");
    return String.valueOf(b.divide(one, scale, BigDecimal.ROUND_DOWN));
  }


  /**
   * 比较两个 金额 大小.
   *
   * @param v1 第一个金额
   * @param v2 第二个金额
   * @return 1 代表v1比v2大; 0代表两数相等或有一个为空;-1 代表 v1比v2 小;
   */
  public static int compare(String v1, String v2) {
    // Null or empty input returns 0, the same as equal values. compareTo ignores scale, so "1.0"
    // and "1.00" compare as 0.
    if (!TextUtils.isEmpty(v1) && !TextUtils.isEmpty(v2)) {
      BigDecimal b1 = new BigDecimal(v1);
      BigDecimal b2 = new BigDecimal(v2);

      //bigDecimal的compareTo方法虽然返回int，但也只有-1,0,1三种情况
      return b1.compareTo(b2);
    }
    return 0;
  }

}
