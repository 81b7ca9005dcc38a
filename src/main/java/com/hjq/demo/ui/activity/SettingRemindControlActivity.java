/*
 * Lets the user turn five push notification types on or off, each switch mirrored by a flag in
 * UserPrefs. initView seeds the switches from UserPrefs before attaching the listener. A toggle
 * goes through onCheckedChanged, which records the type in switchType, to pushSwitchState.
 * pushSwitchState sends a WechatPushSwitchParams request with only that type's field set to 1 or
 * 0. On success the matching UserPrefs flag is written. On failure the switch is flipped back
 * without sending another request, and two specific failure messages open a dialog instead of a
 * toast.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.WechatPushSwitchData;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.WechatPushSwitchParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.dialog.ConfirmDialog;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.widget.view.SwitchButton;

public final class SettingRemindControlActivity extends MyActivity implements SwitchButton.OnCheckedChangeListener {

    @BindView(R.id.sw_setting_remind_control_exception)
    SwitchButton mSwException;
    @BindView(R.id.sw_setting_remind_control_return)
    SwitchButton mSwReturn;
    @BindView(R.id.sw_setting_remind_control_order)
    SwitchButton mSwOrder;
    @BindView(R.id.sw_setting_remind_control_task_audit)
    SwitchButton mSwTaskAudit;
    @BindView(R.id.sw_setting_remind_control_withdraw)
    SwitchButton mSwWithdraw;

    /**
     * Codes that link a switch id to its params field and its UserPrefs setter. They are only
     * compared in the switch statements below, so their values just need to be distinct.
     */
    private final static int TYPE_EXCEPTION = 0;
    private final static int TYPE_RETURN = 1;
    private final static int TYPE_ORDER = 2;
    private final static int TYPE_TASK_AUDIT = 3;
    private final static int TYPE_WITHDRAW = 4;

    /**
     * Set in onCheckedChanged and captured when the request is sent, so it decides which
     * preference is written.
     */
    private int switchType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_remind_control;
    }

    @Override
    protected void initView() {
        // Checked states are set here, before any listener is attached below, so these calls
        // cannot reach onCheckedChanged or send a request when the screen opens.
        mSwException.setChecked(UserPrefs.getInstance().isExceptionTaskPush());
        mSwReturn.setChecked(UserPrefs.getInstance().isProductTaskPush());
        mSwOrder.setChecked(UserPrefs.getInstance().isReservationTaskPush());
        mSwTaskAudit.setChecked(UserPrefs.getInstance().isTaskAuditPush());
        mSwWithdraw.setChecked(UserPrefs.getInstance().isWithdrawPush());
        mSwException.setOnCheckedChangeListener(this);
        mSwReturn.setOnCheckedChangeListener(this);
        mSwOrder.setOnCheckedChangeListener(this);
        mSwTaskAudit.setOnCheckedChangeListener(this);
        mSwWithdraw.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.sb_setting_remind_control_remind})
    public void OnClick(View view){
        // Opens the screen that lists the reminder times.
        startActivity(SettingRemindActivity.class);
    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
        // An id outside the five cases would leave switchType at its previous value. Only the five
        // switches are given this listener, and each of their ids has a case.
        switch (button.getId()) {
            case R.id.sw_setting_remind_control_exception:
                switchType = TYPE_EXCEPTION;
                break;
            case R.id.sw_setting_remind_control_return:
                switchType = TYPE_RETURN;
                break;
            case R.id.sw_setting_remind_control_order:
                switchType = TYPE_ORDER;
                break;
            case R.id.sw_setting_remind_control_task_audit:
                switchType = TYPE_TASK_AUDIT;
                break;
            case R.id.sw_setting_remind_control_withdraw:
                switchType = TYPE_WITHDRAW;
                break;
        }
        // Passes the button and its new state along so that a failure can undo exactly this
        // switch.
        pushSwitchState(button, isChecked);
    }



    private void pushSwitchState(SwitchButton button,boolean isChecked){
        // Loading is shown before the request and cleared with showComplete in both the success
        // and failure callbacks.
        showLoading();
        WechatPushSwitchParams params = new WechatPushSwitchParams();
        // Copies switchType into a final local that the callback captures. A later toggle that
        // changes switchType before this response arrives therefore cannot change which preference
        // is written.
        final int type = switchType;
        // Only the field for the toggled type is set. For example, turning the withdraw switch off
        // sets withdrawPush to 0 and leaves the other four fields unset in the params.
        switch (switchType) {
            case TYPE_EXCEPTION:
                params.setExceptionTaskPush(isChecked ? 1 : 0);
                break;
            case TYPE_RETURN:
                params.setProductTaskPush(isChecked ? 1 : 0);
                break;
            case TYPE_ORDER:
                params.setReservationTaskPush(isChecked ? 1 : 0);
                break;
            case TYPE_TASK_AUDIT:
                params.setTaskAuditPush(isChecked ? 1 : 0);
                break;
            case TYPE_WITHDRAW:
                params.setWithdrawPush(isChecked ? 1 : 0);
                break;
        }

        UserApi.setWechatPushSwitch(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleSwitchResult((WechatPushSwitchData) o);
                    }

                    /** 处理开关状态数据 */
                    public void handleSwitchResult(WechatPushSwitchData switchData) {
                        // Writes the isChecked value captured at toggle time, so the UserPrefs
                        // flag changes only after the server accepts the change.
                        switch (type) {
                            case TYPE_EXCEPTION:
                                UserPrefs.getInstance().setExceptionTaskPush(isChecked);
                                break;
                            case TYPE_RETURN:
                                UserPrefs.getInstance().setProductTaskPush(isChecked);
                                break;
                            case TYPE_ORDER:
                                UserPrefs.getInstance().setReservationTaskPush(isChecked);
                                break;
                            case TYPE_TASK_AUDIT:
                                UserPrefs.getInstance().setTaskAuditPush(isChecked);
                                break;
                            case TYPE_WITHDRAW:
                                UserPrefs.getInstance().setWithdrawPush(isChecked);
                                break;
                        }
                        showComplete();
                        toast("修改成功");
                    }

                    @Override
                    public void onFailure(String message) {
                        showComplete();
                        // The failure message is compared as a string with two numeric codes:
                        // 910005 opens the bind dialog, 910004 opens the copy dialog, and any
                        // other message is shown as a toast.
                        if (message.equals(String.valueOf(910005))) { //未绑定微信，弹出绑定微信提示
                            showBindWechatDialog();
                        } else if (message.equals(String.valueOf(910004))){ //弹出复制提示
                            showCopyConfirmDialog();
                        } else {
                            toast(message);
                        }
                        // Runs for every failure, including both dialog cases, so the switch
                        // returns to the state it had before the toggle.
                        revertSwitch(button,isChecked);
                    }
                });
    }

    /** 恢复开关未修改成功前的状态 */
    private void revertSwitch(SwitchButton button,boolean isChecked){
        // The listener is detached while the state is flipped back, then reattached. Otherwise
        // setChecked could call onCheckedChanged and send a new request for the reverted state.
        button.setOnCheckedChangeListener(null);
        button.setChecked(!isChecked);
        button.setOnCheckedChangeListener(this);
    }

    /** 显示绑定微信弹窗 */
    private void showBindWechatDialog() {
        // setCancelable(false) stops the dialog being cancelled, so it is closed through its
        // confirm button.
        new ConfirmDialog2
                .Builder(this)
                .setTitle("提示")
                .setMessage("您当前账号未绑定微信，请前往个人中心绑定微信后再进行操作")
                .setCancelable(false)
                .setConfirm("我知道了")
                .setCancel(null)
                .show();
    }

    /** 显示复制弹窗 */
    private void showCopyConfirmDialog() {
        // Confirming this dialog calls onCopyConfirmed.
        new ConfirmDialog.ConfirmDialogBuilder(this)
                .setListener(dialog -> onCopyConfirmed(dialog)).show();
    }

    /** 复制名称至剪贴板 */
    private void onCopyConfirmed(BaseDialog dialog) {
        // Copies a fixed name to the clipboard. The success toast appears only when
        // ClipboardHelper returns true; a false result shows nothing.
        boolean result = ClipboardHelper.copy("示例服务号");
        if (result) {
            toast("复制成功");
        }
    }
}
