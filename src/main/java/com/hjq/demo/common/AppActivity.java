package com.hjq.demo.common;

/**
 * 可以挂 {@link AppActivityDelegate} 页面的 Activity
 */
public abstract class AppActivity extends MyActivity {

    /**
     * 委托页面能否继续工作：界面还没有关闭
     */
    public boolean isDelegateEnabled() {
        return !isFinishing() && !isDestroyed();
    }
}
