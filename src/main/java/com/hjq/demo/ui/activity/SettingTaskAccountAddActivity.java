/*
 * Adds one task account: the user enters a name and picks a category, and the title bar's right
 * action sends both to the server. If the launching intent carries taskType and taskTypeName, that
 * category is fixed, and tapping the type row only explains the limit. Otherwise the row opens
 * SettingTaskTypeActivity so the user can pick a category. categoryCode is the value saveAccount
 * checks and sends, and it comes either from the extras or from the picker's reply. On success the
 * new account is also stored locally, and the screen closes with a fixed result code.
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
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.TaskAccountApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.TaskAccountParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.widget.layout.SettingBar;

/**
 * 添加任务账号界面
 */
public final class SettingTaskAccountAddActivity extends MyActivity {
    @BindView(R.id.sb_setting_task_account_add_type)
    SettingBar mSbType;

    @BindView(R.id.et_setting_task_account_add)
    EditText mEtAccount;

    private String taskType;
    private String taskTypeName;
    private String categoryCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_task_account_add;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        // Both extras must be non-empty to preset the category. If either one is missing, the user
        // has to pick the category.
        taskType = intent.getStringExtra("taskType");
        taskTypeName = intent.getStringExtra("taskTypeName");
        if (!TextUtils.isEmpty(taskType) && !TextUtils.isEmpty(taskTypeName)) {
            categoryCode = taskType;
            mSbType.setRightText(taskTypeName);
        }
    }

    @Override
    public void onRightClick(View view) {
        saveAccount();
    }

    /**
     * {@link View.OnClickListener}
     */
    @OnClick({R.id.sb_setting_task_account_add_type})
    public void OnClick(View view) {
        if (view.getId() == R.id.sb_setting_task_account_add_type) {
            // 打开选择账号类型界面
            if (!TextUtils.isEmpty(taskType) && !TextUtils.isEmpty(taskTypeName)) {
                new ConfirmDialog2.Builder(this)
                        .setTitle("提示")
                        .setMessage("您当前只能添加" + taskTypeName + "类型的账号，如要添加其他类型，请返回记账页面，选择其他类型")
                        .setCancelText(null)
                        .setListener(new ConfirmDialog2.ConfirmListener() {
                            @Override
                            public void onConfirm(final BaseDialog dialog) {

                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
            } else {
                startActivityForResult(SettingTaskTypeActivity.class, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // The picker replies with code 0 plus the chosen name and code. A plain
                        // back press returns no data, and this check filters that case out.
                        if (data == null || resultCode != 0) {
                            return;
                        }
                        mSbType.setRightText(data.getStringExtra("name"));
                        categoryCode = data.getStringExtra("code");
                    }
                });
            }
        }
    }

    private void saveAccount() {
        if (TextUtils.isEmpty(categoryCode)) {
            toast("请选择账号类型");
            return;
        }
        // The name is trimmed both for this check and for the value that is sent, so input made
        // only of whitespace is rejected.
        if (TextUtils.isEmpty(mEtAccount.getText().toString().trim())) {
            toast("账号名称不能为空");
            return;
        }
        TaskAccountParams p = new TaskAccountParams();
        p.setAccount(mEtAccount.getText().toString().trim());
        p.setCategoryCode(categoryCode);
        TaskAccountApi.addTaskAccount(p).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object o) {
                TaskAccountEntity tTaskAccount = (TaskAccountEntity) o;
                // The returned entity is given the current user's id before it is stored in the
                // local database.
                tTaskAccount.setUserId(UserPrefs.getInstance().getUser().getId());
                CashbookDatabase.saveTaskAccount(tTaskAccount);
                toast("添加成功");
                // The caller uses this result code to decide whether to react to the new account.
                SettingTaskAccountAddActivity.this.setResult(0x111999);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        });
    }
}
