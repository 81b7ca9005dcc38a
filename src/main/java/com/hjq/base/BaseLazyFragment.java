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
    public void onResume() {
        super.onResume();
        if (!isLoaded() && getUserVisibleHint() && !isHidden()) {
            onInitialize();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isLoaded() && isResumed()) {
            onInitialize();
        }
    }

    /**
     * 可见时调用：尚未初始化则初始化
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
