/*
 * Base fragment for screens that may carry a TitleBar. It binds ButterKnife views when the view is
 * created. initFragment then finds the title bar, makes this fragment its click listener,
 * optionally applies ImmersionBar and registers with EventBus, and onDestroy undoes the binding
 * and the registration. Title text falls back to the host activity when no bar was found. Toasts,
 * loading dialogs and empty-state views are thin calls into ToastUtils and a per-fragment
 * StateHelper, and Umeng is told of resume and pause.
 */
package com.hjq.demo.common;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseFragment;
import com.hjq.demo.other.EventBusHelper;
import com.hjq.demo.other.StateHelper;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.UmengClient;

public abstract class TitleBarFragment2<A extends MyActivity> extends BaseFragment<A>
        implements com.hjq.bar.OnTitleBarListener {

    /** 标题栏对象 */
    private TitleBar titleBar;

    /** 沉浸式状态栏 */
    private ImmersionBar immersionBar;

    /** ButterKnife */
    private Unbinder unbinder;

    /** 状态布局管理类 */
    private final StateHelper stateHelper = new StateHelper();

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // 绑定到 ButterKnife
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }

        return view;
    }

    @Override
    protected void initFragment() {
        // The id picks the lookup. A positive id means that exact view, used only if it really is
        // a TitleBar; zero means searching the whole layout; a negative id means no title bar.
        if (getTitleBarId() > 0) {
            View view = findViewById(getTitleBarId());
            if (view instanceof TitleBar) {
                titleBar = (TitleBar) view;
            }
        } else if (getTitleBarId() == 0 && getView() instanceof ViewGroup) {
            // 自动在布局中查找标题栏
            titleBar = MyActivity.findTitleBar((ViewGroup) getView());
        }

        if (titleBar != null) {
            // Routes the bar's left, title and right clicks to the empty handlers below, which
            // subclasses override.
            titleBar.setOnTitleBarListener(this);
        }

        // 初始化标题栏沉浸
        setupImmersionBar();
        super.initFragment();

        // 注册 EventBus
        EventBusHelper.register(this);
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void setupImmersionBar() {
        // 初始化沉浸式状态栏
        if (isImmersionEnabled()) {
            createImmersionBar().init();

            // With a positive id the bar is looked up again by that id; with id 0 the
            // automatically found titleBar field is used instead.
            if (getTitleBarId() > 0) {
                ImmersionBar.setTitleBar(this, findViewById(getTitleBarId()));
            } else if (titleBar != null) {
                ImmersionBar.setTitleBar(this, titleBar);
            }
        }
    }

    protected ImmersionBar getImmersionBar() {
        return immersionBar;
    }

    private ImmersionBar createImmersionBar() {
        // Each call builds a fresh ImmersionBar with the current dark-font choice and stores it,
        // so getImmersionBar returns the latest one.
        immersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(isStatusBarDarkFont())
                .keyboardEnable(true);
        return immersionBar;
    }

    /**
     * Immersion is off by default, so setupImmersionBar and setUserVisibleHint do nothing unless a
     * subclass returns true.
     */
    public boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-applies the status bar when this fragment becomes visible again, but only after
        // isLoaded() reports true.
        if (isVisibleToUser && isImmersionEnabled() && isLoaded()) {
            // 可见时重新初始化沉浸式状态栏
            createImmersionBar().init();
        }
    }

    protected boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解除 ButterKnife 绑定
        if (unbinder != null) {
            unbinder.unbind();
        }

        // 注销 EventBus
        EventBusHelper.unregister(this);
    }

    /**
     * 设置标题栏标题
     *
     * @param id        字符串资源id
     */
    public void setTitleRes(@StringRes int id) {
        setTitle2(getString(id));
    }

    /**
     * 设置标题栏的标题
     *
     * @param title     标题文本
     */
    public void setTitle2(CharSequence title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        } else {
            // titleBar为空则把标题设置给activity显示
            ((MyActivity) getAttachActivity()).setTitle(title);
        }
    }

    @Nullable
    public TitleBar getTitleBar() {
        // Only a positive id is checked, so with id 0 this returns null even when initFragment
        // found a bar automatically.
        if (getTitleBarId() > 0 && findViewById(getTitleBarId()) instanceof TitleBar) {
            return (TitleBar) findViewById(getTitleBarId());
        }
        return null;
    }

    public void showToast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void showToastRes(@StringRes int id) {
        ToastUtils.show(id);
    }

    public void showToastObject(Object object) {
        ToastUtils.show(object);
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengClient.onResume(this);
    }

    @Override
    public void onPause() {
        // Umeng hears of the pause before super.onPause, the reverse of onResume, where it is told
        // after super.onResume.
        UmengClient.onPause(this);
        super.onPause();
    }

    public void showDialog() {
        stateHelper.showDialog(getAttachActivity());
    }

    public void showDialogRes(@StringRes int id) {
        stateHelper.showDialogWithText(getAttachActivity(), getString(id));
    }

    public void showDialogText(CharSequence text) {
        stateHelper.showDialogWithText(getAttachActivity(), text);
    }

    public void hideDialog() {
        stateHelper.hideDialog();
    }

    public void showEmptyView() {
        // getView() is null before onCreateView and after the view is destroyed, so call the
        // empty-view helpers only while the view exists.
        stateHelper.showEmpty(getView());
    }

    public void hideEmptyView() {
        stateHelper.hideEmpty(getView());
    }

    public void showEmptyWithRes(@DrawableRes int id, @StringRes int text) {
        stateHelper.showEmptyWithRes(getView(), id, text);
    }

    public void showEmptyWithIcon(Drawable drawable, CharSequence text) {
        stateHelper.showEmptyWithIcon(getView(), drawable, text);
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    public void onDataLoaded(Object data) {}

    @Override
    public void onLeftClick(View view) {}

    @Override
    public void onTitleClick(View view) {}

    @Override
    public void onRightClick(View view) {}

    /**
     * 获取标题栏ID
     * 如果这个界面有标题栏，子类必须重写这个方法指定标题栏的ID
     * 返回0则自动在布局中查找标题栏，小于0则不使用标题栏
     */
    protected int getTitleBarId() {
        return 0;
    }
}
