/*
 * Shows a draggable list of category names using the platform item layout, and each row binds only
 * the name text.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.CategoryItem;

import java.util.List;

public class CategoryTextListAdapter extends BaseItemDraggableAdapter<CategoryItem, BaseViewHolder> {

    private Activity activity;

    public CategoryTextListAdapter(Activity activity, @Nullable List<CategoryItem> data) {
        super(R.layout.item_keep_accounts_platform, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, CategoryItem item) {
        helper.setText(R.id.tv_item_keep_accounts_platform, item.getName());
        // Marks the text view selected, which a TextView needs before a marquee scroll can run
        // when its layout asks for one.
        helper.getView(R.id.tv_item_keep_accounts_platform).setSelected(true);
    }

}
