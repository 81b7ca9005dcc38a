package com.hjq.demo.ui.adapter.listener;

/**
 *    desc   : 首页分组列表的点击监听（标记接口，点击在各自的适配器里处理）
 */
public interface OnSectionClickListener {
}
