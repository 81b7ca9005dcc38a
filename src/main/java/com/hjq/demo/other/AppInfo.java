package com.hjq.demo.other;

/**
 *    desc   : 应用信息
 */
public final class AppInfo {

    private AppInfo() {
    }

    /** 包名，与 AppConstants 相同 */
    public static String getPackageName() {
        return AppConstants.getPackageName();
    }
}
