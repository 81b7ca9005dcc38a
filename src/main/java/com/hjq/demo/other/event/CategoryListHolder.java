/*
 * Wraps a category list; the constructor stores the given list reference itself, so later changes
 * to that list are visible here.
 */
package com.hjq.demo.other.event;

import com.hjq.demo.entity.CategoryItem;

import java.util.ArrayList;

/**
 *    desc   : 类别恢复事件
 */
public class CategoryListHolder {

    public ArrayList<CategoryItem> categories;

    public CategoryListHolder(ArrayList<CategoryItem> categories) {
        this.categories = categories;
    }
}
