/*
 * Lists assets grouped by section, with one layout for rows and one for headers. Rows show the
 * asset name and report edit and delete taps as child clicks. Headers show the section title and
 * its asset count.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.hjq.demo.widget.section.AssertSection;
import com.jalviren.cashbook.R;

import java.util.List;

/**
 * desc : 资产设置Adapter：分组标题与资产台账一样，每个资产带编辑和删除按钮
 */
public class SettingAssetAdapter extends BaseSectionQuickAdapter {

	public SettingAssetAdapter(List<AssertSection> list, Activity activity) {
		super(R.layout.item_setting_asset, R.layout.item_asset_control_section_header, list);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, Object item) {
		// The base adapter is raw, so each item arrives as Object and is cast to AssertSection.
		helper.setText(R.id.tv_item_setting_asset_name, ((AssertSection) item).t.getName());
		helper.addOnClickListener(R.id.iv_item_setting_asset_section_edit, R.id.iv_item_setting_asset_section_delete);
	}

	@Override
	protected void convertHead(BaseViewHolder helper, SectionEntity item) {
		AssertSection section = (AssertSection) item;
		helper.setText(R.id.tv_item_asset_control_section_header_type, section.header);
		// The count is the size of the section's list, for example "3" over three assets.
		helper.setText(R.id.tv_item_asset_control_section_header_count, String.valueOf(section.getList().size()));
	}
}
