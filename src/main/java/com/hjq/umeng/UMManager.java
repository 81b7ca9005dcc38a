package com.hjq.umeng;

import android.content.Context;

/**
 * 统计事件的另一个入口。
 * Stand-in for the analytics SDK: see {@link UmengAnalytics}, nothing is uploaded.
 */
public final class UMManager {

    private UMManager() {
    }

    public static void onEvent(Context context, String eventId) {
        UmengAnalytics.onEvent(context, eventId);
    }
}
