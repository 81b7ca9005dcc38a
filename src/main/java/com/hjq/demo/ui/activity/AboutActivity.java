/*
 * Shows the app's current version name and, when the update entry is tapped, asks the server for
 * the latest version. If the server's version number is higher, it opens an update dialog;
 * otherwise it shows a toast saying the app is already current. The request goes through
 * VersionApi and is bound to the activity with RxLifecycleUtils.bindUntilDestroy. Its result is
 * only handled inside the anonymous SingleApiObserver.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CheckVersionInfo;
import com.hjq.demo.model.api.VersionApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.AppConstants;
import com.hjq.demo.ui.dialog.UpdateDialog;

/**
 *    desc   : 关于界面
 */
public final class AboutActivity extends MyActivity {

    @BindView(R.id.tv_about_version)
    TextView mTvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        // The version text is built from AppConstants.getVersionName(), so it shows whatever name
        // the installed build reports.
        mTvVersion.setText(String.format("当前版本：%s", AppConstants.getVersionName()));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_about_version_update})
    public void OnClick(View view) {
        // Only one id is routed here by the annotation, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.tv_about_version_update:
                checkVersion();
                break;
            default:
        }
    }

    /**
     * 检查版本更新
     */
    private void checkVersion() {
        VersionApi.checkVersion()
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver<CheckVersionInfo>() {
                @Override
                public void onSuccess(CheckVersionInfo checkVersionInfo) {
                    // Only a value of exactly 1 makes the update forced; 0 or any other value
                    // leaves the dialog optional.
                    boolean isForceUpgrade = checkVersionInfo.getIsNeed() == 1;
                    // Compares integer version codes, not names. For example, a server number of
                    // 12 against a local 11 opens the dialog, while 11 against 11 falls through to
                    // the toast.
                    if (checkVersionInfo.getVersionNum() > AppConstants.getVersionCode()) {
                        // The download URL is trimmed before it is passed on, so surrounding
                        // whitespace from the server is dropped.
                        new UpdateDialog.Builder(AboutActivity.this)
                                .setVersionName(checkVersionInfo.getVersion())
                                .setForceUpdate(isForceUpgrade)
                                .setUpdateLog(checkVersionInfo.getDescription())
                                .setDownloadUrl(checkVersionInfo.getUrl().trim())
                                .show();
                    } else {
                        toast("当前已经是最新版本");
                    }
                }

                @Override
                public void onFailure(String e) {

                }
            });
    }
}
