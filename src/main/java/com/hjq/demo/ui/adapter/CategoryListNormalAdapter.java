/*
 * Binds the same name-and-icon category rows as CategoryListAdapter, plus one highlighted item
 * chosen either by adapter position or by category code. The two setters exclude each other: each
 * clears the other selector and rebinds every row. bindItem then highlights a row when either
 * selector matches it.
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

public class CategoryListNormalAdapter extends BaseItemDraggableAdapter<CategoryItem, BaseViewHolder> {
    private Activity activity;
    /**
     * -1 means no position is selected. The value is an adapter index, so after a drag the
     * highlight stays on the index, while a code selection follows the item.
     */
    private int selectedPosition = -1;
    /**
     * Compared through item.getCode().equals, so every item needs a non-null code; a null
     * selectedCode matches no row.
     */
    private String selectedCode;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryItem item) {
        bindItem(helper, item);
    }

    public CategoryListNormalAdapter(Activity activity, @Nullable List<CategoryItem> data) {
        super(R.layout.item_category_list_normal, data);
        this.activity = activity;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.selectedCode = null;
        // A full rebind is needed so the previously highlighted row is redrawn unselected too.
        this.notifyDataSetChanged();
    }

    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
        this.selectedPosition = -1;
        this.notifyDataSetChanged();
    }

    protected void bindItem(@NonNull BaseViewHolder holder, CategoryItem item) {
        holder.setText(R.id.tv_item_platform_list, item.getName());
        holder.getView(R.id.tv_item_platform_list).setSelected(true);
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
        // Both branches set both icon backgrounds, so a recycled holder never keeps a stale
        // highlight.
        if (holder.getAdapterPosition() == selectedPosition || item.getCode().equals(selectedCode)) {
            holder.setBackgroundRes(R.id.iv_item_platform_list, R.drawable.bg_circle_fill_bedefe);
            holder.setBackgroundRes(R.id.tv_item_platform_list_icon, R.drawable.bg_circle_7b7d80_category_fill);
        } else {
            holder.setBackgroundRes(R.id.iv_item_platform_list, R.drawable.bg_circle_fill_f2f4f7);
            holder.setBackgroundRes(R.id.tv_item_platform_list_icon, R.drawable.bg_circle_7b7d80_category_no_stoke);
        }
    }
}
