package com.hjq.demo.common;

/**
 * 挂在 {@link MyActivity} 上、带标题栏的 Fragment
 */
public abstract class MyFragment<A extends MyActivity> extends TitleBarFragment<A> {
}
