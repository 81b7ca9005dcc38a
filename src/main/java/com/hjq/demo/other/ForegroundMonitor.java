package com.hjq.demo.other;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 *    desc   : 前后台切换监听
 *
 * Counts the started activities: the app goes to the background when the count drops to zero and
 * comes back to the foreground when it rises from zero.
 */
public final class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {

    private static final ForegroundMonitor INSTANCE = new ForegroundMonitor();

    private int startedCount;
    /** 最近一次进入后台的时间 */
    private long backgroundTime;
    private Listener listener;

    private ForegroundMonitor() {
    }

    public static ForegroundMonitor getInstance() {
        return INSTANCE;
    }

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public long getBackgroundTime() {
        return backgroundTime;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedCount++;
        // The first start of the process is not a return from the background.
        if (startedCount == 1 && backgroundTime > 0 && listener != null) {
            listener.onForeground();
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            backgroundTime = System.currentTimeMillis();
            if (listener != null) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    public interface Listener {

        /** 回到前台 */
        void onForeground();

        /** 进入后台 */
        void onBackground();
    }
}
