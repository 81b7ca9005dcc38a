package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Stand-in for the MIIT device-id (OAID) SDK: reports the device's ANDROID_ID as its id.
 */
public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String oaid = id == null ? "" : id;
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
