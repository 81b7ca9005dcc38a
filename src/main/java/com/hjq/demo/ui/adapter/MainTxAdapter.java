/*
 * Sectioned list adapter for the main screen's transaction records. Headers show a group's label
 * with income and spending totals; items show the platform, withdrawal type, arrival status,
 * amount, time, remark and target account. Amounts and platform names are replaced by asterisks
 * when the AppConfig display switches are off. A long press opens a one-option popup that changes
 * the record's status. The change is uploaded through RecordApi when the device is online and the
 * user is logged in, or saved locally otherwise, and a RecordChangedEvent is posted on EventBus.
 */
package com.hjq.demo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.helper.AmountMath;
import com.hjq.demo.helper.CheckRecordDao;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.RecordApi;
import com.hjq.demo.model.callback.ResultCallback;
import com.hjq.demo.model.lifecycle.LifecycleHelper;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.event.RecordChangedEvent;
import com.hjq.demo.widget.section.MainTxSection;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.UmengHelper;
import com.jalviren.cashbook.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 主页Adapter
 */
public class MainTxAdapter extends BaseSectionQuickAdapter {


	@Override
	protected void convert(@NonNull BaseViewHolder helper, Object item) {
		bindItem(helper, ((MainTxSection) item));
	}

	@Override
	protected void convertHead(BaseViewHolder helper, SectionEntity item) {
		bindHeader(helper, ((MainTxSection) item));
	}

	private MyActivity activity;

	public MainTxAdapter(MyActivity activity, List<MainTxSection> list) {
		super(R.layout.item_main_tx_section, R.layout.item_main_tx_section_header, list);
		this.activity = activity;
	}

	protected void bindHeader(BaseViewHolder helper, MainTxSection mainNormalSectionHeader) {
		helper.setText(R.id.tv_item_main_section_header_time, mainNormalSectionHeader.header);

		// Amounts with status 2 add to income and amounts with status 1 add to spending; any other
		// status is counted in neither total.
		String income = "0";
		String spending = "0";
		for (MainNormalSectionItem item : mainNormalSectionHeader.getList()) {
			if (item.getStatus() == 2) {
				income = AmountMath.add(income, item.getAmount());
			}
			if (item.getStatus() == 1) {
				spending = AmountMath.add(spending, item.getAmount());
			}
		}

		// Each title and its value are shown only when that total is non-zero. For example, a
		// group holding only status-1 records hides the income pair.
		helper.setGone(R.id.tv_item_main_section_header_income_title, AmountMath.compare(income, "0") != 0);
		helper.setGone(R.id.tv_item_main_section_header_income, AmountMath.compare(income, "0") != 0);
		helper.setText(R.id.tv_item_main_section_header_income, AppConfig.getInstance().isShowAmount() ? MoneyFormatter.format(income) : "****");

		helper.setGone(R.id.tv_item_main_section_header_spending_title, AmountMath.compare(spending, "0") != 0);
		helper.setGone(R.id.tv_item_main_section_header_spending, AmountMath.compare(spending, "0") != 0);
		helper.setText(R.id.tv_item_main_section_header_spending, AppConfig.getInstance().isShowAmount() ? MoneyFormatter.format(spending) : "****");

	}

