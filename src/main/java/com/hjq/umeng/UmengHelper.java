// Stand-in for the analytics SDK (see UmengAnalytics): nothing is uploaded.
package com.hjq.umeng;

import android.content.Context;

/**
 * 统计事件的另一个入口。
 */
public final class UmengHelper {

    private UmengHelper() {
    }

    public static void onEvent(Context context, String eventId) {
        UmengAnalytics.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        UmengAnalytics.onEvent(context, eventId, label);
    }
}
