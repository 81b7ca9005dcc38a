/*
 * Returns fixed build values (debug flag off, package name, version name and code, and channel) as
 * hard-coded literals, so they do not follow build settings.
 */
package com.hjq.demo.other;

/**
 *    desc   : 常量定义类
 */
public final class AppConstants {

    // 是否为调试模式
    public static boolean isDebug() {
        return false;
    }

    // 包名
    public static String getPackageName() {
        return "com.jalviren.cashbook";
    }

    // 版本名
    public static String getVersionName() {
        return "v1.3.11";
    }

    // 版本号
    public static int getVersionCode() {
        return 36;
    }


    /**
     * Returns a constant channel name string.
     */
    public static String getChannel() {
        return "tencent";
    }


}
