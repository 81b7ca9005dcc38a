/*
 * Renders category search results. The last row of the list shows the bare name in the primary
 * colour, and every other row shows "parent - name" in black.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.CategoryItem;

import java.util.List;

public class CategorySearchAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

    private Activity activity;
    /**
     * Kept only so bindItem can read its size and find the last row.
     */
    private List<CategoryItem> categories;

    public CategorySearchAdapter(Activity activity, @Nullable List<CategoryItem> data) {
        super(R.layout.item_category_search, data);
        this.activity = activity;
        this.categories = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, CategoryItem item) {
        // The row whose position equals size minus one is treated as the last row; with 5 items
        // that is position 4.
        if (categories.size() - 1 == helper.getAdapterPosition()) {
            helper.setText(R.id.tv_item_category_search, item.getName());
            helper.setTextColor(R.id.tv_item_category_search, activity.getResources().getColor(R.color.colorPrimary));
        } else {
            helper.setText(R.id.tv_item_category_search, item.getParentName() + " - " + item.getName());
            helper.setTextColor(R.id.tv_item_category_search, activity.getResources().getColor(R.color.textColorBlack));
        }
    }
}
