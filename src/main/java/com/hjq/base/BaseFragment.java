/*
 * Fragment base that inflates its root view once and reuses it when the view is recreated.
 * loadOnce runs initFragment while loaded is false and a view exists: non-lazy fragments call it
 * from onActivityCreated, lazy ones through lazyLoad. Visibility combines the resumed state, the
 * user-visible hint and the hidden flag; setVisible initializes on first visibility and calls
 * onVisibleChanged only on a change. onDestroy clears loaded and rootView, so a re-added instance
 * inflates and initializes again. The startActivityForResult overloads delegate to the host
 * BaseActivity's callback mechanism.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hjq.toast.ToastUtils;

/**
 * Fragment 基类：按 getLayoutId 填充布局，视图建好后调用 initFragment。
 */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment {

    /** 所在的 Activity */
    private A activity;
    /** 是否已经初始化过 */
    private boolean loaded;
    /** 当前是否对用户可见 */
    private boolean visible;
    /** 根布局：ViewPager 等重建视图时沿用它，initFragment 中找到和绑定的控件、注册的监听因此只需一次 */
    private View rootView;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // 宿主必须是 A 类型的 Activity
        activity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When getLayoutId is not positive, rootView stays null, getView() stays null and loadOnce
        // never initializes. A reused root still attached to its old parent is removed from it
        // first, since the framework refuses to add a view that already has a parent.
        if (rootView == null && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isLazyLoad()) {
            // Lazy subclasses return true from isLazyLoad and trigger initialization themselves.
            loadOnce();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resumed fragment counts as visible only with a true hint and not hidden; for example,
        // an off-screen ViewPager page has its hint set to false.
        if (getUserVisibleHint() && !isHidden()) {
            setVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always reports invisible, whatever the hint.
        setVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume, hint changes are only stored; onResume applies them later.
        if (isResumed()) {
            setVisible(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            setVisible(!hidden);
        }
    }

    /** Fragment 销毁后再被加回时（如 FragmentStatePagerAdapter）重新填充布局并初始化 */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting here forces a full inflate and initFragment if the same instance is attached
        // again.
        loaded = false;
        rootView = null;
    }

    /**
     * 可见状态改变：第一次可见时先初始化，再通知 onVisibleChanged
     */
    private void setVisible(boolean isVisible) {
        if (isVisible && !loaded) {
            // Initialization runs before onVisibleChanged, so the callback always sees a loaded
            // fragment.
            lazyLoad();
        }
        // Only real transitions notify: onResume followed by setUserVisibleHint(true) produces one
        // callback, not two.
        if (visible != isVisible) {
            visible = isVisible;
            onVisibleChanged(isVisible);
        }
    }

    /** 是否由子类自己安排初始化（见 {@link BaseLazyFragment}），为 false 时在 onActivityCreated 中初始化 */
    boolean isLazyLoad() {
        return false;
    }

    /** 可见时初始化 */
    void lazyLoad() {
        loadOnce();
    }

    /** 初始化一次，并标记为已加载 */
    void loadOnce() {
        // Called before a view exists, this does nothing and leaves loaded false, so a later call
        // can still initialize.
        if (!loaded && getView() != null) {
            loaded = true;
            initFragment();
        }
    }

    /**
     * 初始化：状态栏、控件、监听，再是数据
     */
    protected void initFragment() {
        // The order is status bar, then views, then listeners, then data, so listeners can rely on
        // initialized views.
        initImmersionBar();
        initView();
        initListener();
        initData();
    }

    /**
     * 是否已经初始化
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * 获取布局 ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar() {
    }

    /**
     * 初始化控件
     */
    protected void initView() {
        initViews();
        initContent();
    }

    /** 初始化控件（{@link #initView()} 中调用） */
    protected void initViews() {
    }

    /** 初始化内容（{@link #initView()} 中调用） */
    protected void initContent() {
    }

    /**
     * 初始化监听
     */
    protected void initListener() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        loadData();
        initLazy();
    }

    /** 加载数据（{@link #initData()} 中调用） */
    protected void loadData() {
    }

    /** 延后的初始化（{@link #initData()} 中调用） */
    protected void initLazy() {
    }

    /**
     * 获取所在的 Activity
     */
    public A getAttachActivity() {
        return activity;
    }

    /** 同 {@link #getAttachActivity()} */
    public A getHostActivity() {
        return activity;
    }

    /**
     * 对用户可见或不可见时回调
     */
    protected void onVisibleChanged(boolean isVisible) {
        onVisibilityChanged(isVisible);
    }

    /** 同 {@link #onVisibleChanged(boolean)} */
    protected void onVisibilityChanged(boolean visible) {
    }

    /**
     * 在根布局中查找 View
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(@IdRes int id) {
        // This throws NullPointerException when called before onCreateView or without a layout,
        // because getView() is then null.
        return (V) getView().findViewById(id);
    }

    /**
     * 给一组 View 设置同一个点击监听
     */
    public void setOnClickListener(View.OnClickListener listener, @IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * 跳转 Activity
     */
    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    /** 同 {@link #startActivity(Class)} */
    public void openActivity(Class<? extends Activity> clazz) {
        startActivity(clazz);
    }

    /**
     * 启动 Activity，结果交给回调（经由所在的 Activity）
     */
    public void startActivityForResult(Class<? extends Activity> clazz, BaseActivity.OnActivityCallback callback) {
        // This requires an attached fragment; activity is null after onDetach.
        activity.startActivityForResult(clazz, callback);
    }

    public void startActivityForResult(Intent intent, BaseActivity.OnActivityCallback callback) {
        activity.startActivityForResult(intent, null, callback);
    }

    /**
     * 销毁所在的 Activity
     */
    public void finish() {
        // The isFinishing check avoids calling finish twice on a host that is already closing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 显示吐司
     */
    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(int id) {
        ToastUtils.show(id);
    }
}
