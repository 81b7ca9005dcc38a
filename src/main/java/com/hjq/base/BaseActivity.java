/*
 * Base activity whose onCreate calls onInitialize. That method sets the layout from getLayoutId
 * only when the id is positive, then runs initView and initData in that order. It also sends
 * activity results to per-call callbacks: each startActivityForResult with a callback draws a
 * random free request code, stores the callback under it, and onActivityResult removes and invokes
 * it. Delayed work goes to one main-thread Handler shared by all instances, keyed by the activity
 * as token, so onDestroy clears only this activity's pending runnables.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.base.action.ActivityAction;
import com.hjq.base.action.ClickAction;

import java.util.Random;

/**
 * Activity 基类：按 getLayoutId 设置布局，再依次调用 initView 和 initData。
 * 带回调启动的 Activity 用随机请求码找回自己的回调。
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityAction, ClickAction {

    /** 全局主线程 Handler，消息以 Activity 为标记，销毁时一并移除 */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** 请求码与回调 */
    private SparseArray<OnActivityCallback> activityCallbacks;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onInitialize runs after super.onCreate so that the window exists before setContentView;
        // subclasses override it to add steps before or after the layout.
        onInitialize();
    }

    /**
     * 设置布局并初始化界面和数据
     */
    protected void onInitialize() {
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        initView();
        initData();
    }

    /**
     * 获取布局 ID，不大于 0 则不设置布局
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * 延迟执行
     */
    public boolean post(Runnable r) {
        return postDelayed(r, 0);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        // A negative delay such as -500 becomes 0, so the runnable is scheduled at the current
        // uptime.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        // Passing this as the token is what lets onDestroy remove exactly these runnables;
        // postAtTime takes an absolute uptimeMillis, hence now plus the delay.
        return HANDLER.postAtTime(r, this, SystemClock.uptimeMillis() + delayMillis);
    }

    /**
     * 启动 Activity，结果交给回调
     */
    public void startActivityForResult(Class<? extends Activity> clazz, OnActivityCallback callback) {
        startActivityForResult(new Intent(this, clazz), null, callback);
    }

    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        startActivityForResult(intent, null, callback);
    }

    public void startActivityForResult(Intent intent, @Nullable Bundle options, OnActivityCallback callback) {
        // The map is created on the first callback-based launch only, so activities that never use
        // callbacks keep it null, which onActivityResult checks.
        if (activityCallbacks == null) {
            activityCallbacks = new SparseArray<>(1);
        }
        // 请求码只能用低 16 位，随机生成一个未被占用的
        int requestCode;
        Random random = new Random();
        do {
            // nextInt(0xFFFF) yields 0..65534, so adding 1 gives 1..65535: it fits the 16-bit
            // limit and is never 0. The loop redraws while a pending callback already owns the
            // code, so two outstanding requests never share one.
            requestCode = random.nextInt(0xFFFF) + 1;
        } while (activityCallbacks.get(requestCode) != null);
        activityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode, options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        OnActivityCallback callback;
        // The callback is removed before it is invoked, so each fires at most once. Codes not
        // registered here, such as plain startActivityForResult(intent, int) calls, fall through
        // to super.
        if (activityCallbacks != null && (callback = activityCallbacks.get(requestCode)) != null) {
            activityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This drops every runnable posted with this activity as token, so queued work does not
        // run after destruction.
        HANDLER.removeCallbacksAndMessages(this);
    }

    /**
     * Activity 回调
     */
    public interface OnActivityCallback {

        /**
         * 结果回调
         *
         * @param resultCode        结果码
         * @param data              数据
         */
        void onActivityResult(int resultCode, @Nullable Intent data);
    }

    /** 同 {@link OnActivityCallback} */
    public interface ActivityCallback extends OnActivityCallback {
    }

    /** 同 {@link OnActivityCallback} */
    public interface ActivityResultCallback extends OnActivityCallback {
    }

    /** 同 {@link OnActivityCallback} */
    public interface OnActivityResultCallback extends OnActivityCallback {
    }

    /** 同 {@link OnActivityCallback} */
    public interface OnActivityResultListener extends OnActivityCallback {
    }
}
