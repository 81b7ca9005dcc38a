// Stand-in for the analytics SDK (see UmengAnalytics): nothing is uploaded.
package com.hjq.umeng;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * 统计入口的另一个名字。
 */
public final class UmengClient {

    private UmengClient() {
    }

    public static void onEvent(Context context, String eventId) {
        UmengAnalytics.onEvent(context, eventId);
    }

    public static void onResume(Fragment fragment) {
        UmengAnalytics.onResume(fragment);
    }

    public static void onPause(Fragment fragment) {
        UmengAnalytics.onPause(fragment);
    }
}
