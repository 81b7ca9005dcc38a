/*
 * Drives a task flow for one target app, identified by the package name, download URL and task ids
 * that subclasses supply. It checks whether that app is installed, then either opens it, possibly
 * after an overlay-permission or usage-access prompt, or downloads it or opens its web page. Try
 * time goes through NetworkUtils2: getTryTime computes the remaining time, refreshHasTryTime
 * caches it in restTryTime on each resume and timer tick, and tryEnoughTime and toastTime read
 * that cache. Each prompt dialog is built once, kept in a field and shown again later, and its
 * buttons feed back into the open and download paths or into the open hooks. onCreate must run
 * before startDownload, because it assigns the lateinit downloadListener.
 */
package com.valmevik.cattaskcore.common

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.app.CTCTaskManager
import com.valmevik.cattaskcore.common.helper.AppUtils
import com.valmevik.cattaskcore.common.helper.DownloadHelper
import com.valmevik.cattaskcore.common.helper.FloatHelper
import com.valmevik.cattaskcore.common.helper.LoadingHelper
import com.valmevik.cattaskcore.common.helper.OnDownloadListener
import com.valmevik.cattaskcore.common.helper.ToastUtils
import com.valmevik.cattaskcore.dialog.CustomBottomDialog
import com.valmevik.cattaskcore.floatview.AppInstallChecker
import com.valmevik.cattaskcore.request.TaskApi
import com.valmevik.cattaskcore.request.callback.RequestCallback
import com.valmevik.cattaskcore.request.error.ErrorBody
import com.valmevik.cattaskcore.ui.AppInfoProvider
import com.valmevik.cattaskcore.ui.WebPageLauncher
import com.valmevik.cattaskcore.util.DateUtil
import com.valmevik.cattaskcore.util.LogUtils
import com.valmevik.cattaskcore.util.NetworkUtils2

/**
 * Abstract base class for task-related activities. Provides download, install,
 * try-time tracking, and app-opening capabilities.
 */
abstract class BaseTaskActivity : BaseActivity(), OnDownloadListener {

    // State flags
    var appIsInstalled: Boolean = false
    /**
     * Set to true by the open paths whenever the target app is found installed, just before it is
     * launched.
     */
    var isOpenedApp: Boolean = false
    var isCompleteTask: Boolean = false
    /**
     * The first openUrlInApp call launches the web page and sets this flag, so later calls go
     * through installFromInAppOrOpenApp instead.
     */
    var isOpenedUrl: Boolean = false
    /**
     * Cached result of getTryTime, refreshed by refreshHasTryTime; a value of zero or below makes
     * tryEnoughTime return true.
     */
    var restTryTime: Long = 0
    var showFloatDoTask: Boolean = true
    var isInViewMode: Boolean = false
    /**
     * Together with a null countDownTimer, this must be false for monitorTryTime to start a timer;
     * it is set true when one starts.
     */
    private var isInMonitor: Boolean = false

    // Abstract properties
    abstract fun getCurrentAppPkgName(): String
    abstract fun getCurrentAppDownloadUrl(): String
    abstract fun getTryTaskId(): String
    abstract fun getUserTaskId(): String
    abstract fun getTryTimeDuration(): Long
    abstract fun openApp()
    /**
     * A return value of 1 sends every open path through openAppWithCheckPermssion instead of a
     * plain AppUtils.openApp launch.
     */
    abstract fun getTaskIsCheck(): Int
    /**
     * When this is null, the web page is launched with AppInfoProvider.getDefaultChannel()
     * instead.
     */
    abstract fun getProductName(): String?

