/*
 * Tracks every live Activity of the app through the Application lifecycle callbacks, keyed by
 * class name plus hex hash code, and remembers which one most recently came forward and which one
 * most recently went back. The callbacks fill and empty activityMap and move currentKey and
 * previousKey. The query methods only read that state, and finishActivities closes entries taken
 * from it. register must run once with the Application before any of this holds data.
 */
package com.hjq.demo.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

/**
 * Activity 管理类
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Volatile so the double-checked locking in getInstance never hands a half-built tracker to
     * another thread.
     */
    private static volatile ActivityTracker instance = null;

    private Application application;
    private final ArrayMap<String, Activity> activityMap = new ArrayMap<>();
    /**
     * currentKey follows created, started and resumed; previousKey follows paused, stopped and
     * destroyed.
     */
    private String currentKey, previousKey;

    private ActivityTracker() {}

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 注册 Application 的 ActivityLifecycleCallback
     */
    public void register(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 获取 Application 对象
     */
    public Application getApplication() {
        return application;
    }

    /**
     * 获取栈顶的 Activity
     */
    public Activity getTopActivity() {
        // Null before any Activity is created, and after the current one is destroyed until
        // another starts or resumes.
        return activityMap.get(currentKey);
    }

    /**
     * 获取当前存活的 Activity 数量
     */
    public int getActivityCount() {
        return activityMap.size();
    }

    /**
     * 当前 Activity 与上次暂停的不同且仍然存在
     */
    public boolean hasActivityChanged() {
        // Example: A is resumed, then B opens. B's create sets currentKey to B and A's pause sets
        // previousKey to A, so this returns true while B is still in the map.
        if (currentKey == null || currentKey.equals(previousKey)) {
            return false;
        }
        return getTopActivity() != null;
    }

    /**
     * 关闭所有的 Activity
     */
    public void finishAll() {
        //noinspection unchecked
        finishActivities(new Class[]{null});
    }

    /**
     * 关闭除指定之外的所有 Activity
     *
     * @param classes   要保留的类
     */
    @SafeVarargs
    public final void finishActivities(Class<? extends Activity>... classes) {
        // Iterates over a copy of the keys because matching entries are removed from the map
        // inside the loop. An array holding only null, as finishAll passes, matches no class, so
        // every Activity is closed; a null array closes all as well.
        for (String key : activityMap.keySet().toArray(new String[0])) {
            Activity activity = activityMap.get(key);
            // Activities already finishing are skipped and stay in the map until
            // onActivityDestroyed removes them.
            if (activity == null || activity.isFinishing()) {
                continue;
            }
            boolean finish = true;
            if (classes != null) {
                for (Class<? extends Activity> clazz : classes) {
                    // Matches the exact runtime class only, so a subclass of a kept class is still
                    // finished.
                    if (activity.getClass() == clazz) {
                        finish = false;
                        break;
                    }
                }
            }
            if (finish) {
                activity.finish();
                activityMap.remove(key);
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        currentKey = getActivityKey(activity);
        activityMap.put(getActivityKey(activity), activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentKey = getActivityKey(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentKey = getActivityKey(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        previousKey = getActivityKey(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        previousKey = getActivityKey(activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activityMap.remove(getActivityKey(activity));
        previousKey = getActivityKey(activity);
        // Clears currentKey only when the destroyed Activity is the current one, so getTopActivity
        // stops returning it.
        if (getActivityKey(activity).equals(currentKey)) currentKey = null;
    }

    /**
     * 获取 Activity 的唯一标识符
     */
    private static String getActivityKey(@NonNull Object object) {
        // Example: an Activity of class com.example.MainActivity with hashCode 0x1a2b yields the
        // key com.example.MainActivity1a2b.
        return object.getClass().getName() + Integer.toHexString(object.hashCode());
    }
}
