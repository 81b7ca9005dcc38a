package com.hjq.umeng;

import android.app.Application;

/**
 * 统计和分享的初始化入口。
 * Stand-in for the analytics/social SDK set-up: see {@link UmengAnalytics}.
 */
public final class UmengManager {

    private UmengManager() {
    }

    public static void init(Application application) {
        UmengAnalytics.init(application);
    }
}
