/*
 * Binds a two-type list of header rows and category rows. A category row shows one of two icons: a
 * drawable looked up from the image code, or the name as a text icon. It also shows a collect icon
 * chosen by isCommon and a background that marks the selected position. Delete, collect and edit
 * taps are reported as child clicks.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryMultipleItem;

import java.util.ArrayList;

/**
 * desc : 网赚平台设置Adapter：分组标题（常用 / 全部）与平台行，平台行带删除、常用、编辑按钮；
 * 侧边字母条选中的平台行高亮
 */
public final class SettingCategoryBrushAdapter extends BaseMultiItemQuickAdapter<CategoryMultipleItem, BaseViewHolder> {

    private final Activity activity;
    /**
     * -1 matches no row, so nothing is highlighted at first. Positions are adapter positions and
     * count header rows: with one header on top, the first category is 1.
     */
    private int selectedPosition = -1;

    public SettingCategoryBrushAdapter(Activity activity, ArrayList<CategoryMultipleItem> data) {
        super(data);
        this.activity = activity;
        addItemType(CategoryMultipleItem.HEADER, R.layout.item_setting_category_brush_header);
        addItemType(CategoryMultipleItem.ITEM, R.layout.item_setting_category_brush);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryMultipleItem item) {
        if (item.getItemType() == CategoryMultipleItem.HEADER) {
            helper.setText(R.id.tv_item_setting_category_brush_header, item.getHeader());
            return;
        }
        CategoryItem category = item.getCategoryItem();
        // An empty code or the value bigCategory falls back to the text icon.
        if (!TextUtils.isEmpty(category.getImgCode()) && !"bigCategory".equals(category.getImgCode())) {
            // The image and the text icon always get opposite flags, so exactly one of them is
            // shown.
            helper.setGone(R.id.iv_item_setting_category_brush, true);
            helper.setGone(R.id.tv_item_setting_category_brush_icon, false);
            // The code is lowercased and resolved as a drawable name in this package; an unknown
            // name resolves to id 0.
            helper.setImageResource(R.id.iv_item_setting_category_brush, activity.getResources().getIdentifier(
                    category.getImgCode().toLowerCase(), "drawable", activity.getPackageName()));
        } else {
            helper.setGone(R.id.iv_item_setting_category_brush, false);
            helper.setGone(R.id.tv_item_setting_category_brush_icon, true);
            helper.setText(R.id.tv_item_setting_category_brush_icon, category.getName());
        }
        helper.setText(R.id.tv_item_setting_category_brush, category.getName());
        helper.setImageResource(R.id.iv_item_setting_category_brush_collect,
                category.getIsCommon() == 1 ? R.drawable.icon_cysc1 : R.drawable.icon_cysc2);
        helper.setBackgroundColor(R.id.ll_item_setting_category_brush,
                helper.getAdapterPosition() == selectedPosition ? 0xFFF2F2F2 : 0xFFFFFFFF);
        helper.addOnClickListener(R.id.iv_item_setting_category_brush_delete,
                R.id.iv_item_setting_category_brush_collect, R.id.iv_item_setting_category_brush_edit);
    }
}
