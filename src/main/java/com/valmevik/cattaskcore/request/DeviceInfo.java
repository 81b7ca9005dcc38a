/*
 * Supplies device and app values for request parameters, plus cipher and storage-directory
 * constants. The getters read live from Build, the package manager or the telephony service
 * through the context held by CatTaskCoreNetConfigManager. Before init, the context-based getters
 * give an empty string or 0. Identifier reads catch every exception, so a missing permission
 * yields an empty string.
 */
package com.valmevik.cattaskcore.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 请求公共参数里的设备与应用信息，以及请求体加密参数（任务服务使用同一组参数解密）
 */
public class DeviceInfo {

    public static final String ENCRYPT_KEY = "cattaskcore";
    public static final String IV_KEY = "CatTaskCoreKey16";
    public static final String ZERO_IV = "0000000000000000";
    public static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * Derived from CACHE_BASE_DIR at class load, so all three folders share its root.
     */
    public static final String DOWNLOAD_DIR = CatTaskCoreNetConfigManager.CACHE_BASE_DIR + "/download";
    public static final String IMAGE_DOWNLOAD_DIR = CatTaskCoreNetConfigManager.CACHE_BASE_DIR + "/image";
    public static final String SCREEN_DIR = CatTaskCoreNetConfigManager.CACHE_BASE_DIR + "/screen";

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getChannel() {
        return CatTaskCoreNetConfigManager.getChannel();
    }

    public static String getAppVersion() {
        PackageInfo info = packageInfo();
        // A manifest without versionName and a failed lookup both give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        try {
            TelephonyManager tm = telephony();
            // getDeviceId throws SecurityException without phone-state permission, and the catch
            // turns that into "".
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei1() {
        try {
            TelephonyManager tm = telephony();
            // getImei(int) and getMeid need API 26, so older devices get "" without calling them;
            // slot indices start at 0, so 1 is the second slot.
            String imei = tm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? null : tm.getImei(1);
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMeid() {
        try {
            TelephonyManager tm = telephony();
            String meid = tm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? null : tm.getMeid();
            return meid == null ? "" : meid;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerial() {
        try {
            // From API 26 the serial comes from Build.getSerial, which needs a permission; older
            // versions read the SERIAL field.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (Exception e) {
            return "";
        }
    }

    private static TelephonyManager telephony() {
        Context context = CatTaskCoreNetConfigManager.getContext();
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static PackageInfo packageInfo() {
        Context context = CatTaskCoreNetConfigManager.getContext();
        if (context == null) {
            return null;
        }
        try {
            // Flags 0 load only basic package fields; a missing package or any other failure
            // returns null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
