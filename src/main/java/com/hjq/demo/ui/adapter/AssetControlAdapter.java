/*
 * Sectioned RecyclerView adapter for asset accounts. BaseSectionQuickAdapter sends header entries
 * to convertHead and account entries to convert; both cast the entry to AssertSection and fill the
 * header layout or the item layout. A header shows the group name, the number of accounts in it
 * and the sum of their balances. An item shows a drawable chosen by its account type code, plus
 * its name, remark and formatted balance.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.helper.AmountMath;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.widget.section.AssertSection;
import com.jalviren.cashbook.R;

import java.util.List;

/**
 * desc : 资产台账Adapter
 */
public class AssetControlAdapter extends BaseSectionQuickAdapter {

	@Override
	protected void convert(@NonNull BaseViewHolder helper, Object item) {
		bindItem(helper, ((AssertSection) item));
	}

	@Override
	protected void convertHead(BaseViewHolder helper, SectionEntity item) {
		bindHeader(helper, ((AssertSection) item));
	}

	private Activity activity;

	public AssetControlAdapter(List<AssertSection> list, Activity activity) {
		super(R.layout.item_asset_control_section, R.layout.item_asset_control_section_header, list);
		this.activity = activity;
	}

	protected void bindHeader(BaseViewHolder helper, AssertSection assertNormalSectionHeader) {
		helper.setText(R.id.tv_item_asset_control_section_header_type, assertNormalSectionHeader.header);

		// Balances are added as strings through AmountMath, starting from "0", so a group with no
		// accounts shows that starting value.
		String balance = "0";
		for (AssertAccountItem item : assertNormalSectionHeader.getList()) {
			balance = AmountMath.add(balance, item.getBalance());
		}
		helper.setText(R.id.tv_item_asset_control_section_header_count, String.valueOf(assertNormalSectionHeader.getList().size()));
		helper.setText(R.id.tv_item_asset_control_section_header_balance, MoneyFormatter.format(balance));

	}

	protected void bindItem(@NonNull BaseViewHolder helper, AssertSection assertNormalItem) {
		String iconCode = assertNormalItem.t.getTypeCode();
		// The icon is looked up by name: the lowercased type code must match a drawable resource
		// in the app package, and getIdentifier returns 0 when nothing matches.
		int iconResourceId = activity.getResources().getIdentifier(iconCode.toLowerCase(), "drawable", activity.getPackageName());
		helper.setImageResource(R.id.iv_item_asset_control_section, iconResourceId);

		// The code appears in parentheses after the name only for debit card and credit card
		// accounts that have a non-empty code.
		if (!TextUtils.isEmpty(assertNormalItem.t.getCode()) && (assertNormalItem.t.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode())
			|| assertNormalItem.t.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode()))) {
			helper.setText(R.id.tv_item_asset_control_section_name, assertNormalItem.t.getName() + "  (" + assertNormalItem.t.getCode() + ")");
		} else {
			helper.setText(R.id.tv_item_asset_control_section_name, assertNormalItem.t.getName());
		}
		helper.setText(R.id.tv_item_asset_control_section_remark, assertNormalItem.t.getRemark());
		helper.setText(R.id.tv_item_asset_control_section_amount, MoneyFormatter.format(assertNormalItem.t.getBalance()));

	}

}