	protected void bindItem(@NonNull BaseViewHolder helper, MainTxSection mainNormalItem) {
		MainNormalSectionItem item = mainNormalItem.t;


		// Masking replaces only the platform name; the account code is still appended after the
		// mask when one is present.
		String name = AppConfig.getInstance().isShowAccount() ? item.getPlatformName() : "****";


		helper.setText(R.id.tv_item_main_tx_section_name, !TextUtils.isEmpty(item.getPlatformAccountCode()) ? name + " - " + item.getPlatformAccountCode() : name);
		// Withdraw types 2 and 3 each get their own label and colour pair; every other value gets
		// the third style.
		if (item.getWithdrawType() == 2) {
			helper.setText(R.id.tv_item_main_tx_section_type, "本金");
			helper.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.color_FF6632));
			helper.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_ff6632);
		} else if (item.getWithdrawType() == 3) {
			helper.setText(R.id.tv_item_main_tx_section_type, "佣金");
			helper.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_primary);
			helper.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.colorPrimary));
		} else {
			helper.setText(R.id.tv_item_main_tx_section_type, "本佣");
			helper.setBackgroundRes(R.id.tv_item_main_tx_section_type, R.drawable.bg_rectangle_ffae3b);
			helper.setTextColor(R.id.tv_item_main_tx_section_type, activity.getResources().getColor(R.color.color_FFAE3B));
		}

		// Status 1 shows one icon, and every other status shows the other.
		if (item.getStatus() == 1) {
			helper.setImageResource(R.id.iv_item_main_tx_section_status, R.drawable.icon_whk);
		} else {
			helper.setImageResource(R.id.iv_item_main_tx_section_status, R.drawable.icon_yhk);
		}

		helper.setText(R.id.tv_item_main_tx_section_amount, AppConfig.getInstance().isShowAmount() ? MoneyFormatter.format(item.getAmount()) : "****");
		// The event date is read as epoch milliseconds and shown as hours and minutes only.
		String date = TimeUtils.millis2String(item.getEventDate(), "HH:mm");

		helper.setText(R.id.tv_item_main_tx_section_time, !TextUtils.isEmpty(item.getRemark()) ? date + "  备注：" + item.getRemark() : date);

		if (!TextUtils.isEmpty(item.getAssetAccountName())) {
			helper.setText(R.id.tv_item_main_tx_section_bank, "提现到" + item.getAssetAccountName());
		} else {
			helper.setText(R.id.tv_item_main_tx_section_bank, "");
		}

		// The listener is set again on every bind, so a recycled row acts on the record currently
		// bound to it rather than an earlier one.
		helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// The long press is reported as an analytics event before the menu opens.
				UmengHelper.onEvent(activity,"10009");
				showStatusMenu(activity, item, helper.itemView);
				// Returning true consumes the long press, so no click is delivered after it.
				return true;
			}
		});
	}

	private void showStatusMenu(MyActivity activity, MainNormalSectionItem item, View helper) {
		List<String> options = new ArrayList<>();
		// The single option offers the opposite of the current status, as handled in
		// onStatusMenuClick.
		if (item.getStatus() == 1) {
			options.add("状态修改为已到账");
		} else {
			options.add("状态修改为未到账");
		}
		ListPopupWindow listPopupWindow = new ListPopupWindow(activity);
		listPopupWindow.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, options));
		// The popup is half the row's width and anchored to the row. Being modal, it takes focus
		// and is dismissed by a touch outside it.
		listPopupWindow.setWidth(helper.getWidth() / 2);
		listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
		listPopupWindow.setAnchorView(helper);
		listPopupWindow.setModal(true);
		listPopupWindow.setOnItemClickListener((parent, view, position, id) -> onStatusMenuClick(item, activity, listPopupWindow, parent, view, position, id));
		listPopupWindow.show();
	}

	private void onStatusMenuClick(MainNormalSectionItem item, MyActivity activity, ListPopupWindow listPopupWindow, AdapterView parent, View view, int position, long id) {
		// The old status is captured before the change so that the upload's failure path can
		// restore it.
		int previousStatus = item.getStatus();
		// Only option 0 exists. Status 1 becomes 2, and any other value becomes 1; for example, 2
		// becomes 1.
		if (position == 0) {
			if (item.getStatus() == 1) {
				item.setStatus(2);
			} else {
				item.setStatus(1);
			}
		}
		saveRecord(activity, item, previousStatus);
		listPopupWindow.dismiss();

	}

	private void saveRecord(MyActivity activity, MainNormalSectionItem item, int previousStatus) {

		// Record type 3 and isSelf 1 are set on every status save, before either branch runs.
		item.setRecordType(3);

		item.setIsSelf(1);
		// The server path needs both a network connection and a login. On this path, the local
		// save and the event wait until the upload succeeds.
		if (NetworkUtils.isConnected() && AppConfig.getInstance().isLoggedIn()) {
			RecordApi
				.upload(item)
				.as(LifecycleHelper.bind(activity))
				.subscribe(new ResultCallback() {
					@Override
					public void onSuccess(Object o) {
						onRecordSaved((MainNormalSectionItem) o);
					}

					// 更新的是本地记录对象，返回的结果不使用
					public void onRecordSaved(MainNormalSectionItem result) {
						// The item is marked as synced and stored under the current user's id only
						// after the server has accepted it.
						item.setIsSync(1);
						item.setUserId(AppConfig.getInstance().getUser().getId());
						CheckRecordDao.save(item);
						EventBus.getDefault().post(new RecordChangedEvent());
					}

					@Override
					public void onFailure(String message) {
						// On failure a toast is shown and the in-memory item gets back its
						// previous status, since the change is not saved.
						item.setStatus(previousStatus);
						ToastUtils.show(message);
					}
				});
		} else {
			// Offline or logged out, the record is stored as unsynced. A logged-in user's record
			// gets their id and goes to the regular store; otherwise it goes to the local-only
			// store.
			if (AppConfig.getInstance().isLoggedIn()) {
				item.setUserId(AppConfig.getInstance().getUser().getId());
			}
			item.setIsSync(0);
			if (AppConfig.getInstance().isLoggedIn()) {
				CheckRecordDao.save(item);
			} else {
				CheckRecordDao.saveLocal(item);
			}
			// In both offline cases the event is posted right after the save, with no server round
			// trip.
			EventBus.getDefault().post(new RecordChangedEvent());
		}
	}

}
