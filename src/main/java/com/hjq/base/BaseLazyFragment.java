/*
 * Lazy variant: isLazyLoad returning true stops the base onActivityCreated from loading, and this
 * class's own onActivityCreated calls lazyLoad, then onInitialize, then loadOnce, so views are
 * still set up when the view is created. With lazy loading enabled, initFragment skips initData.
 * onVisibleChanged runs initData the first time the loaded fragment becomes visible, tracked by
 * dataLoaded, and reload reruns initData once loaded.
 */
package com.hjq.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 懒加载 Fragment：视图建好后就初始化控件和监听（宿主可以立即往页面里填数据），
 * 第一次对用户可见时才调用 initData（ViewPager 中未显示的页面不提前加载数据）。
 */
public abstract class BaseLazyFragment<A extends BaseActivity> extends BaseFragment<A> {

    /** 当前视图的数据是否已经加载过 */
    private boolean dataLoaded;

    @Override
    boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    /**
     * 是否开启懒加载，默认开启
     */
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    protected void initFragment() {
        if (!isLazyLoadEnabled()) {
            super.initFragment();
            return;
        }
        // This resets on each initFragment, so an instance re-initialized after onDestroy loads
        // its data again on its next visibility.
        dataLoaded = false;
        initImmersionBar();
        initView();
        initListener();
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        // The isLoaded check means that visibility before view setup loads nothing, although
        // setVisible normally loads the fragment first.
        if (isVisible && isLazyLoadEnabled() && isLoaded() && !dataLoaded) {
            dataLoaded = true;
            initData();
        }
        super.onVisibleChanged(isVisible);
    }

    @Override
    void lazyLoad() {
        onInitialize();
    }

    /**
     * 视图建好后调用：初始化界面
     */
    protected void onInitialize() {
        loadOnce();
    }

    /**
     * 重新加载数据
     */
    public void reload() {
        if (isLoaded()) {
            initData();
        }
    }
}
