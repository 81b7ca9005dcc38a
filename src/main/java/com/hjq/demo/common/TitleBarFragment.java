/*
 * Lazy-loading fragment base that binds ButterKnife views when its view is created and finds a
 * TitleBar during initFragment, routing its clicks to the fragment's own no-op handlers. It can
 * apply an immersive status bar, stays registered with EventBus from initFragment until onDestroy,
 * and shows loading, empty and status states through one StateHelper. The order is fixed:
 * onCreateView binds, initFragment finds the title bar before immersion setup reads it, and
 * onDestroy undoes the binding and registration.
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
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseLazyFragment;
import com.hjq.demo.other.EventBusHelper;
import com.hjq.demo.other.StateHelper;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.UmengAnalytics;

public abstract class TitleBarFragment<A extends MyActivity> extends BaseLazyFragment<A>
        implements OnTitleBarListener {

    private TitleBar           titleBar;
    private ImmersionBar       immersionBar;
    private Unbinder           unbinder;

    /**
     * Off by default; subclasses override it to enable the immersive status bar.
     */
    public boolean isImmersionEnabled() {
        return false;
    }

    // 加载、空数据等状态显示
    private final StateHelper statusHelper              = new StateHelper();

    /**
     * A positive id looks up that view, 0 searches the root view for a title bar, and any negative
     * value leaves no title bar.
     */
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        if (fragmentView != null) {
            // The unbinder stays null when the base returns no view; onDestroy checks for that.
            unbinder = ButterKnife.bind(this, fragmentView);
        }
        return fragmentView;
    }

    @Override
    protected void initFragment() {
        // 当前布局是否包含标题栏，有则查找到标题栏并进行相应的初始化
        if (getTitleBarId() > 0) {
            // A view with this id that is not a TitleBar is ignored, and titleBar stays null.
            View view = findViewById(getTitleBarId());
            if (view instanceof TitleBar) {
                titleBar = (TitleBar) view;
            }
        } else if (getTitleBarId() == 0 && getView() instanceof ViewGroup) {
            // 如果 id 为 0，则默认从父布局中查找一个标题栏
            titleBar = MyActivity.findTitleBar((ViewGroup) getView());
        }
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
        }
        // Runs after the title bar is found, because setupImmersionBar falls back to the titleBar
        // field.
        setupImmersionBar();

        super.initFragment();
        // 注册 EventBus
        EventBusHelper.register(this);
    }

    protected void setupImmersionBar() {
        if (isImmersionEnabled()) {
            createImmersionBar().init();

            // 指定一个 View 的高度是沉浸式状态栏的高度
            if (getTitleBarId() > 0) {
                // Lets ImmersionBar fit this view, by id or by the found bar, under the status
                // bar.
                ImmersionBar.setTitleBar(this, findViewById(getTitleBarId()));
            }else if (titleBar != null) {
                ImmersionBar.setTitleBar(this, titleBar);
            }
        }
    }

    protected ImmersionBar getImmersionBar() {
        return immersionBar;
    }

    private ImmersionBar createImmersionBar() {
        // Stored in the field, so getImmersionBar returns the bar built most recently.
        immersionBar = ImmersionBar.with(this)
                // 状态栏字体颜色是否为深色
                .statusBarDarkFont(isStatusBarDark())
                // 解决软键盘与底部输入框冲突问题
                .keyboardEnable(true);
        return immersionBar;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 如果当前 Fragment 对用户可见，则进行沉浸式状态栏的初始化
        if (isVisibleToUser && isImmersionEnabled() && isLoaded()) {
            createImmersionBar().init();
        }
    }

    protected boolean isStatusBarDark() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds after super.onDestroy, then drops the EventBus registration made in
        // initFragment.
        if (unbinder != null) {
            // 解除绑定
            unbinder.unbind();
        }
        EventBusHelper.unregister(this);
    }

    public void onDataChanged(Object data){}

    public void setTitleResource(@StringRes int id) {
        setTitleText(getString(id));
    }

    public void setTitleText(CharSequence s) {
        if (titleBar != null) {
            titleBar.setTitle(s);
        } else {
            ((MyActivity) getAttachActivity()).setTitle(s);
        }
    }

    @Nullable
    public TitleBar getTitleBar() {
        // Looks the view up again on each call, and returns null when getTitleBarId is 0, even if
        // initFragment found a bar by searching.
        if (getTitleBarId() > 0 && findViewById(getTitleBarId()) instanceof TitleBar) {
            return ((TitleBar) findViewById(getTitleBarId()));
        }
        return null;
    }

    @Override
    public void onLeftClick(View view) {
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onRightClick(View view) {
    }

    public void showToast(CharSequence s) {
        ToastUtils.show(s);
    }

    public void showToastRes(@StringRes int id) {
        ToastUtils.show(id);
    }

    public void showToastObject(Object o) {
        ToastUtils.show(o);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics resume is reported after super.onResume, and pause before super.onPause, so
        // the tracked page span lies inside the fragment's resumed state.
        UmengAnalytics.onResume(this);
    }

    @Override
    public void onPause() {
        UmengAnalytics.onPause(this);
        super.onPause();
    }

    public void showLoading() {
        // Loading UI is attached to the host activity, so it is sized to the activity rather than
        // to this fragment's view.
        statusHelper.showLoading(getAttachActivity());
    }

    public void showLoadingRes(@StringRes int id) {
        statusHelper.showLoading(getAttachActivity(), getString(id));
    }

    public void showLoadingText(CharSequence hint) {
        statusHelper.showLoading(getAttachActivity(), hint);
    }

    public  void hideLoading() {
        statusHelper.hideLoading();
    }

    public void showEmpty() {
        // Empty and status views are attached to this fragment's root view from getView.
        statusHelper.showEmpty(getView());
    }

    public  void hideEmpty() {
        statusHelper.hideEmpty(getView());
    }

    public void showStatusRes(@StringRes int id) {
        statusHelper.showStatus(getView(), id);
    }

    public void showStatusWithIcon(@DrawableRes int icon, @StringRes int id) {
        statusHelper.showStatus(getView(), icon, id);
    }

    public void showStatusWithDrawable(Drawable icon, CharSequence text) {
        statusHelper.showStatus(getView(), icon, text);
    }
}
