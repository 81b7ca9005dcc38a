/*
 * Constructor-filled subclass of CategorySelectEvent that sets the inherited type and category
 * fields.
 */
package com.hjq.demo.other.event;

import com.hjq.demo.entity.CategoryItem;

/**
 *    desc   : 类别选择事件
 */
public class CategoryHolder extends CategorySelectEvent {

    public CategoryHolder(String type, CategoryItem category) {
        this.type = type;
        this.category = category;
    }
}
