/*
 * Holds a public type string and a selected category, filled by the CategoryHolder constructor or
 * set directly.
 */
package com.hjq.demo.other.event;

import com.hjq.demo.entity.CategoryItem;

/**
 *    desc   : 类别选择事件
 */
public class CategorySelectEvent {

    public String type;
    public CategoryItem category;
}
