/*
 * Shows category chips and highlights the item whose code equals selectedCode. setSelectedCode
 * rebinds every row to move the highlight. selectedPosition is recorded as a side effect of
 * binding the matching row. It therefore changes only when that row is bound, and keeps its last
 * value when the new code matches nothing.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.CategoryItem;

import java.util.List;

public class KACategoryAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

    private Context context;
    private List<CategoryItem> categories;
    /**
     * Compared against each item's code in bindItem; it starts empty.
     */
    private String selectedCode = "";

    private int selectedPosition = -1;

    /**
     * The layout is supplied by the caller and must contain tv_item_keep_accounts_category.
     */
    public KACategoryAdapter(Context context, int layoutResId, @Nullable List<CategoryItem> data) {
        super(layoutResId, data);
        this.context = context;
        this.categories = data;
    }

    public void setSelectedCode(String code) {
        this.selectedCode = code;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, CategoryItem item) {
        helper.setText(R.id.tv_item_keep_accounts_category, item.getName());

        // equals is called on the item's code, so each item needs a non-null code.
        if (item.getCode().equals(selectedCode)) {
            // If the matching item is bound at position 3, getSelectedPosition returns 3. Rows not
            // yet bound have not updated it.
            selectedPosition = helper.getAdapterPosition();
            helper.setTextColor(R.id.tv_item_keep_accounts_category, context.getResources().getColor(R.color.colorPrimary));
            helper.getView(R.id.tv_item_keep_accounts_category).setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_primary));
        } else {
            helper.setTextColor(R.id.tv_item_keep_accounts_category, context.getResources().getColor(R.color.textColorGrayLittle));
            helper.getView(R.id.tv_item_keep_accounts_category).setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_c4c7cc));
        }
    }
}
