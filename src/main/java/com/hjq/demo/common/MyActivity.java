/*
 * Project activity base built on BaseActivity. onCreate registers the activity in ActivityStack,
 * and onDestroy unbinds ButterKnife, unregisters EventBus and removes it from the stack. The
 * overridden onInitialize runs checkDuplicateLaunch and stops if that finished the activity;
 * otherwise it runs the base layout, initView and initData sequence, then a fixed chain of hooks.
 * Setting a layout by id triggers initContent for view binding, title bar lookup, status bar setup
 * and EventBus registration. Loading dialogs and status views are delegated to a StateHelper and
 * drawn over the root of the content frame.
 */
package com.hjq.demo.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.demo.helper.ActivityStack;
import com.hjq.demo.other.EventBusHelper;
import com.hjq.demo.other.StateHelper;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.UmengAnalytics;

/**
 * 项目中 Activity 的基类：标题栏、沉浸式状态栏、ButterKnife、EventBus，
 * 以及加载中 / 空数据 / 出错等状态的显示。
 */
public abstract class MyActivity extends BaseActivity implements OnTitleBarListener {

    /** 标题栏对象 */
    private TitleBar titleBar;
    /** 状态栏沉浸 */
    private ImmersionBar immersionBar;
    /** ButterKnife 注解 */
    private Unbinder unbinder;
    /** 加载、空数据等状态显示 */
    private final StateHelper stateHelper = new StateHelper();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration happens before super.onCreate so the stack already holds the activity while
        // onInitialize runs.
        ActivityStack.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化顺序：防重复启动检查、布局、控件、数据，最后加载数据
     */
    @Override
    protected void onInitialize() {
        checkDuplicateLaunch();
        // If checkDuplicateLaunch called finish(), no layout is set and no hook runs; onDestroy
        // still runs and skips unbinding because unbinder stays null.
        if (isFinishing()) {
            return;
        }
        // The extra hooks run after layout, initView and initData in the order title, listeners,
        // start flow, data, record summary, red-envelope list, so each can use views that are
        // already bound.
        super.onInitialize();
        initTitle();
        initListener();
        dispatchStartFlow();
        loadData();
        loadRecordSummary();
        loadRedEnvelopeList();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Only the layout-id overload is overridden, so content set as a View skips binding, title
        // bar setup and EventBus registration.
        initContent();
    }

