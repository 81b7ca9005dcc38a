/*
 * Lets the user bind a phone number's platform accounts to a brush-type cashbook, or change or
 * remove an existing binding. initView reads intent extras that choose add or edit mode and sets
 * up the platform list; tapping a row flips that item's isBind flag between 0 and 1. initData
 * loads all cashbooks, keeping only brush-type ones for the picker, and loads the bindable
 * platforms into the shared lists. The confirm click checks the cashbook, an 11-character phone
 * and a code, gathers the flagged platform codes, and sends them through bindPlatforms in add mode
 * or unbindPlatforms in edit mode, finishing the screen on success.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.OnKeyboardListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.entity.BindPlatformInfo;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.model.api.CashbookApi;
import com.hjq.demo.model.api.LoginService;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.ListDialog;
import com.hjq.demo.widget.DividerDecoration;
import com.hjq.widget.view.CountdownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 说明 网赚账本平台账号绑定
 */
public final class CommonBrushBindOperationActivity extends MyActivity {
	@BindView(R.id.title_bar)
	TitleBar mTitleBar;
	@BindView(R.id.rv_common_brush_bind_operation)
	RecyclerView mRv;
	@BindView(R.id.tv_common_brush_bind_operation_cashbook)
	TextView mTvCashbookName;
	@BindView(R.id.tv_common_brush_bind_operation_ps)
	TextView mTvPs;
	@BindView(R.id.et_common_brush_bind_operation_mobile)
	EditText mEtMobile;
	@BindView(R.id.et_common_brush_bind_operation_code)
	EditText mEtCode;
	@BindView(R.id.cv_brush_bind_countdown)
	CountdownView mCvCountdown;
	@BindView(R.id.tv_confirm)
	TextView mTvConfirm;

