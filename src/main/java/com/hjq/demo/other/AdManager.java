/*
 * Caches one TTAdManager from TTAdSdk in a static field; init fills it eagerly, and all three
 * getters route through getInstance, which fetches it on first use if init has not run.
 */
package com.hjq.demo.other;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 *    desc   : 穿山甲广告管理
 */
public final class AdManager {

    private static TTAdManager adManager;

    private AdManager() {
    }

    /** 在 Application 中初始化 */
    public static void init(Context context) {
        adManager = TTAdSdk.getAdManager();
    }

    public static TTAdManager getInstance() {
        // Covers calls made before init by fetching the manager the first time it is needed.
        if (adManager == null) {
            adManager = TTAdSdk.getAdManager();
        }
        return adManager;
    }

    public static TTAdManager get() {
        return getInstance();
    }

    public static TTAdManager getTtAdManager() {
        return getInstance();
    }
}