    /**
     * 布局设置后：绑定 ButterKnife，查找标题栏，初始化沉浸式状态栏，注册 EventBus
     */
    private void initContent() {
        // Binding must follow setContentView, or the annotated views would not be found.
        unbinder = ButterKnife.bind(this);
        // The search starts at the android.R.id.content frame and covers the whole layout; the
        // first TitleBar found in depth-first order wins.
        titleBar = findTitleBar((ViewGroup) findViewById(android.R.id.content));
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
        }
        // The title bar is handed to ImmersionBar only when the immersive status bar is enabled.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
            if (titleBar != null) {
                ImmersionBar.setTitleBar(this, titleBar);
            }
        }
        EventBusHelper.register(this);
    }

    /**
     * 在布局中递归查找标题栏
     */
    @Nullable
    public static TitleBar findTitleBar(ViewGroup group) {
        if (group == null) {
            return null;
        }
        // Children are visited in index order and each subtree is searched fully before the next
        // sibling: a TitleBar nested inside child 0 is found before one at child 1.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            } else if (view instanceof ViewGroup) {
                TitleBar bar = findTitleBar((ViewGroup) view);
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        // getLayoutResId returns 0 by default, so a subclass overriding neither method gets no
        // layout and initContent never runs.
        return getLayoutResId();
    }

    /** 同 {@link #getLayoutId()} */
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initView() {
        initLayout();
        setupViews();
    }

    @Override
    protected void initData() {
    }

    /** 初始化控件（{@link #initView()} 中调用） */
    protected void initLayout() {
    }

    /** 初始化控件（{@link #initView()} 中调用） */
    protected void setupViews() {
    }

    /** 初始化标题 */
    public void initTitle() {
    }

    /** 初始化监听 */
    public void initListener() {
    }

    /** 布局设置前检查重复启动，需要时由子类 finish */
    protected void checkDuplicateLaunch() {
    }

    /** 初始化之后开始的启动流程 */
    protected void dispatchStartFlow() {
    }

    /** 初始化之后加载数据 */
    protected void loadData() {
    }

    protected void loadRecordSummary() {
    }

    protected void loadRedEnvelopeList() {
    }

    /** 第二种写法的初始化控件，由 {@link #performInitView()} 调用 */
    protected void initView2() {
    }

    /** 第二种写法的初始化数据，由 {@link #performInitData()} 调用 */
    protected void initData2() {
    }

    protected void performInitView() {
        initView2();
    }

    protected void performInitData() {
        initData2();
    }

    protected void performInitListener() {
    }

    protected void performInitTitle() {
    }

    /**
     * 是否使用沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 状态栏字体是否深色
     */
    public boolean isStatusBarDarkFont() {
        return true;
    }

    /**
     * 获取状态栏沉浸的配置对象
     */
    public ImmersionBar getStatusBarConfig() {
        // The config is built once and cached, so isStatusBarDarkFont is read only at the first
        // call.
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this)
                    .statusBarDarkFont(isStatusBarDarkFont())
                    .keyboardEnable(true);
        }
        return immersionBar;
    }

    /** 同 {@link #getStatusBarConfig()} */
    public ImmersionBar immersionBar() {
        return getStatusBarConfig();
    }

    @Nullable
    public TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /**
     * 标题栏左边的 View 被点击了
     */
    @Override
    public void onLeftClick(View v) {
        // A tap on the left of the title bar behaves like the back key.
        onBackPressed();
    }

    /**
     * 标题栏中间的 View 被点击了
     */
    @Override
    public void onTitleClick(View v) {
    }

    /**
     * 标题栏右边的 View 被点击了
     */
    @Override
    public void onRightClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengAnalytics.onResume(this);
    }

    @Override
    protected void onPause() {
        // Analytics pause is recorded before super.onPause, mirroring resume, which is recorded
        // after super.onResume.
        UmengAnalytics.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cleanup follows super.onDestroy, which also clears this activity's posted runnables.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBusHelper.unregister(this);
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * 跳转 Activity 并关闭当前界面
     */
    public void startActivityFinish(Class<? extends Activity> clazz) {
        startActivity(clazz);
        // The new activity is started before this one finishes.
        finish();
    }

    /** 同 {@link #startActivity(Class)} */
    public void openActivity(Class<? extends Activity> clazz) {
        startActivity(clazz);
    }

    /** 同 {@link #startActivityForResult(Intent, OnActivityCallback)} */
    public void startActivityWithCallback(Intent intent, OnActivityCallback callback) {
        startActivityForResult(intent, callback);
    }

    /** 同 {@link #startActivityForResult(Intent, OnActivityCallback)} */
    public void openActivityForResult(Intent intent, OnActivityCallback callback) {
        startActivityForResult(intent, callback);
    }

    /**
     * 显示吐司
     */
    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    public void toastRes(@StringRes int id) {
        toast(id);
    }

    public void showToast(CharSequence text) {
        toast(text);
    }

    public void showToastRes(@StringRes int id) {
        toast(id);
    }

    /**
     * 显示 / 隐藏加载对话框
     */
    public void showDialog() {
        stateHelper.showDialog(this);
    }

    public void showDialog(CharSequence text) {
        stateHelper.showDialogWithText(this, text);
    }

    public void hideDialog() {
        stateHelper.hideDialog();
    }

    public void showWaitDialog() {
        showDialog();
    }

    public void dismissWaitDialog() {
        hideDialog();
    }

    /**
     * 布局的根 View，状态提示显示在它上面
     */
    private View getContentView() {
        ViewGroup content = findViewById(android.R.id.content);
        // The first child of the content frame is the layout root; without a layout the frame
        // itself is used.
        return content.getChildCount() > 0 ? content.getChildAt(0) : content;
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        stateHelper.showLoading(this);
    }

    public void hideLoading() {
        stateHelper.hideLoading();
    }

    /**
     * 显示内容，隐藏加载中和各种提示
     */
    public void showComplete() {
        // Completing hides both the loading state and any empty or status view.
        stateHelper.hideLoading();
        stateHelper.hideEmpty(getContentView());
    }

    public void showContent() {
        showComplete();
    }

    public void showList() {
        showComplete();
    }

    public void onDataLoaded() {
        showComplete();
    }

    /**
     * 显示空数据提示
     */
    public void showEmpty() {
        stateHelper.hideLoading();
        stateHelper.showEmpty(getContentView());
    }

    public void showEmpty(@StringRes int id) {
        stateHelper.hideLoading();
        stateHelper.showStatus(getContentView(), id);
    }

    public void showEmptyHint(int iconId, @StringRes int textId) {
        stateHelper.hideLoading();
        stateHelper.showStatus(getContentView(), iconId, textId);
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void hideEmpty() {
        stateHelper.hideEmpty(getContentView());
    }

    /**
     * 显示请求出错
     */
    public void showError() {
        stateHelper.hideLoading();
        // A fixed message is shown with no icon; the overload taking text lets callers choose the
        // message.
        stateHelper.showStatus(getContentView(), (Drawable) null, "加载失败，请稍后重试");
    }

    /**
     * 显示网络不可用
     */
    public void showError(CharSequence text) {
        stateHelper.hideLoading();
        stateHelper.showStatus(getContentView(), (Drawable) null, text);
    }

    public void showNoNetwork() {
        stateHelper.hideLoading();
        stateHelper.showStatus(getContentView(), (Drawable) null, "网络不可用，请检查网络");
    }

    public void showNetworkError() {
        showNoNetwork();
    }

    /** 未登录又没有网络时的提示 */
    public void handleOfflineGuest() {
        // A guest without a network gets the same prompt as any offline user.
        showNoNetwork();
    }
}
