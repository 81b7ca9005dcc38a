/*
 * Implemented by the items of a multi-layout list; the type returned selects the layout registered
 * for it.
 */
package com.valmevik.ctccore.adapter.entity;

/**
 * 多类型列表的条目，按类型选择布局
 */
public interface MultiItemEntity {
    int getItemType();
}