	private boolean isAddMode;//是否添加记录，true为添加记录，false为编辑
	private int oldCashbookId;//老账本
	private String platformPhone;//手机号
	/**
	 * Backs the adapter directly, so the handlers clear and refill this same list object and then
	 * notify the adapter rather than replace it.
	 */
	private ArrayList<BindPlatformInfo> platforms = new ArrayList<>();
	/**
	 * Holds only brush-type cashbooks, in server order; the picker's positions index straight into
	 * it.
	 */
	private ArrayList<AccountBookItem> cashbooks = new ArrayList<>();
	private BindPlatformAdapter adapter;
	/**
	 * Cashbook to submit; it starts as oldCashbookId, so it is -1 in add mode until the picker
	 * sets it, and the confirm click rejects -1.
	 */
	private int cashbookId = -1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_common_brush_bind_operation;
	}

	@Override
	protected void initView() {
		//初始化沉浸式
		getStatusBarConfig().statusBarView(R.id.title_bar)
				.keyboardEnable(true)
				.setOnKeyboardListener(new OnKeyboardListener() {
					// Hides the confirm button while the soft keyboard is up and shows it again
					// when the keyboard closes.
					@Override
					public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
						if (isPopup) {
							mTvConfirm.setVisibility(View.GONE);
						} else {
							mTvConfirm.setVisibility(View.VISIBLE);
						}
					}
				})
				.init();
		// Missing extras default to add mode and an old cashbook id of -1.
		isAddMode = getIntent().getBooleanExtra("isAdd", true);
		oldCashbookId = getIntent().getIntExtra("oldCashbookId", -1);
		platformPhone = getIntent().getStringExtra("platformPhone");
		cashbookId = oldCashbookId;
		// In edit mode the phone comes from the existing binding and cannot be edited, so every
		// request uses that same number.
		if (!isAddMode) {
			mEtMobile.setText(platformPhone);
			mEtMobile.setEnabled(false);
		}

		mRv.setLayoutManager(new LinearLayoutManager(this));
		mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider_45));
		adapter = new BindPlatformAdapter(platforms);
		mRv.setAdapter(adapter);

		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Flips the flag: 1 becomes 0 and any other value becomes 1;
				// getSelectedPlatformCodes later reads these flags.
				BindPlatformInfo info = platforms.get(position);
				if (info.getIsBind() == 1) {
					info.setIsBind(0);
				} else {
					info.setIsBind(1);
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void initData() {
		//判断网络是否已连接
		if (!NetworkUtils.isConnected()) {
			showNetworkError();
			return;
		}
		CashbookApi.getCashbookList()
				.as(RxLifecycleUtils.bindUntilDestroy(this))
				.subscribe(new SingleApiObserver() {
					@Override
					public void onSuccess(Object response) {
						handleAccountBooks((AccountBookList) response);
					}

					@Override
					public void onFailure(String message) {
						toast(message);
					}

					private void handleAccountBooks(AccountBookList list) {
						cashbooks.clear();
						if (list != null) {
							for (AccountBookItem item : list.getAppersList()) {
								// In edit mode this shows the current cashbook's name, taken from
								// the full list, so it is set even when that cashbook is not
								// brush-type.
								if (!isAddMode && item.getId().intValue() == oldCashbookId) {
									mTvCashbookName.setText(item.getName());
								}
								if (item.getTypeCode().equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
									cashbooks.add(item);
								}
							}
						}
					}
				});
		// The local cashbookId shadows the field and leaves it unchanged. Add mode queries with an
		// empty phone and a null id, while edit mode passes the existing phone and cashbook.
		String phone = "";
		Integer cashbookId = null;
		if (!isAddMode) {
			phone = platformPhone;
			cashbookId = oldCashbookId;
		}
		// Runs alongside the cashbook request; each callback fills its own list, so it does not
		// matter which one finishes first.
		UserApi.getBindPlatforms(phone, cashbookId)
				.as(RxLifecycleUtils.bindUntilDestroy(this))
				.subscribe(new SingleApiObserver() {
					@Override
					public void onSuccess(Object response) {
						handleBindPlatforms((List<BindPlatformInfo>) response);
					}

					@Override
					public void onFailure(String message) {
						toast(message);
						hideDialog();
					}

					private void handleBindPlatforms(List<BindPlatformInfo> infoList) {
						platforms.clear();
						if (infoList != null) {
							// Edit mode keeps the server's isBind flags; add mode sets every flag
							// to 0 so nothing starts selected.
							if (!isAddMode) {//编辑模式
								platforms.addAll(infoList);
							} else {//添加模式
								for (BindPlatformInfo info : infoList) {
									info.setIsBind(0);
									platforms.add(info);
								}
							}
						}
						adapter.notifyDataSetChanged();
						hideDialog();
					}
				});
	}

	@OnClick({R.id.ll_common_brush_bind_operation_cashbook, R.id.cv_brush_bind_countdown, R.id.tv_confirm})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.ll_common_brush_bind_operation_cashbook://选择账本
				// The picker needs at least one brush-type cashbook, which also covers the case
				// where the list has not loaded yet.
				if (cashbooks.size() == 0) {
					toast("请创建网赚账本后再进行绑定");
					return;
				}
				showCashbookPicker();
				break;
			case R.id.cv_brush_bind_countdown://倒计时
				// A code is requested only for an 11-character number; otherwise the countdown is
				// reset and an error is shown.
				if (!TextUtils.isEmpty(mEtMobile.getText().toString()) && mEtMobile.getText().toString().length() == 11) {
					requestSmsCode();
				} else {
					mCvCountdown.resetState();
					toast(R.string.common_phone_input_error);
				}
				break;
			case R.id.tv_confirm:
				if (cashbookId == -1) {
					toast("请选择绑定的账本");
					return;
				}
				final String phone = mEtMobile.getText().toString();
				if (TextUtils.isEmpty(mEtMobile.getText().toString()) || mEtMobile.getText().toString().length() != 11) {
					toast("请输入正确手机号码");
					return;
				}
				String code = mEtCode.getText().toString();
				if (TextUtils.isEmpty(code)) {
					toast("请输入验证码");
					return;
				}
				// An empty selection is an error in add mode. In edit mode it asks for
				// confirmation and then calls unbindPlatforms with an empty code list.
				final ArrayList<String> platformCodes = getSelectedPlatformCodes();
				if (platformCodes.size() == 0) {
					if (isAddMode) {
						toast("绑定平台不能为空");
					} else {
						showUnbindConfirm(platformCodes, phone, code);
					}
					return;
				}

				if (isAddMode) {
					bindPlatforms(platformCodes, phone, code);
				} else {
					unbindPlatforms(platformCodes, phone, code);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 解绑确认弹窗
	 */
	private void showUnbindConfirm(final ArrayList<String> platformCodes, final String phone, final String code) {
		// Only the confirm button sends the request; cancelling leaves the screen as it is.
		new ConfirmDialog2.Builder(this)
				.setTitle("取消绑定")
				.setMessage("您未选择绑定平台，点击继续将进行解绑操作，请确认")
				.setConfirm("继续")
				.setCancel("取消")
				.setListener(new ConfirmDialog2.ConfirmListener() {
					@Override
					public void onConfirm(BaseDialog dialog) {
						unbindPlatforms(platformCodes, phone, code);
					}

					@Override
					public void onCancel(BaseDialog dialog) {

					}
				})
				.show();
	}


	/**
	 * 绑定平台
	 */
	private void bindPlatforms(ArrayList<String> platformCodes, final String phone, String code) {
		HashMap<String, String> map = new HashMap<>();
		map.put("cashbookId", String.valueOf(cashbookId));
		map.put("platformPhone", String.valueOf(phone));
		// An empty list sends an empty string. The substring below would throw on an empty
		// builder, since its end index would be -1.
		if (platformCodes.size() == 0) {
			map.put("platformCodes", "");
		} else {
			StringBuilder sb = new StringBuilder();
			for (String s : platformCodes) {
				sb.append(s);
				sb.append(",");
			}
			// Drops the trailing comma: for codes [a, b] the builder holds "a,b," and this gives
			// "a,b".
			String codeStr = sb.toString().substring(0, sb.toString().length() - 1);
			map.put("platformCodes", codeStr);
		}
		map.put("smsCode", code);

		UserApi.updateSettings(map)
				.as(RxLifecycleUtils.bindUntilDestroy(this))
				.subscribe(new SingleApiObserver() {
					@Override
					public void onSuccess(Object response) {
						handleBindSuccess((String) response);
					}

					@Override
					public void onFailure(String message) {
						toast(message);
					}

					private void handleBindSuccess(String result) {
						toast("绑定成功");
						CommonBrushBindOperationActivity.this.finish();
					}
				});
	}


	/**
	 * 修改绑定平台，未选择平台时为解绑
	 */
	private void unbindPlatforms(final ArrayList<String> platformCodes, String phone, String code) {
		HashMap<String, String> map = new HashMap<>();
		// Sends both the new and the old cashbook id. newCashbookId is the picker's choice, or the
		// old id if the user never changed it.
		map.put("newCashbookId", String.valueOf(cashbookId));
		map.put("oldCashbookId", String.valueOf(oldCashbookId));
		map.put("platformPhone", String.valueOf(phone));
		if (platformCodes.size() == 0) {
			map.put("platformCodes", "");
		} else {
			StringBuilder sb = new StringBuilder();
			for (String s : platformCodes) {
				sb.append(s);
				sb.append(",");
			}
			String codeStr = sb.toString().substring(0, sb.toString().length() - 1);
			map.put("platformCodes", codeStr);
		}
		map.put("smsCode", code);
		UserApi.submitBinding(map)
				.as(RxLifecycleUtils.bindUntilDestroy(this))
				.subscribe(new SingleApiObserver() {
					@Override
					public void onSuccess(Object response) {
						handleUnbindSuccess((String) response);
					}

					@Override
					public void onFailure(String message) {
						toast(message);
					}

					private void handleUnbindSuccess(String result) {
						// An empty code list means every platform was unbound, so the toast
						// reports unbinding rather than binding.
						if (platformCodes.size() == 0) {
							toast("解绑成功");
						} else {
							toast("绑定成功");
						}
						CommonBrushBindOperationActivity.this.finish();
					}
				});
	}

	/**
	 * Collects the codes of platforms whose isBind is exactly 1, in list order.
	 */
	private ArrayList<String> getSelectedPlatformCodes() {
		ArrayList<String> result = new ArrayList<>();
		for (BindPlatformInfo info : platforms) {
			if (info.getIsBind() == 1) {
				result.add(info.getPlatformCode());
			}
		}
		return result;
	}

	/**
	 * 选择账本
	 */
	private void showCashbookPicker() {
		List<String> data = new ArrayList<>();
		for (AccountBookItem item : cashbooks) {
			data.add(item.getName());
		}
		ListDialog.ListDialogBuilder builder = new ListDialog.ListDialogBuilder(this);
		// 8 is the value of View.GONE, so the cancel button is hidden.
		builder.setCancelVisibility(8)
				.setGravity(Gravity.CENTER)
				.setList(data)
				.setListener(new ListDialog.ListDialogListener() {
					@Override
					public void onSelected(BaseDialog dialog, int position, Object item) {
						// The position indexes cashbooks directly because data was built from it
						// in the same order.
						cashbookId = cashbooks.get(position).getId();
						mTvCashbookName.setText(cashbooks.get(position).getName());
					}

					@Override
					public void onCancel(BaseDialog dialog) {
					}
				})
				.show();
	}

	/**
	 * 请求获取验证码
	 */
	private void requestSmsCode() {
		// On failure the countdown is reset so the user can ask for a code again.
		LoginService.requestVerifyCode("sms", mEtMobile.getText().toString())
				.as(RxLifecycleUtils.bindUntilDestroy(this))
				.subscribe(new SingleApiObserver() {
					@Override
					public void onSuccess(Object response) {
						handleSmsSent((String) response);

					}

					@Override
					public void onFailure(String message) {
						mCvCountdown.resetState();
						toast(message);
					}

					private void handleSmsSent(String result) {
						toast(R.string.common_code_send_hint);
					}
				});
	}

	/**
	 * 平台账号适配器
	 */
	class BindPlatformAdapter extends BaseQuickAdapter {

		/**
		 * Casts each raw item to BindPlatformInfo and passes it to bindItem.
		 */
		@Override
		protected void convert(@NonNull BaseViewHolder helper, Object item) {
			bindItem(helper, (BindPlatformInfo) item);
		}

		public BindPlatformAdapter(@Nullable List<BindPlatformInfo> data) {
			super(R.layout.item_common_brush_bind_operation, data);
		}

		/**
		 * isBind 0 shows icon_xz2 and any other value shows icon_xz1, next to the platform's
		 * display name.
		 */
		protected void bindItem(@NonNull BaseViewHolder helper, BindPlatformInfo item) {
			if (item.getIsBind() == 0) {
				helper.setImageResource(R.id.iv_item_common_brush_bind_operation, R.drawable.icon_xz2);
			} else {
				helper.setImageResource(R.id.iv_item_common_brush_bind_operation, R.drawable.icon_xz1);
			}
			helper.setText(R.id.tv_item_common_brush_bind_operation, item.getPlatformCodeName());
		}
	}
}
