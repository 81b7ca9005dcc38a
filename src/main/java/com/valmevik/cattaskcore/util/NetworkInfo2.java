/*
 * Reads the current Wi-Fi connection's SSID and MAC address through WifiManager, using the context
 * held by CatTaskCoreNetConfigManager. A missing context, manager or value gives an empty string.
 */
package com.valmevik.cattaskcore.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.valmevik.cattaskcore.request.CatTaskCoreNetConfigManager;

/**
 * 当前 Wi-Fi 信息
 */
public class NetworkInfo2 {

    public static String getSsid(boolean stripQuotes) {
        WifiInfo info = wifiInfo();
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID();
        // Android reports a known SSID wrapped in double quotes; stripQuotes removes every quote
        // character.
        return stripQuotes ? ssid.replace("\"", "") : ssid;
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress() {
        WifiInfo info = wifiInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    @SuppressLint("MissingPermission")
    private static WifiInfo wifiInfo() {
        try {
            Context context = CatTaskCoreNetConfigManager.getContext();
            if (context == null) {
                return null;
            }
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm == null ? null : wm.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
