package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.List;

/**
 * A row that sits among the expandable platform groups but holds no rows of its own: it is never
 * open, so the groups' accordion loop, which casts every row to IExpandable, passes over it.
 */
public interface LeafRow extends IExpandable<Object> {

    @Override
    default boolean isExpanded() {
        return false;
    }

    @Override
    default void setExpanded(boolean expanded) {
    }

    @Override
    default List<Object> getSubItems() {
        return null;
    }
}
