package com.hjq.demo.ui.adapter.listener;

/**
 *    desc   : 首页分组列表的点击监听
 */
public interface OnSectionClickListener {
}
