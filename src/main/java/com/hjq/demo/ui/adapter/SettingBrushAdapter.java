/*
 * Shows setting entries by name, each with a checkbox reflecting isCommon. A mode flag hides every
 * checkbox at once, and checkbox taps are reported as child clicks.
 */
package com.hjq.demo.ui.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.SettingBrushEntity;

import java.util.List;

/**
 * desc : 网赚记账项设置Adapter：每项一个显示开关；排序模式下隐藏开关，按住整行拖动
 */
public final class SettingBrushAdapter extends BaseItemDraggableAdapter<SettingBrushEntity, BaseViewHolder> {

    private boolean editMode;

    public SettingBrushAdapter(List<SettingBrushEntity> data) {
        super(R.layout.item_setting_brush, data);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Redraws all rows because the flag changes the checkbox visibility in each row.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SettingBrushEntity item) {
        helper.setText(R.id.tv_item_setting_brush_name, item.getName());
        CheckBox checkBox = helper.getView(R.id.sw_item_setting_brush);
        // Set on every bind, since a recycled row keeps the previous item's checked state.
        checkBox.setChecked(item.isCommon());
        helper.setVisible(R.id.sw_item_setting_brush, !editMode);
        helper.addOnClickListener(R.id.sw_item_setting_brush);
    }
}
