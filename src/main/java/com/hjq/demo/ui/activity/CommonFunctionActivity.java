/*
 * Shows a settings menu whose items each open another activity, plus two switches backed by
 * UserPrefs. Both switches start from the stored values and share one change listener. The
 * vibration switch saves its value locally right away. The remember-asset switch first uploads the
 * choice to the server and saves the preference only on success; on failure it flips the switch
 * back without firing the listener again.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.UserHabitParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.widget.view.SwitchButton;

/**
 * 说明 常用功能
 */
public final class CommonFunctionActivity extends MyActivity implements SwitchButton.OnCheckedChangeListener {

	@BindView(R.id.sw_common_function_remember_asset)
	SwitchButton mSwRememberAsset;
	@BindView(R.id.sw_common_function_vibration)
	SwitchButton mSwOpenVibration;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_common_function;
	}

	/**
	 * Nothing to load here; the switch states come from local prefs in initView.
	 */
	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		// Each listener is attached after its initial state is set, so restoring the stored value
		// does not trigger an upload.
		mSwRememberAsset.setChecked(UserPrefs.getInstance().isRememberLastAsset());
		mSwRememberAsset.setOnCheckedChangeListener(this);
		mSwOpenVibration.setChecked(UserPrefs.getInstance().isRecordVibration());
		mSwOpenVibration.setOnCheckedChangeListener(this);
	}

	@OnClick({R.id.sb_setting_category_normal, R.id.sb_setting_category_brush,
			R.id.sb_setting_remind, R.id.sb_common_bill_import,
			R.id.sb_common_bill_export, R.id.sb_common_recycle_bin,
			R.id.sb_setting_asset, R.id.sb_common_batch,
			R.id.sb_setting_platform_account, R.id.sb_setting_task_account})
	public void OnClick(View view) {
		// There is no default case, so any other id does nothing.
		switch (view.getId()) {
			case R.id.sb_setting_category_normal://普通类型
				startActivity(SettingCategoryNormalActivity.class);
				break;
			case R.id.sb_setting_category_brush://网赚类型
				startActivity(SettingCategoryBrushActivity.class);
				break;
			case R.id.sb_setting_remind://提醒设置
				startActivity(SettingRemindControlActivity.class);
				break;
			case R.id.sb_common_bill_import://账单导入
				startActivity(BillImportActivity.class);
				break;
			case R.id.sb_common_bill_export://账单导出
				startActivity(BillExportActivity.class);
				break;
			case R.id.sb_common_recycle_bin://回收站
				startActivity(RecycleBinActivity.class);
				break;
			case R.id.sb_setting_asset://资产
				startActivity(SettingAssetActivity.class);
				break;
			case R.id.sb_common_batch://批量修改
				startActivity(BatchActivity.class);
				break;
			case R.id.sb_setting_platform_account://平台账号
				startActivity(SettingPlatformAccountActivity.class);
				break;
			case R.id.sb_setting_task_account://任务账号
				startActivity(SettingTaskAccountActivity.class);
				break;
		}
	}

	@Override
	public void onCheckedChanged(SwitchButton button, boolean isChecked) {
		if (button == mSwRememberAsset) {
			saveLastAccount(button, isChecked);
		} else if (button == mSwOpenVibration) {
			UserPrefs.getInstance().setRecordVibration(isChecked);
		}
	}

	/**
	 * 保存用户常用习惯
	 */
	private void saveLastAccount(final SwitchButton button, final boolean isChecked) {
		showDialog();
		UserHabitParams params = new UserHabitParams();
		// The server receives the switch state as 1 for on and 0 for off.
		params.setIsLastAccount(isChecked ? 1 : 0);
		MiscApi.uploadUserHabit(params)
				.as(RxLifecycleUtils.bindUntilDestroy(this))
				.subscribe(new SingleApiObserver() {
					@Override
					public void onSuccess(Object response) {
						handleSuccess((String) response);
					}

					private void handleSuccess(String s) {
						// The local preference changes only after the server accepts the value, so
						// local and server state stay in step.
						UserPrefs.getInstance().setRememberLastAsset(isChecked);
						hideDialog();
						toast("修改成功");
					}

					@Override
					public void onFailure(String message) {
						hideDialog();
						toast(message);
						// Passes the attempted state, which revertSwitch inverts to restore the
						// previous position.
						revertSwitch(button, isChecked);
					}
				});
	}

	private void revertSwitch(SwitchButton button, boolean isChecked) {
		// Detaching the listener first keeps the reverting setChecked from calling
		// onCheckedChanged and starting another upload.
		button.setOnCheckedChangeListener(null);
		button.setChecked(!isChecked);
		button.setOnCheckedChangeListener(this);
	}
}
