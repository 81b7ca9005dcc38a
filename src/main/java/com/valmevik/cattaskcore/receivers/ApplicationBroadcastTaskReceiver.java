/*
 * Logs package broadcasts as the action plus the package name from the intent's data, skipping
 * intents without data; it stores nothing.
 */
package com.valmevik.cattaskcore.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmevik.cattaskcore.util.LogUtils;

/**
 * 应用安装、更新、卸载的广播；任务页在 onResume 里重新检查安装状态，这里只记下事件
 */
public class ApplicationBroadcastTaskReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A package broadcast's data is a package: URI, and its scheme-specific part is the
        // package name.
        if (intent == null || intent.getData() == null) {
            return;
        }
        LogUtils.log("package broadcast", intent.getAction() + " " + intent.getData().getSchemeSpecificPart());
    }
}
