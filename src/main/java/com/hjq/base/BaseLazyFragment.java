package com.hjq.base;

/**
 * 懒加载 Fragment：第一次对用户可见时才初始化（ViewPager 中未显示的页面不提前加载）。
 */
public abstract class BaseLazyFragment<A extends BaseActivity> extends BaseFragment<A> {

    @Override
    boolean isLazyLoad() {
        return isLazyLoadEnabled();
    }

    /**
     * 是否开启懒加载，默认开启
     */
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    void lazyLoad() {
        onInitialize();
    }

    /**
     * 第一次可见时调用：初始化界面和数据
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
