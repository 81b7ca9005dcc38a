/*
 * Shown after a crash. On load it builds a report from the crash intent, the stored user and the
 * device state, uploads it, and then asks the server for the newest version. The restart, copy and
 * update buttons all route through onClick. The update button stays hidden until the version check
 * returns a higher version code, and its dialog reads the versionInfo saved by that check. Both
 * network calls are bound to this activity's lifetime, and neither result is shown to the user.
 */
package com.hjq.demo.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CheckVersionInfo;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.VersionApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CrashLogParams;
import com.hjq.demo.other.AppConstants;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.dialog.UpdateDialog;

/**
 *    desc   : 错误日志页
 */
public final class CrashActivity extends MyActivity {
    @BindView(R.id.btn_crash_update)
    AppCompatButton mTvUpdate;
    /**
     * Read from the crash intent; the restart button hands it back to the crash library to
     * relaunch the app.
     */
    private CaocConfig caocConfig;
    /**
     * Set only by a successful version check, and null until then.
     */
    private CheckVersionInfo versionInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_crash;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Null means the crash library did not pass a config in this intent.
        caocConfig = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        if (caocConfig == null) {
            finish();
        }
        // The fields set below describe the app and device at report time, e.g. the network type
        // as its enum name and the time in epoch milliseconds.
        CrashLogParams params=new CrashLogParams();
        if (UserPrefs.getInstance().getUser() != null) {
            params.setRecorderId(UserPrefs.getInstance().getUser().getId());
        }
        //平台类型
        params.setType("Android");
        //当前版本号
        params.setVersion(AppConstants.getVersionName());
        //网络类型
        params.setNetType(NetworkUtils.getNetworkType().name());
        //时间
        params.setErrorTime(System.currentTimeMillis());
        //设备型号
        params.setModel(android.os.Build.MODEL);
        // Any exception from reading the registration id is swallowed and leaves uuid null, so the
        // report then starts with "UUID:null".
        String uuid=null;
        try{
            uuid=UserPrefs.getInstance().getRegistrationId();
        }catch (Exception e){
        }
        //异常信息
        params.setException("UUID:" +uuid+"\n"+CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()));

        if (UserPrefs.getInstance().getUser() != null) {
            params.setRecorderId(UserPrefs.getInstance().getUser().getId());
        }
        // Both success and failure are ignored, so a failed upload has no visible effect.
        MiscApi.uploadCrashLog(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFailure(String description) {
                    }
                });
        checkUpdate();
    }

    /**
     * One handler serves three buttons, each wrapped in a debouncing listener by the binding
     * class, and dispatches by view id.
     */
    @OnClick({ R.id.btn_crash_restart, R.id.btn_crash_copy,R.id.btn_crash_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_crash_restart:
                CustomActivityOnCrash.restartApplication(this, caocConfig);
                break;
            case R.id.btn_crash_copy:
                // Toasts only when the helper reports that the copy succeeded; otherwise nothing
                // is shown.
                if (ClipboardHelper.copyToClipboard(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()))){
                    toast("复制成功");
                }
                break;
            case R.id.btn_crash_update:
                showUpdateDialog();
                break;
        }
    }

    private  void checkUpdate() {
        VersionApi.checkVersion()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<CheckVersionInfo>() {
                    @Override
                    public void onSuccess(CheckVersionInfo info) {
                        versionInfo=info;
                        // Compares integer version codes, not names: a server value of 12 against
                        // an installed 11 reveals the button, while 11 against 11 leaves it
                        // hidden. A failed check also leaves it hidden.
                        if(versionInfo.getVersionNum()>AppConstants.getVersionCode()){
                            mTvUpdate.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String description) {

                    }
                });
    }
    private void showUpdateDialog() {
        // Only isNeed equal to 1 forces the update; any other value lets the user skip it.
        boolean isforce=versionInfo.getIsNeed()==1;
        // Repeats the version comparison so the dialog opens only for a newer build; the dialog is
        // also made non-cancelable.
        if(versionInfo.getVersionNum()>AppConstants.getVersionCode()){
            // The download URL is trimmed of surrounding whitespace before it is passed on.
            new UpdateDialog.Builder(this).setVersionName(versionInfo.getVersion()).setCancelable(false).setForceUpdate(isforce).setUpdateLog(versionInfo.getDescription()).setDownloadUrl(versionInfo.getUrl().trim()).show();
        }
    }
    /**
     * Copies the full crash details to the system clipboard as plain text, labelled with the
     * crash_error_info string.
     */
    private void copyErrorInfo() {
        String errorInfo = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent());

        ClipboardManager clipboard = ContextCompat.getSystemService(this, ClipboardManager.class);
        ClipData clip = ClipData.newPlainText(getString(R.string.crash_error_info), errorInfo);
        clipboard.setPrimaryClip(clip);
    }
}
