/*
 * Form screen that creates a new platform account. initView takes the platform name and code from
 * the launching intent. If no name came in, tapping the platform row opens CategoryControlActivity
 * to pick a platform and stores the returned code. Otherwise the tap only shows a dialog saying
 * that accounts can be added for that platform only. The title bar's right button runs
 * saveAccount, which needs a platform code and a non-blank name, posts them to
 * TaskAccountApi.addPlatformAccount, and closes the screen on success.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.model.api.TaskAccountApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.PlatformAccountParams;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.widget.layout.SettingBar;

public final class SettingPlatformAccountAddActivity extends MyActivity {

    @BindView(R.id.sb_setting_platform_account_add_type)
    SettingBar mSbType;
    @BindView(R.id.et_setting_platform_account_add)
    EditText mEtAccount;
    /**
     * Set only from the intent; picking a platform does not change it, so the platform row keeps
     * reopening the picker.
     */
    private String platformName;
    private String platformCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_platform_account_add;
    }

    @OnClick(R.id.sb_setting_platform_account_add_type)
    public void OnClick(View view){
        if(view.getId() == R.id.sb_setting_platform_account_add_type){
            if(TextUtils.isEmpty(platformName)){
                Intent intentPlatform = new Intent(this, CategoryControlActivity.class);
                intentPlatform.putExtra("type", "other");
                intentPlatform.putExtra("cashbookTypeCode",
                    CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
                intentPlatform.putExtra("cashbookTypeId",
                    CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
                startActivityForResult(intentPlatform, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Only a non-null result with code 10003 is used. The category's code
                        // fills platformCode and its name is shown on the row.
                        if(data != null && resultCode == 10003){
                            CategoryItem item = data.getParcelableExtra("category");
                            platformCode = item.getCode();
                            mSbType.setRightText(item.getName());
                        }
                    }
                });
            }else{
                new ConfirmDialog2.Builder(this)
                    .setTitle("提示")
                    .setMessage("您当前只能添加"+platformName+"平台的账号，" +
                            "如要添加其他平台账号，请返回记账页面，选择其他平台")
                    .setCancelText(null)
                    .setListener(new ConfirmDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {

                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();
            }
        }
    }

    @Override
    protected void initView() {
        // Either extra may be absent. A missing name leaves the picker path enabled in OnClick.
        platformName = getIntent().getStringExtra("name");
        platformCode = getIntent().getStringExtra("code");
        mSbType.setRightText(platformName);

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onRightClick(View v) {
        saveAccount();
    }

    private void saveAccount() {
        // A code from the intent or from the picker passes this check.
        if(TextUtils.isEmpty(platformCode)){
            toast("请选择账号平台");
            return;
        }

        // Input is trimmed, so a name made only of spaces is rejected, and the trimmed text is
        // what gets sent.
        if(TextUtils.isEmpty(mEtAccount.getText().toString().trim())){
            toast("账号名称不能为空");
            return;
        }

        PlatformAccountParams params = new PlatformAccountParams();
        params.setAccount(mEtAccount.getText().toString().trim());
        params.setPlatformCode(platformCode);
        TaskAccountApi.addPlatformAccount(params)
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver<PlatformAccountItem>() {
                @Override
                public void onSuccess(PlatformAccountItem apiResult) {
                    toast("添加成功");
                    // Finishing returns to the account list, which reloads in onResume and shows
                    // the new account.
                    finish();
                }

                @Override
                public void onFailure(String error) {
                    toast(error);
                }
            });
    }

}
