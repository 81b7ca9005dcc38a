/*
 * Edits one asset account passed in as the "data" extra. initData fills the form from it and uses
 * the account's parent type code to show a card number row, a user name row or neither. The
 * bottom-left button asks for confirmation and deletes the asset; the bottom-right button
 * validates the form and saves it. Both paths update the local database only after the server
 * succeeds, then set a result code and finish, and a save also posts events so list screens
 * reload. The codeEditable flag set in initData decides whether save sends a code at all.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.model.api.AssetApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.AssetParams;
import com.hjq.demo.other.event.AssetUpdateEvent;
import com.hjq.demo.other.event.CountLabelHolder;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.widget.AmountInputFilter;

import org.greenrobot.eventbus.EventBus;

public final class SettingAssetEditActivity extends MyActivity {

    @BindView(R.id.ll_setting_asset_edit_code)
    LinearLayout mLlCode;
    @BindView(R.id.ll_setting_asset_edit_username)
    LinearLayout mLlUserName;
    @BindView(R.id.et_setting_asset_edit_name)
    EditText mEtName;
    @BindView(R.id.et_setting_asset_edit_code)
    EditText mEtCode;
    @BindView(R.id.et_setting_asset_edit_amount)
    EditText mEtAmount;
    @BindView(R.id.et_setting_asset_edit_username)
    EditText mEtUserName;
    @BindView(R.id.et_setting_asset_edit_remark)
    EditText mEtRemark;

    /**
     * Result codes returned to the caller: a delete sets this one with no data, and a successful
     * save sets RESULT_UPDATED with name and amount extras.
     */
    public static final int RESULT_DELETED = 4097; //删除
    public static final int RESULT_UPDATED = 4096; // 更新

    private AssertAccountItem asset;
    /**
     * True for card and network account types; when false, save leaves the code unset in the
     * request.
     */
    private boolean codeEditable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settring_asset_edit;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Requires the "data" extra; without it asset is null and the next line fails.
        asset = getIntent().getParcelableExtra("data");
        mEtName.setText(asset.getName());
        mEtRemark.setText(asset.getRemark());
        // Shows the balance rounded to two decimal places through DecimalUtils.round.
        mEtAmount.setText(DecimalUtils.round(asset.getBalance(), 2));
        // AmountInputFilter restricts what may be typed into the amount field.
        mEtAmount.setFilters(new InputFilter[]{new AmountInputFilter()});
        mEtAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, a zero written as 0.00, 0.0, 0. or 0 is cleared so the user can type a
                // new amount without deleting it first; any other value, such as 0.50, is kept.
                if (hasFocus) {
                    if (mEtAmount.getText().toString().equals("0.00")
                            || mEtAmount.getText().toString().equals("0.0")
                            || mEtAmount.getText().toString().equals("0.")
                            || mEtAmount.getText().toString().equals("0"))
                        mEtAmount.setText("");
                }
            }
        });

        // Debit and credit cards show the code row and preload the code. Network accounts show the
        // user name row and preload the same code value as the user name. All other types hide
        // both rows.
        if (asset.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode()) || asset.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode())) {
            // 借记卡、信用卡
            mLlCode.setVisibility(View.VISIBLE);
            mLlUserName.setVisibility(View.GONE);
            mEtCode.setText(asset.getCode());
            codeEditable = true;
        } else if (asset.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_NETWORK_ACCOUNT.getCode())) {
            // 网络账户
            mLlCode.setVisibility(View.GONE);
            mLlUserName.setVisibility(View.VISIBLE);
            mEtUserName.setText(asset.getCode());
            codeEditable = true;
        } else {
            mLlCode.setVisibility(View.GONE);
            mLlUserName.setVisibility(View.GONE);
            codeEditable = false;
        }
    }

    @OnClick({R.id.tv_bottom_left, R.id.tv_bottom_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_left:
                confirmDelete();
                break;
            case R.id.tv_bottom_right:
                save();
                break;
        }
    }

    /**
     * Each check stops at the first failure with a toast and sends no request.
     */
    private void save() {
        if (!NetworkUtils.isConnected()) {
            toast(R.string.network_unavailable);
            return;
        }
        final String name = mEtName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast("请输入正确的资产名称");
            return;
        }
        AssetParams p = new AssetParams();
        p.setId(asset.getId());
        p.setName(name);
        final String amount = mEtAmount.getText().toString();
        // An empty amount is sent as "0", but on success the raw text, which may be empty, is what
        // goes to the local database and the result extras.
        if (!TextUtils.isEmpty(amount)) {
            p.setBalance(amount);
        } else {
            p.setBalance("0");
        }

        if (codeEditable) {
            String id;
            // Network accounts take the code from the user name field and only require it to be
            // non-empty.
            if (asset.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_NETWORK_ACCOUNT.getCode())) {
                id = mEtUserName.getText().toString();
                if (TextUtils.isEmpty(id)) {
                    toast("请输入正确的用户名");
                    return;
                }
            } else {
                id = mEtCode.getText().toString();
                // Card codes must be exactly four characters: 1234 passes, while 123 or 12345 is
                // rejected.
                if (TextUtils.isEmpty(id) || id.length() != 4) {
                    toast("请输入正确的卡号");
                    return;
                }
            }

            p.setCode(id);
        }
        // The remark is sent only when non-empty, so clearing it leaves the field unset in the
        // request.
        if (!TextUtils.isEmpty(mEtRemark.getText().toString())) {
            p.setRemark(mEtRemark.getText().toString());
        }
        AssetApi.saveAsset(p)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        onSaved((Integer) result);
                    }

                    public void onSaved(Integer result) {
                        // The local record gets the new name and amount text; the code and remark
                        // are not written here.
                        CashbookDatabase.updateAssetAccount(asset, name, amount);
                        EventBus.getDefault().post(new AssetUpdateEvent());
                        // The server's integer result is posted together with the new name in a
                        // CountLabelHolder.
                        EventBus.getDefault().post(new CountLabelHolder(result, name));
                        Intent intent = new Intent();
                        intent.putExtra("name", name);
                        intent.putExtra("amount", amount);
                        setResult(RESULT_UPDATED, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }
                });
    }

    private void confirmDelete() {
        new ConfirmDialog2.Builder(this)
                .title("删除资产")
                .content("是否删除资产")
                .cancelText("取消")
                .confirmText("确认")
                .listener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        deleteAsset();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void deleteAsset() {
        AssetApi.deleteAsset(asset.getId())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        onDeleted((Integer) result);
                    }

                    // Runs after the server confirms: the local record is removed, RESULT_DELETED
                    // is returned with no data, and the screen closes.
                    public void onDeleted(Integer result) {
                        CashbookDatabase.deleteAssetAccount(asset.getId());
                        setResult(RESULT_DELETED);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }
                });
    }
}
