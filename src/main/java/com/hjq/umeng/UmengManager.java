// Stand-in for the analytics/social SDK set-up (see UmengAnalytics).
package com.hjq.umeng;

import android.app.Application;

/**
 * 统计和分享的初始化入口。
 */
public final class UmengManager {

    private UmengManager() {
    }

    public static void init(Application application) {
        UmengAnalytics.init(application);
    }
}
