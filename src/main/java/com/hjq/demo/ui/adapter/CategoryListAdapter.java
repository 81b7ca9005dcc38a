/*
 * Shows category items in a draggable list, each with its name and an icon chosen by image code. A
 * null code falls back to the bigcategory drawable, "bigCategory" shows the name as a text badge,
 * and any other code loads the drawable named by its lower-cased form.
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

public class CategoryListAdapter extends BaseItemDraggableAdapter<CategoryItem, BaseViewHolder> {
    /**
     * Supplies the resources and package name used to resolve drawables by name.
     */
    private Activity activity;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryItem item) {
        bindItem(helper, item);
    }

    public CategoryListAdapter(Activity activity, @Nullable List<CategoryItem> data) {
        super(R.layout.item_platform_list, data);
        this.activity = activity;
    }

    protected void bindItem(@NonNull BaseViewHolder holder, CategoryItem item) {
        holder.setText(R.id.tv_item_platform_list, item.getName());
        holder.getView(R.id.tv_item_platform_list).setSelected(true);
        // Only null counts as missing; for a code with no matching drawable, getIdentifier returns
        // 0.
        if (item.getImgCode() != null) {
            if ("bigCategory".equals(item.getImgCode())) {
                holder.setGone(R.id.iv_item_platform_list, false);
                holder.setGone(R.id.tv_item_platform_list_icon, true);
                holder.setText(R.id.tv_item_platform_list_icon, item.getName());
            } else {
                holder.setGone(R.id.iv_item_platform_list, true);
                holder.setGone(R.id.tv_item_platform_list_icon, false);
                holder.setImageResource(R.id.iv_item_platform_list,
                        activity.getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
            }
        } else {
            holder.setGone(R.id.iv_item_platform_list, true);
            holder.setGone(R.id.tv_item_platform_list_icon, false);
            holder.setImageResource(R.id.iv_item_platform_list, R.drawable.bigcategory);
        }
    }
}
