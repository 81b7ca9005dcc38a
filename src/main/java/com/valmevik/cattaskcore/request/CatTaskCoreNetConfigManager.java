/*
 * Holds the request layer's settings in static fields. The context and debug flag are set only
 * through the package-private init that ApiHolder.init calls, and the channel through setChannel.
 * The server address is read again from a system property on each getBaseUrl call.
 */
package com.valmevik.cattaskcore.request;

import android.content.Context;
import android.os.Environment;

/**
 * 任务服务的网络配置：服务地址、渠道、缓存目录
 */
public class CatTaskCoreNetConfigManager {

    /**
     * 服务地址取系统属性 cattaskcore.server，默认本机
     */
    public static final String SERVER_PROPERTY = "cattaskcore.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    /**
     * Fixed when the class loads, under the external storage root.
     */
    public static final String CACHE_BASE_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/CatTaskCore";

    private static Context context;
    private static boolean debug;
    private static String channel = "";

    /**
     * Retrofit rejects a base URL whose path lacks a trailing slash, so one is added; e.g. a
     * property ending in /api becomes /api/.
     */
    public static String getBaseUrl() {
        String url = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        return url.endsWith("/") ? url : url + "/";
    }

    public static void setChannel(String channel) {
        CatTaskCoreNetConfigManager.channel = channel == null ? "" : channel;
    }

    public static String getChannel() {
        return channel;
    }

    static void init(Context context, boolean debug) {
        CatTaskCoreNetConfigManager.context = context;
        CatTaskCoreNetConfigManager.debug = debug;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isDebug() {
        return debug;
    }
}
