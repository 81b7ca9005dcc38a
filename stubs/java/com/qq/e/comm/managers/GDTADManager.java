package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for the GDT (Tencent) ad SDK setup: remembers the app id; there is no ad service.
 */
public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return true;
    }
}
