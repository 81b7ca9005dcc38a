package com.cmcm.cmgame.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the cmgame mini-game SDK's device helper: getAndroidId() gives the
 * device's ANDROID_ID (the SDK's own names for it are not known here).
 */
public class DeviceHelper {

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
