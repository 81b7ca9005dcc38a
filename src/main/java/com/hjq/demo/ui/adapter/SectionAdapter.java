/*
 * Holds only a marker listener interface; the private constructor blocks instances.
 */
package com.hjq.demo.ui.adapter;

/**
 *    desc   : 网赚首页分组列表的监听所在的类
 */
public final class SectionAdapter {

    private SectionAdapter() {}

    /**
     * 分组列表的点击监听（标记接口，点击在各自的适配器里处理）
     */
    public interface OnSectionClickListener {
    }
}