    // Internal state
    private var countDownTimer: CountDownTimer? = null
    private var floatWindowTipsDialog: CustomBottomDialog<CustomBottomDialog.FloatWindowTipsDialogBuilder>? = null
    private var downloadHelper: DownloadHelper? = null
    /**
     * Assigned to this activity in onCreate; reading it earlier, as startDownload does, would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var downloadListener: OnDownloadListener
    private var giveUpDialog: CustomBottomDialog<CustomBottomDialog.GiveUpDialogBuilder>? = null
    private var installTipsDialog: CustomBottomDialog<CustomBottomDialog.InstallTipsDialogBuilder>? = null
    private var customerQQTipDialog: CustomBottomDialog<CustomBottomDialog.CustomerQQTipDialogBuilder>? = null
    /**
     * Bound to the main looper, so the runnable posted by delayOpenApp runs on the UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set by openAppWithFloatWindow; while true, cancelling the overlay tips dialog also calls
     * refuseApplyFloatWindowPermission.
     */
    var checkImgChoose = false
    private var usageAccessSettingDialog: CustomBottomDialog<CustomBottomDialog.UsageAccessSettingDialogBuilder>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        downloadListener = this
        // An empty package name counts as not installed, without querying AppUtils.
        appIsInstalled = if (TextUtils.isEmpty(getCurrentAppPkgName())) false else AppUtils.isInstalled(getCurrentAppPkgName())
        CTCTaskManager.checkBlackApps(self)
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so returning from an installer or from the target app updates
        // the flag, and subclasses receive it through checkAppIsInstalledResult.
        appIsInstalled = if (TextUtils.isEmpty(getCurrentAppPkgName())) false else AppUtils.isInstalled(getCurrentAppPkgName())
        checkAppIsInstalledResult(appIsInstalled)
        refreshHasTryTime()
        // On resume the black-app check runs only when checkTargetAppInstall returns true, whereas
        // onCreate runs it unconditionally.
        if (CTCTaskManager.checkTargetAppInstall()) {
            CTCTaskManager.checkBlackApps(self)
        }
    }

    override fun onDestroy() {
        // Cancelling stops further ticks from calling refreshHasTryTime and toastTime after the
        // activity is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Start the task flow: if app is already installed, open it directly;
     * otherwise show install tips or start download.
     */
    fun installOrOpenApp() {
        // When the app is missing, downloading starts right away with install-now unless install
        // tips are enabled; in that case the tips dialog's buttons start the download instead.
        if (AppUtils.isInstalled(getCurrentAppPkgName())) {
            isOpenedApp = true
            if (getTaskIsCheck() == 1) {
                openAppWithCheckPermssion()
            } else {
                AppUtils.openApp(self, getCurrentAppPkgName())
            }
        } else {
            if (!AppInfoProvider.showInstallTips()) {
                startDownload(true)
            } else {
                showInstallTipsDialog()
            }
        }
    }

    fun openUrlInApp() {
        // Nothing happens when the download URL is empty. Otherwise the first call only launches
        // the page, and every later call checks installation.
        if (!TextUtils.isEmpty(getCurrentAppDownloadUrl())) {
            if (isOpenedUrl) {
                installFromInAppOrOpenApp()
            } else {
                WebPageLauncher.launchPage(
                    self,
                    getProductName() ?: AppInfoProvider.getDefaultChannel(),
                    getCurrentAppDownloadUrl(),
                    getTryTimeDuration()
                )
                isOpenedUrl = true
            }
        }
    }

    /**
     * Same installed branch as installOrOpenApp, but a missing app reopens the in-app web page
     * rather than downloading.
     */
    private fun installFromInAppOrOpenApp() {
        if (AppUtils.isInstalled(getCurrentAppPkgName())) {
            isOpenedApp = true
            if (getTaskIsCheck() == 1) {
                openAppWithCheckPermssion()
            } else {
                AppUtils.openApp(self, getCurrentAppPkgName())
            }
        } else {
            if (TextUtils.isEmpty(getCurrentAppDownloadUrl())) {
                ToastUtils.showToast("页面地址不存在")
            } else {
                WebPageLauncher.launchPage(
                    self,
                    getProductName() ?: AppInfoProvider.getDefaultChannel(),
                    getCurrentAppDownloadUrl(),
                    getTryTimeDuration()
                )
            }
        }
    }

    /**
     * Variant that sends a missing app's URL to an external browser through
     * AppUtils.openInBrowser.
     */
    fun installFromSystemOrOpenApp() {
        if (AppUtils.isInstalled(getCurrentAppPkgName())) {
            isOpenedApp = true
            if (getTaskIsCheck() == 1) {
                openAppWithCheckPermssion()
            } else {
                AppUtils.openApp(self, getCurrentAppPkgName())
            }
        } else {
            if (TextUtils.isEmpty(getCurrentAppDownloadUrl())) {
                ToastUtils.showToast("页面地址不存在")
            } else {
                AppUtils.openInBrowser(self, getCurrentAppDownloadUrl())
            }
        }
    }

    /** Update the remaining try time */
    private fun refreshHasTryTime() {
        restTryTime = getTryTime()
        if (LogUtils.ENABLED) {
            LogUtils.log("试玩应用剩余时间 restTryTime= $restTryTime")
        }
    }

    fun clearTryTimeAfterTask() {
        // Recording happens only when both ids are non-empty and the task has a positive try
        // duration; otherwise nothing is sent.
        if (!TextUtils.isEmpty(getTryTaskId()) && !TextUtils.isEmpty(getCurrentAppPkgName())) {
            if (getTryTimeDuration() > 0L) {
                NetworkUtils2.recordTryTime(getTryTaskId(), getCurrentAppPkgName())
            }
        }
    }

    /** Check if try time is enough */
    fun tryEnoughTime(needToast: Boolean = false): Boolean {
        if (needToast) toastTime()
        // For example, restTryTime 0 returns true and shows no toast, because toastTime skips
        // non-positive values; 120000 returns false, with the toast first when needToast is set.
        return restTryTime <= 0L
    }

    /** Show remaining try time toast */
    fun toastTime() {
        // Reads the field once into a local, so the check and the message use the same value.
        val restTryTime = this.restTryTime
        if (restTryTime > 0L) {
            // The remaining time is formatted with its unit by DateUtil.wrapTimeWithUnit and
            // placed into the toast text.
            val timeStr = "还差" + DateUtil.wrapTimeWithUnit(restTryTime)
            ToastUtils.showToast("试玩应用${timeStr}，请继续试玩")
        }
    }

    fun getTryTime(): Long {
        if (!TextUtils.isEmpty(getTryTaskId()) && !TextUtils.isEmpty(getCurrentAppPkgName())) {
            // A duration of 0 means nothing is computed and 0 is returned, which tryEnoughTime
            // treats as enough. This test is != 0, while clearTryTimeAfterTask requires > 0.
            if (getTryTimeDuration() != 0L) {
                val restTime = NetworkUtils2.calcRestTime(self, getTryTaskId(), getCurrentAppPkgName(), getTryTimeDuration())
                LogUtils.log("restTime = ", restTime)
                return restTime
            }
        }
        return 0L
    }

    /** Create the countdown timer for try time monitoring */
    fun monitorTryTime(packageName: String, leftTime: Long, tryTime: Long) {
        // CountDownTimer fires onTick once at start and then every 60000 ms. With leftTime 150000
        // it ticks at 0, 60 and 120 seconds, and onFinish follows at 150 seconds.
        if (countDownTimer == null && !isInMonitor) {
            isInMonitor = true
            countDownTimer = object : CountDownTimer(leftTime, 60000L) {
                // onFinish repeats the tick work: it re-reads the time from NetworkUtils2 rather
                // than assuming zero, and toastTime shows a message only if time still remains.
                override fun onFinish() {
                    refreshHasTryTime()
                    toastTime()
                }
                override fun onTick(millisUntilFinished: Long) {
                    refreshHasTryTime()
                    toastTime()
                }
            }.start()
        }
    }

    fun delayOpenApp() {
        // Waits 1000 ms on the main looper before the usage-access check and the subclass openApp.
        handler.postDelayed(object : Runnable {
            override fun run() {
                showGuideFloatWindowPermissionNoCheck()
            }
        }, 1000L)
    }

    fun openAppWithCheckPermssion() {
        // With overlay permission, launches the app and then shows the floating window using a
        // fresh getTryTime value, not the cached restTryTime.
        if (AppInstallChecker.hasOverlayPermission(self)) {
            AppUtils.openApp(self, getCurrentAppPkgName())
            FloatHelper.showFloatWindowTypy4WithTryTime(getTryTaskId(), getCurrentAppPkgName(), getTryTime())
        } else {
            openAppWithFloatWindow()
        }
    }

    fun openAppWithFloatWindow() {
        // When float-window tips are turned off, no dialog is shown and the refuse hook is called
        // directly.
        if (AppInfoProvider.shouldShowFloatWindowTips()) {
            checkImgChoose = true
            showGuideFloatWindowPermission()
        } else {
            refuseApplyFloatWindowPermission()
        }
    }

    fun showGuideFloatWindowPermission() {
        // Built once. "Open now" stores tips as enabled and requests overlay permission. "Cancel"
        // stores them as disabled and calls the refuse hook only if checkImgChoose is set.
        if (floatWindowTipsDialog == null) {
            floatWindowTipsDialog = CustomBottomDialog.FloatWindowTipsDialogBuilder(self)
                .setClickListener(R.id.btnOpenNow, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        floatWindowTipsDialog?.dismiss()
                        AppInfoProvider.setFloatWindowTipEnabled(true)
                        self?.let { AppInstallChecker.requestOverlayPermission(it) }
                    }
                })
                .setClickListener(R.id.btnCancel, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        AppInfoProvider.setFloatWindowTipEnabled(false)
                        floatWindowTipsDialog?.dismiss()
                        if (checkImgChoose) {
                            refuseApplyFloatWindowPermission()
                        }
                    }
                }).create()
        }
        floatWindowTipsDialog?.let {
            if (!it.isShowing) it.show()
        }
    }

    /**
     * Hook for when overlay permission is not pursued; the default does nothing, so the target app
     * is not opened on that path.
     */
    open fun refuseApplyFloatWindowPermission() {
        // Empty default implementation
    }

    fun showGuideFloatWindowPermissionNoCheck() {
        // Without usage access, the dialog's button only opens the settings screen; it does not
        // call openApp.
        if (NetworkUtils2.isUsageAccessGranted(self)) {
            openApp()
        } else {
            showOpenUsageAccessSettingUI()
        }
    }

    /**
     * Checks and opens the given packageName, but downloadApk still uses getCurrentAppPkgName and
     * getCurrentAppDownloadUrl. It neither sets isOpenedApp nor consults getTaskIsCheck.
     */
    open fun openOrInstallApp(packageName: String) {
        if (AppUtils.isInstalled(packageName)) {
            AppUtils.openApp(self, packageName)
        } else {
            if (AppInfoProvider.showInstallTips()) {
                showInstallTipsDialog()
            } else {
                downloadApk()
            }
        }
    }

    /**
     * Overridable entry point used by openOrInstallApp and the install tips buttons;
     * installOrOpenApp calls startDownload directly and bypasses an override.
     */
    open fun downloadApk(needInstallNow: Boolean = true) {
        startDownload(needInstallNow)
    }

    fun startDownload(needInstallNow: Boolean = true) {
        // Each missing value shows a toast and returns before any helper is created.
        if (TextUtils.isEmpty(getCurrentAppPkgName())) {
            ToastUtils.showToast("该应用包名不存在")
            return
        }
        if (TextUtils.isEmpty(getCurrentAppDownloadUrl())) {
            ToastUtils.showToast("该应用下载地址不存在")
            return
        }
        // The helper is created on the first call with the file name package plus ".apk", for
        // example "com.example.game.apk". Later calls reuse it, so the file name and URL stay
        // fixed from that first call.
        if (downloadHelper == null) {
            downloadHelper = DownloadHelper(self, getCurrentAppPkgName() + ".apk", getCurrentAppDownloadUrl())
        }
        downloadHelper?.apply {
            // The install flag and the listener are set again on every call, just before start.
            needInstall = needInstallNow
            onDownloadListener = downloadListener
            start()
        }
    }

    fun showGiveUpDialog(realGiveUp: Boolean, indentId: String) {
        // The dialog is built once, so its listeners keep the realGiveUp and indentId of the call
        // that created it.
        if (giveUpDialog == null) {
            giveUpDialog = CustomBottomDialog.GiveUpDialogBuilder(self)
                .setClickListener(R.id.btnLeft, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        giveUpDialog?.dismiss()
                        if (realGiveUp) {
                            // Platform code 100000 selects giveUpTask; any other code selects
                            // sdkGiveUpTask. confirmGiveUpTask(true) then runs at once, without
                            // waiting for the request.
                            if (AppInfoProvider.getPlatformCode() == 100000) {
                                giveUpTask(indentId)
                            } else {
                                sdkGiveUpTask(indentId)
                            }
                        }
                        confirmGiveUpTask(true)
                    }
                })
                .setClickListener(R.id.btnRight, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        giveUpDialog?.dismiss()
                        confirmGiveUpTask(false)
                    }
                }).create()
        }
        giveUpDialog?.let {
            if (!it.isShowing) it.show()
        }
    }

    private fun sdkGiveUpTask(indentId: String) {
        // Success closes the loading dialog and finishes the activity. An error closes it and
        // shows the server message, or an empty string. onComplete does nothing.
        val params = HashMap<String, String>()
        params["userId"] = AppInfoProvider.getUserId()
        params["indentId"] = indentId
        LoadingHelper.showDialogForLoading(self, false)
        TaskApi.sdkGiveUp(params, object : RequestCallback<String> {
            override fun onSuccess(data: String) {
                LoadingHelper.stopLoadingDialog()
                finish()
            }
            override fun onError(errorBody: ErrorBody?) {
                LoadingHelper.stopLoadingDialog()
                ToastUtils.showToast(errorBody?.message ?: "")
            }
            override fun onComplete() {}
        })
    }

    private fun giveUpTask(indentId: String) {
        val params = HashMap<String, String>()
        params["userId"] = AppInfoProvider.getUserId()
        // This endpoint takes the key indent_id, while sdkGiveUpTask sends indentId.
        params["indent_id"] = indentId
        LoadingHelper.showDialogForLoading(self, false)
        TaskApi.giveUp(params, object : RequestCallback<String> {
            override fun onSuccess(data: String) {
                LoadingHelper.stopLoadingDialog()
                finish()
            }
            override fun onError(errorBody: ErrorBody?) {
                LoadingHelper.stopLoadingDialog()
                ToastUtils.showToast(errorBody?.message ?: "")
            }
            override fun onComplete() {}
        })
    }

    fun showInstallTipsDialog() {
        if (installTipsDialog == null) {
            // Both buttons start the download; the second also disables install tips, so later
            // flows download directly.
            installTipsDialog = CustomBottomDialog.InstallTipsDialogBuilder(self)
                .setClickListener(R.id.btnIKnown, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        installTipsDialog?.dismiss()
                        downloadApk()
                    }
                })
                .setClickListener(R.id.btnIKnownNotTips, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        installTipsDialog?.dismiss()
                        AppInfoProvider.disableInstallTips()
                        downloadApk()
                    }
                }).create()
        }
        installTipsDialog?.let {
            if (!it.isShowing) it.show()
        }
    }

    /**
     * Hook called on every onResume with the freshly checked installation state; the default
     * ignores it.
     */
    open fun checkAppIsInstalledResult(installed: Boolean) {
        // Empty default implementation
    }

    /**
     * Receives true from the left button even when realGiveUp is false, and false from the right
     * button.
     */
    open fun confirmGiveUpTask(confirm: Boolean) {
        // Empty default implementation
    }

    fun showCustomerQQTipDialog() {
        // The dialog is built once, but the number is set again before each show, so a changed
        // value from AppInfoProvider appears; null becomes an empty string.
        if (customerQQTipDialog == null) {
            customerQQTipDialog = CustomBottomDialog.CustomerQQTipDialogBuilder(self)
                .setClickListener(R.id.btnCopyQQ, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        AppUtils.copyText(self, "label", AppInfoProvider.getCustomerQQ() ?: "")
                        AppUtils.showCopyTip()
                        customerQQTipDialog?.dismiss()
                    }
                })
                .setClickListener(R.id.ivBtnClose, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        customerQQTipDialog?.dismiss()
                    }
                }).create()
        }
        customerQQTipDialog?.let {
            it.builder.setQqNumber(AppInfoProvider.getCustomerQQ() ?: "")
            if (!it.isShowing) it.show()
        }
    }

    fun showOpenUsageAccessSettingUI() {
        // Built once, with a single button that opens the usage access settings and then dismisses
        // the dialog.
        if (usageAccessSettingDialog == null) {
            usageAccessSettingDialog = CustomBottomDialog.UsageAccessSettingDialogBuilder(self)
                .setClickListener(R.id.btnOpenNow, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        NetworkUtils2.openUsageAccessSettings(self)
                        usageAccessSettingDialog?.dismiss()
                    }
                }).create()
        }
        usageAccessSettingDialog?.let {
            if (!it.isShowing) it.show()
        }
    }
}
