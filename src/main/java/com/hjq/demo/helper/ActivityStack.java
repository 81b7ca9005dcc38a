/*
 * Keeps one shared registry of activities keyed by class name plus hex hash code, so callers can
 * get the last added activity, reach the Application through a tracked activity, and finish
 * activities in bulk. addActivity stores an activity and makes it current, and removeActivity
 * drops it and clears the current key if it matched. The map has no locking of its own, so calls
 * should come from one thread.
 */
package com.hjq.demo.helper;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Set;

/**
 *    desc   : 安全的 Activity 堆栈类（不容易出现内存泄漏）
 */
public final class ActivityStack {

  private final ArrayMap<String, Activity> activities = new ArrayMap<>();

  private static volatile ActivityStack instance;

  /**
   * Null after the current activity is removed, and getCurrentActivity then returns null even
   * while others remain.
   */
  private String currentKey;

  @NonNull
  public static ActivityStack getInstance() {
    if (instance == null) { //第一次检测：for performance   (双重检测只有在instance为空时才需要同步，在instance不为空时，就不需要去获取锁了)
      synchronized (ActivityStack.class) { //同步锁
        if (instance == null) { //第二次检测：for thread-safety
          instance = new ActivityStack();
        }
      }
    }
    return instance;
  }

  private ActivityStack() {
  }

  @NonNull
  public Application getApplication2() {
    Activity activity = getCurrentActivity();
    // Falls back to the entry at index 0, whose position follows ArrayMap's key-hash order rather
    // than insertion order; at least one activity must be tracked.
    if (activity == null && !activities.isEmpty()) {
      activity = activities.valueAt(0);
    }
    return activity.getApplication();
  }

  @Nullable
  public Activity getCurrentActivity() {
    return activities.get(currentKey);
  }

  public void finishAll() {
    // The cast passes an array holding one null, and no class equals null, so nothing is excluded.
    finishActivities((Class<? extends Activity>) null);
  }

  @SafeVarargs
  public final void finishActivities(@Nullable Class<? extends Activity>... excludes) {
    Set<String> keys = activities.keySet();
    // Keys are copied so entries can be removed during the loop.
    final String[] keyArray = keys.toArray(new String[0]);
    for (String key : keyArray) {
      Activity activity = activities.get(key);
      if (activity != null && !activity.isFinishing()) {
        boolean exclude = false;
        if (excludes != null) {
          for (Class<? extends Activity> klass : excludes) {
            // Classes must match exactly, so subclasses of an excluded class still finish.
            if (activity.getClass() == klass) {
              exclude = true;
              break;
            }
          }
        }
        if (!exclude) {
          activity.finish();
          activities.remove(key);
        }
      }
    }
  }

  public void addActivity(Activity activity) {
    // The same instance always yields the same key, so adding it again replaces its entry and
    // makes it current.
    currentKey = getActivityName(activity);
    activities.put(getActivityName(activity), activity);
  }

  public void removeActivity(Activity activity) {
    activities.remove(getActivityName(activity));
    if (getActivityName(activity).equals(currentKey)) {
      currentKey = null;
    }
  }

  @NonNull
  private static String getActivityName(@NonNull Object object) {
    return object.getClass().getName() + Integer.toHexString(object.hashCode());
  }

}
