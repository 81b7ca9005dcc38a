/*
 * Ties ApiHolder and LogUtils to one debug flag; until it runs, the network config has no context
 * and context-based device values stay empty.
 */
package com.valmevik.cattaskcore.request.net;

import android.content.Context;

import com.valmevik.cattaskcore.request.ApiHolder;
import com.valmevik.cattaskcore.util.LogUtils;

/**
 * 初始化任务服务的网络层
 */
public class NetworkInitializer {

    public static void initialize(Context context, boolean debug) {
        ApiHolder.init(context, debug);
        LogUtils.ENABLED = debug;
    }
}
