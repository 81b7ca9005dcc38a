package com.hjq.demo.ui.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.entity.SettingBrushEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc : 网赚记账项设置Adapter：每项一个显示开关；排序模式下隐藏开关，按住整行拖动
 */
public final class SettingBrushAdapter extends BaseItemDraggableAdapter<SettingBrushEntity, BaseViewHolder> {

    /** 记账项的名称，按 code 取（与 CategoryDataLoader 的默认设置一致） */
    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        NAMES.put("task_type", "任务类型");
        NAMES.put("principal", "本金数额");
        NAMES.put("commission", "佣金数额");
        NAMES.put("is_rebates", "是否还款（若关闭，默认为已还款）");
        NAMES.put("pay_method", "本金返款方式（商家返款或平台返款）");
        NAMES.put("good_return", "是否货返单（收货后返回本金的订单）");
        NAMES.put("received", "是否收货");
        NAMES.put("status", "订单状态");
        NAMES.put("task_account", "任务账号（做任务账号，例如：旺旺号）");
        NAMES.put("platform_account", "平台账号（网赚平台登录账号）");
        NAMES.put("shop", "店铺");
        NAMES.put("goods", "商品");
        NAMES.put("order_task", "任务平台订单号");
        NAMES.put("order_electricity", "电商平台订单号");
        NAMES.put("asset", "资产账户");
    }

    private boolean editMode;

    public SettingBrushAdapter(List<SettingBrushEntity> data) {
        super(R.layout.item_setting_brush, data);
    }

    public static String getName(String code) {
        String name = NAMES.get(code);
        return name == null ? code : name;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SettingBrushEntity item) {
        helper.setText(R.id.tv_item_setting_brush_name, getName(item.getCode()));
        CheckBox checkBox = helper.getView(R.id.sw_item_setting_brush);
        checkBox.setChecked(item.isCommon());
        helper.setVisible(R.id.sw_item_setting_brush, !editMode);
        helper.addOnClickListener(R.id.sw_item_setting_brush);
    }
}
