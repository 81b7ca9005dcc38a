package com.kepler.jd.b;

import android.app.Application;

/**
 * Stand-in for the JD Kepler SDK's api manager: init reports success at once; no JD service.
 */
public class a_2 {

    public static void a(Application application, String appKey, String secret, com.kepler.jd.a.b listener) {
        if (listener != null) {
            listener.a();
        }
    }

    public static String d() {
        return "stand-in";
    }
}
