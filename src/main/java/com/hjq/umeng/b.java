// Stand-in for the analytics and social SDKs (see UmengAnalytics): events go to the log, a share
// goes to the platform's installed app.
package com.hjq.umeng;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 短名字的统计和分享入口：a(上下文, 事件, 参数) 记录事件，a(上下文, 平台, 图片, 监听) 分享图片。
 */
public final class b {

    private b() {
    }

    public static void a(Context context, String eventId, String label) {
        UmengAnalytics.onEvent(context, eventId, label);
    }

    public static void a(Context context, Platform platform, Bitmap image, final UmengShare.a_2 listener) {
        UmengAnalytics.share(context, platform, image, new UmengShare.OnShareListener() {
            @Override
            public void onSucceed(Platform platform) {
                listener.a(platform);
            }

            @Override
            public void onError(Platform platform, Throwable t) {
                listener.a(platform, t);
            }

            @Override
            public void onCancel(Platform platform) {
                listener.b(platform);
            }
        });
    }
}
