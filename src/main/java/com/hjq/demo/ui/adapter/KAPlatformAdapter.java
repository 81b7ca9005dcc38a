/*
 * Shows platform chips and highlights the item whose code equals selectedCode. setSelectedCode
 * rebinds every row so only the new match stays highlighted.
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

public class KAPlatformAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

    private Context context;
    private String selectedCode = "";

    public KAPlatformAdapter(Context context, @Nullable List<CategoryItem> data) {
        super(R.layout.item_keep_accounts_platform, data);
        this.context = context;
    }

    public void setSelectedCode(String code) {
        this.selectedCode = code;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, CategoryItem item) {
        helper.setText(R.id.tv_item_keep_accounts_platform, item.getName());
        // The null check lets setSelectedCode(null) clear the highlight. Calling equals on
        // selectedCode means an item with a null code simply does not match.
        if (selectedCode != null && selectedCode.equals(item.getCode())) {
            helper.setTextColor(R.id.tv_item_keep_accounts_platform, context.getResources().getColor(R.color.colorPrimary));
            helper.getView(R.id.tv_item_keep_accounts_platform).setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_primary));
        } else {
            // Unmatched rows are reset to grey text and the c4c7cc rectangle, since recycled views
            // may still carry the highlight.
            helper.setTextColor(R.id.tv_item_keep_accounts_platform, context.getResources().getColor(R.color.textColorGrayLittle));
            helper.getView(R.id.tv_item_keep_accounts_platform).setBackground(context.getResources().getDrawable(R.drawable.bg_rectangle_c4c7cc));
        }
    }
}
