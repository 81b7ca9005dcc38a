package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Stand-in for the MIIT device-id (OAID) SDK: reports the device's ANDROID_ID (or an id kept for the device) as its id.
 */
public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            // A device without an ANDROID_ID (as under Robolectric) gets an id of its own, kept across starts.
            android.content.SharedPreferences prefs = context.getSharedPreferences("msa_oaid", Context.MODE_PRIVATE);
            id = prefs.getString("oaid", null);
            if (id == null) {
                id = java.util.UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("oaid", id).apply();
            }
        }
        final String oaid = id;
        if (listener != null) {
            listener.OnSupport(!oaid.isEmpty(), new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return !oaid.isEmpty();
                }

                @Override
                public String getOAID() {
                    return oaid;
                }
            });
        }
        return 0;
    }
}
