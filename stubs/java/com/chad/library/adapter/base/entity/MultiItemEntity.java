// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a row that tells its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
