package com.kepler.jd.login;

import android.app.Application;

import com.kepler.jd.Listener.AsyncInitListener;

/**
 * Stand-in for the JD Kepler SDK's api manager (KeplerApiManager): init reports success at once;
 * no JD service.
 */
public class KeplerApiManager {

    public static void asyncInitSdk(Application application, String appKey, String secret, AsyncInitListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public static String getKeplerVersion() {
        return "stand-in";
    }
}
