/*
 * Lazily builds one shared set of executors on the first getInstance call: a single background
 * thread, a fixed pool of three, a scheduled pool of five, and an executor that posts to the main
 * Looper. Pool threads are named by prefix and a running count, for example fixed-1-Thread and
 * then fixed-2-Thread.
 */
package com.hjq.demo.helper;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class AppExecutors {

  private static Object lock = new Object();
  private static AppExecutors instance;

  private final Executor singleThreadExecutor;
  private final Executor fixedThreadExecutor;
  private final Executor mainThreadExecutor;
  private final Executor scheduledThreadExecutor;

  public static AppExecutors getInstance() {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new AppExecutors();
        }
      }
    }
    return instance;
  }

  private AppExecutors() {
    this.singleThreadExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("single"));
    this.fixedThreadExecutor = Executors.newFixedThreadPool(3, new NamedThreadFactory("fixed"));
    this.mainThreadExecutor = new MainThreadExecutor();
    this.scheduledThreadExecutor =  Executors.newScheduledThreadPool(5, new NamedThreadFactory("sc"));
  }

  public Executor getSingleThreadExecutor() {
    return singleThreadExecutor;
  }

  /**
   * It is typed as Executor, so scheduling methods need a cast to ScheduledExecutorService.
   */
  public Executor getScheduledThreadExecutor() {
    return scheduledThreadExecutor;
  }


  public Executor getFixedThreadExecutor() {
    return fixedThreadExecutor;
  }


  public Executor getMainThreadExecutor() {
    return mainThreadExecutor;
  }

  private static class MainThreadExecutor implements Executor {

    private Handler handler = new Handler(Looper.getMainLooper());
    @Override
    public void execute(@NonNull Runnable command) {
      // The command is always queued to the main thread, even when called from it.
      handler.post(command);
    }
  }

  class NamedThreadFactory implements ThreadFactory {

    /**
     * Each pool has its own factory, so counts run separately per pool.
     */
    private int count = 0;
    private final String prefix;

    NamedThreadFactory(String prefix) {
      this.prefix = prefix;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
      ++count;
      return new Thread(r, prefix + '-' + count + "-Thread");
    }
  }

}
