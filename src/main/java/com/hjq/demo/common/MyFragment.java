package com.hjq.demo.common;

/**
 * 以 loadData 加载数据的 Fragment
 */
public abstract class MyFragment<A extends MyActivity> extends TitleBarFragment<A> {

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * 加载数据，{@link #reload()} 时再次调用
     */
    public void loadData() {
    }
}
