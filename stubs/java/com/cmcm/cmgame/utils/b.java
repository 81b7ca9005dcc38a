package com.cmcm.cmgame.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the cmgame mini-game SDK's device helper: h() gives the device's ANDROID_ID.
 */
public class b {

    public static String h(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
