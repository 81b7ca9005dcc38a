/*
 * Runs one trial task screen whose task data comes from the companion's static fields. On entry it
 * shows a guide dialog chosen by appStore.asoType, then sends the user to a store keyword search,
 * to the store detail page to comment, or straight into the trial app. Each store launch records
 * an open time in AppSession, shows a float window and posts a toast 1000 ms later. On each later
 * onResume, checkTryTimeAndSubmitAnswer weighs asoType, install state, the comment flag and
 * remaining try time to decide whether to submit the indent. A result with a non-empty money sets
 * isOpenedUrl, shows the reward dialog and clears the local trial record.
 */
package com.valmevik.cattaskcore.ui.task

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.floatview.AppInstallChecker
import com.valmevik.cattaskcore.common.helper.ApkInstaller
import com.valmevik.cattaskcore.common.helper.DownloadHelper
import com.valmevik.cattaskcore.common.helper.FloatHelper
import com.valmevik.cattaskcore.common.helper.LoadingHelper
import com.valmevik.cattaskcore.common.helper.SnackbarUtils
import com.valmevik.cattaskcore.dialog.CustomBottomDialog
import com.valmevik.cattaskcore.entity.CpaTaskDetailBean
import com.valmevik.cattaskcore.entity.TaskAwardBean
import com.valmevik.cattaskcore.request.TaskApi
import com.valmevik.cattaskcore.request.callback.RequestCallback
import com.valmevik.cattaskcore.request.error.ErrorBody
import com.valmevik.cattaskcore.ui.AppSession
import com.valmevik.cattaskcore.ui.task.view.TaskTryViewController
import com.valmevik.cattaskcore.util.CTCAppUtil
import com.valmevik.cattaskcore.util.DateUtil
import com.valmevik.cattaskcore.util.NetworkUtils2
import com.valmevik.cattaskcore.util.PriceFormatter
import com.valmevik.cattaskcore.util.ResUtil

/**
 * 试玩任务 Activity
 *
 * CPA试玩任务页面，支持查看应用详情、应用市场搜索安装、评论等操作
 */
open class CTaskTryActivity : CTaskBaseActivity() {

    // 任务视图控制器
    private lateinit var taskViewController: TaskTryViewController

    // 是否已跳转应用市场评论
    var isCommentedApp = false

    // 当前打开操作类型 (0 : aos    1 : 评论   2 : 打开)
    private var currentOpenAction = 0

    // 市场下载提示对话框 (使用统一的 CustomBottomDialog)
    private var marketDownloadTipDialog: CustomBottomDialog<CustomBottomDialog.MarketDownladTipDialogBuilder>? = null

    // 任务成功对话框 (使用统一的 CustomBottomDialog)
    private var taskDoSuccessDialog: CustomBottomDialog<CustomBottomDialog.TryFastTaskSuccessDialogBuilder>? = null

    // 任务提示对话框 (使用统一的 CustomBottomDialog)
    private var taskTipDialog: CustomBottomDialog<CustomBottomDialog.GuideTryDialogBuilder>? = null

    // 任务提示对话框  （包含评论引导)
    private var taskCommentTipDialog: CustomBottomDialog<CustomBottomDialog.GuideCommentDialogBuilder>? = null

    // 是否是首次进入页面标志
    private var isFirstEnterPage = true

    /**
     * Static state shared by every instance. The caller fills it before starting the activity, and
     * it keeps its values after the activity is gone, so a later launch sees the old task unless
     * these fields are overwritten first.
     */
    companion object {
        // 当前任务信息
        var currentTaskBean: CpaTaskDetailBean? = null

        // 是否查看模式
        var inViewModel = false

        // 查看模式下的错误提示
        var errorTips: String? = null
    }

    /**
     * isInViewMode is copied before super.onCreate so that the base setup already runs in the
     * right mode. Outside view mode, asoType 2 gets the comment guide and every other value, null
     * included, gets the try guide. If currentTaskBean is null, no dialog is shown. In view mode
     * the stored errorTips, or an empty text, is passed on as the failure reason.
     */
    override fun onCreate(bundle: Bundle?) {
        // 设置查看模式
        isInViewMode = inViewModel
        super.onCreate(bundle)
        // 非查看模式下，展示相关提示弹窗
        if (!isInViewMode) {
            // 根据类型进行相关提示
            currentTaskBean?.let { taskInfo ->
                if (taskInfo.appStore?.asoType == 1) {
                    // ASO试玩任务
                    showTaskTipDialog()
                } else if (taskInfo.appStore?.asoType == 2) {
                    // 商店评论型ASO
                    showTaskCommentTipDialog()
                } else {
                    // 默认情况
                    showTaskTipDialog()
                }
            }
        } else {
            // 查看模式下，传入错误提示
            refreshCheckFailureReason(errorTips ?: "")
        }

    }

    /**
     * View mode skips all checks. Otherwise the submit check runs first, then the try time and the
     * post-screenshot open state are refreshed. The first onResume after onCreate is consumed by
     * the isFirstEnterPage flag inside checkTryTimeAndSubmitAnswer, so nothing is submitted on
     * entry.
     */
    override fun onResume() {
        super.onResume()
        if (!isInViewMode) {
            // 检查是否满足提交条件
            checkTryTimeAndSubmitAnswer()
            // 刷新数据
            taskViewController.refreshTryTime()
            taskViewController.checkOpenAppAfterSelectImage()
        }
    }

    /**
     * 用户点击提交审核按钮
     */
    override fun clickReviewButton() {
        // Only asks the user to confirm. The actual submission happens in
        // onUserConfirmToSubmitTask once the base class reports the confirmation.
        showTaskSubmitAlertDialog()
    }

    /**
     * 用户确认提交任务
     */
    override fun onUserConfirmToSubmitTask() {
        // This is the review path the user starts after confirming. It is separate from
        // submitFast, which this activity starts on its own from onResume.
        taskViewController.submitReview()
    }

    /**
     * Only a confirmed give-up wipes the stored market flag, open record and try time. A cancelled
     * one leaves them for the next resume.
     */
    override fun confirmGiveUpTask(confirm: Boolean) {
        if (confirm) {
            clearTryRecord()
        }
    }

    /**
     * These getters feed the base class. When the bean or its nested task is missing, each falls
     * back to 0 or an empty string instead of failing.
     */
    override fun getTaskLeftTime(): Long {
        return currentTaskBean?.task?.outTime ?: 0L
    }

    override fun getTaskIsCheck(): Int {
        return currentTaskBean?.task?.isCheck ?: 0;
    }

    override fun getProductName(): String? {
        return currentTaskBean?.task?.title ?: ""
    }

    override fun getCurrentTaskType(): String {
        return currentTaskBean?.task?.taskType?.toString() ?: ""
    }

    /**
     * With no task bean the activity finishes and gets no view. taskViewController is lateinit and
     * is only assigned below, so every method that touches it depends on this having run with a
     * non-null bean.
     */
    override fun getTaskView(): View? {
        currentTaskBean ?: run {
            finish()
            return null
        }
        taskViewController = TaskTryViewController(this, currentTaskBean!!)
        // Posted so the check runs after the view is queued. If the store app named by
        // appStore.packageName is not installed, its APK is fetched in the background with
        // needInstall false, so no install prompt is raised yet.
        taskViewController.post(Runnable {
            // 未下载应用市场
            val appStore = currentTaskBean?.appStore
            if (appStore != null && !ApkInstaller.instance.isInstalled(appStore.packageName ?: "")) {
                // 下载应用市场
                downloadMarketApp(false)
            }
        })
        return taskViewController
    }

    override fun getCurrentAppPkgName(): String {
        return currentTaskBean?.product?.packageName ?: ""
    }

    override fun getCurrentAppDownloadUrl(): String {
        return ""
    }

    override fun getTryTaskId(): String {
        // Both the try id and the user task id come from the same indentId, so the float window
        // and submit calls refer to one indent.
        return currentTaskBean?.indentId.toString()
    }

    override fun getUserTaskId(): String {
        return currentTaskBean?.indentId.toString()
    }

    override fun getTryTimeDuration(): Long {
        return currentTaskBean?.task?.tryTime ?: 0L
    }

    /**
     * Called when the user declines the float window permission. It shows the settings guide with
     * true, then still carries out the action remembered in currentOpenAction. Action 1 is set by
     * openMarketForComment, action 2 by openAppForTasking, and any other value, 0 from
     * openMarketForAso, opens the store search.
     */
    override fun refuseApplyFloatWindowPermission() {
        currentTaskBean?.let { taskInfo ->
            showPermissionSettingGuideUI(true)
            when (currentOpenAction) {
                1 -> {
                    // 评论流程：复制评论+打开应用市场跳转到详情页
                    copyAppComment()
                    val commentApp = taskInfo.appStore?.packageName ?: ""
                    val product = taskInfo.product?.packageName ?: ""
                    openMarketAppToComment(commentApp, product)
                }
                2 -> {
                    // 打开试玩应用
                    openAppForTasking()
                }
                else -> {
                    // 默认打开应用市场进行试玩
                    val appStore = taskInfo.appStore?.packageName ?: ""
                    openMarketApp(appStore)
                }
            }
        }
    }

    /**
     * Returns the stored review text, or an empty string when the store data or its text is
     * missing.
     */
    fun getCommontContent(): String? {
        return currentTaskBean?.appStore?.appraise ?: ""
    }

    /**
     * 打开试玩应用
     */
    fun openAppForTasking() {
        // The action is recorded first, so a later permission refusal replays opening the trial
        // app.
        currentOpenAction = 2
        currentTaskBean?.let { taskInfo ->
            val appStore = taskInfo.appStore
            // isOpenedUrl becomes true once submitFast receives a paid result. After that, opening
            // is allowed without the ASO check. Without a network the usage access settings UI is
            // shown instead.
            if (isOpenedUrl) {
                // 判断是否有网络
                val isNetwork = NetworkUtils2.isNetworkAvailable(getActivity())
                if (isNetwork) {
                    // 打开应用
                    openTargetApp(taskInfo.product?.packageName ?:"")
                } else {
                    showOpenUsageAccessSettingUI()
                }
            } else {
                // appStore must be non-null here. Only asoType 2 depends on isAsoAllowed, and
                // every other type is forced to true. For example, asoType 2 with isAsoAllowed
                // false falls into the blocked branch below.
                var canOpenApp = AppSession.actionNames.isAsoAllowed();
                if (appStore!!.asoType != 2) {
                    canOpenApp = true // 非评论类型直接允许
                }
                if (canOpenApp) {
                    // 判断是否有网络
                    val isNetwork = NetworkUtils2.isNetworkAvailable(getActivity())
                    if (isNetwork) {
                        // 打开应用
                        openTargetApp(taskInfo.product?.packageName ?:"")
                    } else {
                        showOpenUsageAccessSettingUI()
                    }
                }else{
                    // When opening is blocked and appIsInstalled holds, the installed trial
                    // app must be removed first. Otherwise the user is asked to install it.
                    if (!canOpenApp && appIsInstalled) {
                        // 卸载应用
                        SnackbarUtils.showToast("已经安装试玩应用，请先卸载！")
                        // The uninstall is started right after the toast, using the product
                        // package name, which is an empty string when missing.
                        ApkInstaller.instance.uninstallApp(getActivity(), taskInfo.product?.packageName ?:"")
                    } else {
                        SnackbarUtils.showToast("请先安装试玩应用")
                    }
                }
            }
        }
    }

    /**
     * 打开试玩应用
     */
    private fun openTargetApp(tartetPackage: String) {
        // There are two failure paths with the same toast: the app is not installed, or anything
        // inside the try throws, such as startActivity. In either case isOpenedApp stays unchanged
        // and no float window appears.
        val appUtil = CTCAppUtil
        if (appUtil.isAppInstalled(tartetPackage)) {
            try {
                val intent = getActivity().packageManager.getLaunchIntentForPackage(tartetPackage)
                // setOpenedApp and the float window are reached only if startActivity returns
                // normally. If getLeftTime() returns null, the float window uses 60 * 60 *
                // 1000 = 3,600,000 ms, one hour.
                startActivity(intent)
                // 标记打开
                isOpenedApp = true
                // 显示浮窗提示
                FloatHelper.showFloatWindowTypy3(
                    getTryTaskId(),
                    currentTaskBean?.product?.img ?: "",
                    getLeftTime() ?: 60 * 60 * 1000L,
                    currentTaskBean?.product?.packageName ?: "",
                    currentTaskBean?.task?.tryTime ?: 0
                )
            } catch (e: Exception) {
                SnackbarUtils.showToastWithoutCheck("请先打开应用市场,安装试玩应用")
            }
        } else {
            SnackbarUtils.showToastWithoutCheck("请先打开应用市场,安装试玩应用")
        }
    }

    /**
     * 打开应用市场评论
     */
    fun openMarketForComment() {
        // Records action 1. When AppInstallChecker reports true, the settings guide is shown with
        // false, the review text is copied, and the store opens. Otherwise control passes to
        // openAppWithFloatWindow, and a later refuseApplyFloatWindowPermission replays this same
        // comment flow.
        currentOpenAction = 1
        currentTaskBean?.let { taskInfo ->
            if (AppInstallChecker.instance.isInstalled(getActivity())) {
                showPermissionSettingGuideUI(false)
                // 复制评论内容
                copyAppComment();
                // 打开应用市场直接跳转到任务应用
                val commentApp = taskInfo.appStore?.packageName ?: "";
                // The store is opened by the appStore package, while the page shown is that of the
                // trial product's package.
                val product = taskInfo.product?.packageName ?: "";
                openMarketAppToComment(commentApp, product);
            }else{
                openAppWithFloatWindow();
            }
        }
    }

    /**
     * 评论应的时候复制评论内容
     */
    private fun copyAppComment() {
        // Only asoType 2 or 3 with a non-empty appraise text copies anything to the clipboard and
        // shows the success toast. asoType 1 or a null store leaves the clipboard untouched.
        currentTaskBean?.let { taskInfo ->
            // 如果是评论类型
            if (taskInfo.appStore?.asoType == 2 || taskInfo.appStore?.asoType == 3) {
                // 评论内容
                val commont = taskInfo.appStore?.appraise ?: ""
                if (!TextUtils.isEmpty(commont)) {
                    // 复制评论内容
                    ApkInstaller.instance.copyToClipboard(getActivity(), commont)
                    // 提示复制评论内容
                    SnackbarUtils.showToast(getString(R.string.cat_copy_success))
                }
            }
        }
    }

    /**
     * 应用市场搜索（ASO）
     */
    fun openMarketForAso() {
        // Records action 0. If ASO is not allowed but the trial app is already installed, the
        // local record is cleared and an uninstall is started instead of opening the store.
        currentOpenAction = 0
        currentTaskBean?.let { taskInfo ->
            if (!AppSession.actionNames.isAsoAllowed() && appIsInstalled) {
                SnackbarUtils.showToast("已经安装试玩应用，请先卸载！")
                clearTryRecord();
                // 卸载应用
                ApkInstaller.instance.uninstallApp(getActivity(), taskInfo.product?.packageName ?: "")
            } else {
                // Uses the same gate as the comment flow. On true, the store search opens directly
                // after the settings guide is shown with false. Otherwise openAppWithFloatWindow
                // takes over, and a refusal later replays action 0.
                if (AppInstallChecker.instance.isInstalled(getActivity())) {
                    showPermissionSettingGuideUI(false)
                    // 跳转到应用市场应用商店搜索关键字
                    openMarketApp(taskInfo?.appStore?.packageName ?: "");
                }else{
                    openAppWithFloatWindow();
                }
            }
        }
    }

    /**
     * 打开应用市场搜索关键词，未安装应用市场时提示下载
     */
    private fun openMarketApp(marketPackage: String) {
        // Makes up to two attempts. The first sends an explicit ACTION_VIEW search for appKeyword,
        // limited to the store package. If that throws, the keyword goes to the clipboard and the
        // store's launcher activity is started instead. Both paths mark the market as opened,
        // record the open time under the product package, show float type 1 and post a toast after
        // 1000 ms. A store that is not installed gets the download dialog.
        val apkInstaller = ApkInstaller.instance
        // 判断是否安装应用市场
        if (apkInstaller.isInstalled(marketPackage)) {
            // One hour in milliseconds (3600 × 1000 = 3,600,000). The float window uses it when
            // getLeftTime() returns null.
            val defaultPid = 3600 * 1000L
            try {
                val intent = Intent()
                intent.setAction(Intent.ACTION_VIEW)
                // 设置跳转连接
                intent.setData(Uri.parse("market://search?q=${currentTaskBean?.appStore?.appKeyword ?: ""}"))
                intent.setPackage(marketPackage)
                // NEW_TASK starts the store in its own task, separate from this activity's back
                // stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The session flags, open time and float window are set only if startActivity
                // returns. Any exception skips all of them and moves to the clipboard fallback.
                startActivity(intent)
                // 标记试玩应用市场
                AppSession.actionNames.setOpenedMarket(true)
                // 记录打开时间
                AppSession.actionNames.recordOpenTime(
                    currentTaskBean?.product?.packageName ?: "",
                    System.currentTimeMillis()
                )
                // 进入后台，显示浮窗
                FloatHelper.showFloatWindowTypy1(
                    currentTaskBean?.product?.img ?: "",
                    currentTaskBean?.appStore?.appRanking.toString(),
                    getLeftTime() ?: defaultPid
                )
                // 提示：请下载安装该试玩应用
                handler.postDelayed(DownloadInstallTipTask, 1000)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    // 复制关键字,
                    apkInstaller.copyToClipboard(
                        getActivity(),
                        currentTaskBean?.appStore?.appKeyword ?: ""
                    )
                    SnackbarUtils.showToast("复制关键词成功")
                    // In the fallback the keyword is already copied, so the store's main screen is
                    // opened for the user to paste it.
                    val intent = getActivity().packageManager.getLaunchIntentForPackage(marketPackage)
                    intent?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    // 标记试玩应用市场
                    AppSession.actionNames.setOpenedMarket(true)
                    // 记录打开时间
                    AppSession.actionNames.recordOpenTime(
                        currentTaskBean?.product?.packageName ?: "",
                        System.currentTimeMillis()
                    )
                    FloatHelper.showFloatWindowTypy1(
                        currentTaskBean?.product?.img ?: "",
                        currentTaskBean?.appStore?.appRanking.toString(),
                        getLeftTime() ?: defaultPid
                    )
                    // The fallback posts its own Runnable object, which shows the same text as the
                    // first path.
                    handler.postDelayed(DownloadInstallFallbackTask, 1000)
                } catch (ex: Exception) {

                    // 打开应用市场失败
                    ex.printStackTrace()
                    // Both attempts failed. The market flag, open time and float window are all
                    // left unchanged.
                    SnackbarUtils.showToastWithoutCheck("打开应用市场失败")
                }
            }
        } else {
            // 显示下载对话框
            showMarketDownladTipDialog()
        }
    }

    /**
     * 打开应用市场评论
     */
    private fun openMarketAppToComment(marketPackage: String, targetPackage: String) {
        // Opens the store's detail page for the target package. isCommentedApp is set only after
        // startActivity returns, and for types other than 1 and 3 checkTryTimeAndSubmitAnswer
        // requires this flag before it submits.
        val apkInstaller = ApkInstaller.instance
        // 判断是否安装应用市场
        if (apkInstaller.isInstalled(marketPackage)) {
            try {
                val intent = Intent()
                intent.setPackage(marketPackage)
                intent.setAction(Intent.ACTION_VIEW)
                intent.setData(Uri.parse("market://details?id=${targetPackage}"))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                // 标记试玩应用评论
                isCommentedApp = true;
                // 记录打开时间
                AppSession.actionNames.recordOpenTime(
                    currentTaskBean?.product?.packageName ?: "",
                    System.currentTimeMillis()
                )
                // 显示跳转浮窗
                FloatHelper.showFloatWindowTypy2(currentTaskBean?.product?.img ?: "")
                // 提示用户评论
                handler.postDelayed(CommentTipTask, 1000)
            } catch (e: Exception) {
                try {
                    // The fallback takes the store's own launch intent and replaces its action and
                    // data. It still points at the store component but asks for the same detail
                    // page.
                    val intent = getActivity().packageManager.getLaunchIntentForPackage(marketPackage)
                    intent?.setAction(Intent.ACTION_VIEW)
                    intent?.setData(Uri.parse("market://details?id=${targetPackage}"))
                    intent?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    // 标记试玩应用评论
                    isCommentedApp = true;
                    // 记录打开时间
                    AppSession.actionNames.recordOpenTime(
                        currentTaskBean?.product?.packageName ?: "",
                        System.currentTimeMillis()
                    )
                    FloatHelper.showFloatWindowTypy2(
                        currentTaskBean?.product?.img ?: ""
                    )
                    // 提示用户评论
                    handler.postDelayed(CommentFallbackTipTask, 1000)
                } catch (ex: Exception) {
                    // 打开应用市场失败
                    SnackbarUtils.showToastWithoutCheck("打开应用市场失败")
                }
            }
        } else {
            // 显示下载对话框
            showMarketDownladTipDialog()
        }
    }

    /**
     * 下载应用市场应用
     * 1. 创建下载任务
     * 2. 开始下载
     */
    private fun downloadMarketApp(needInstall: Boolean) {
        // 开始下载对应的安装包
        currentTaskBean?.let { taskInfo ->
            val download = DownloadHelper(
                getActivity(),
                "${taskInfo.appStore?.packageName}.apk",
                taskInfo.appStore?.url ?: ""
            )
            // The flag is false for the silent prefetch in getTaskView and true when the user taps
            // install in the market dialog. The file is saved as the store package name plus
            // ".apk".
            download.needInstall = needInstall
            // 开始下载
            download.start()
        }
    }

    /**
     * 显示市场下载提示对话框 (使用统一的 CustomBottomDialog)
     */
    private fun showMarketDownladTipDialog() {
        // The dialog is built once and cached. Its listeners reach it through the field, so
        // dismissing always acts on this same instance. The install button shows a toast, closes
        // the dialog and downloads with needInstall true.
        if (marketDownloadTipDialog == null) {
            marketDownloadTipDialog = CustomBottomDialog.MarketDownladTipDialogBuilder(getActivity())
                .setClickListener(R.id.btnInstallMarket, View.OnClickListener {
                    // 开始下载，并且需要安装，弹窗进行提示
                    SnackbarUtils.showToastWithoutCheck("正在后台下载，请稍后！")
                    // 关闭弹窗
                    marketDownloadTipDialog?.dismiss()
                    // 下载并且安装应用市场
                    downloadMarketApp(true)
                })
                .setClickListener(R.id.ivBtnClose, View.OnClickListener {
                    marketDownloadTipDialog?.dismiss()
                })
                .create()
        }

        // Name and logo are set again on every call, so the cached dialog always shows the current
        // task's store. A missing name falls back to the generic market text.
        marketDownloadTipDialog?.let { dialog ->
            dialog.getBuilder()?.apply {
                // 设置应用市场名称和logo
                setMarketName("还未安装 ${currentTaskBean?.appStore?.name ?: "应用市场"}")
                setMarketLogo(currentTaskBean?.appStore?.icon ?: "")
            }

            // Skipping show when the dialog is already visible avoids stacking calls from repeated
            // taps.
            if (!dialog.isShowing()) {
                dialog.show()
            }
        }
    }

    /**
     * 检查任务完成状态并提交答案
     */
    private fun checkTryTimeAndSubmitAnswer() {
        // The first call after the page opens only clears the flag, so returning from nothing is
        // never taken as a finished trial.
        if (isFirstEnterPage) { // 首次进入页面不检查
            isFirstEnterPage = false;
            return;
        }
        // Runs only while the indent is unpaid. For asoType 1 or 3, isAsoAllowed and an installed
        // trial app are required. For other types, including 2 and null, isCommentedApp and an
        // installed app are required. If time remains, restTryTime > 0, only the remaining time is
        // shown. Otherwise isCheck 0 submits. For example, asoType 3, allowed, installed,
        // restTryTime 0 and isCheck 0 calls submitFast with the indentId.
        if (!isOpenedUrl) {// 任务还没提交
            if (currentTaskBean?.appStore?.asoType == 1 || currentTaskBean?.appStore?.asoType == 3) {      // ASO
                if (AppSession.actionNames.isAsoAllowed()) {
                    if (appIsInstalled) {
                        currentTaskBean?.let { taskInfo ->
                            // 试玩时间未结束，显示剩余时间
                            if (restTryTime > 0) {
                                toastTime()
                            } else {
                                if (taskInfo.task?.isCheck!! == 0) {
                                    // 提交应用
                                    submitFast(taskInfo.indentId.toString())
                                }
                            }
                        }
                    }
                }
            } else {
                // 其他类型需要先跳转过应用市场评论
                if (isCommentedApp) {
                    if (appIsInstalled) {
                        currentTaskBean?.let { taskInfo ->
                            // 试玩时间未结束，显示剩余时间
                            if (restTryTime > 0) {
                                toastTime()
                            } else {
                                if (taskInfo.task?.isCheck!! == 0) {
                                    submitFast(taskInfo.indentId.toString())
                                }
                            }
                        }

                    }
                }
            }

            // Screenshot tasks with isCheck 1 are never auto-submitted above. Instead, the submit
            // button is refreshed on every unpaid resume, whichever branch ran.
            currentTaskBean?.let { taskInfo ->
                if (taskInfo.task?.isCheck == 1) {
                    // 刷新提交按钮
                    taskViewController.refreshSubmitButtonAfterCompleted();
                }
            }
        }
        isFirstEnterPage = false;
    }

    /**
     * 快速提交应用
     */
    private fun submitFast(indentId: String) {
        // isOpenedUrl is set to true after a paid result, so later resumes return here instead of
        // submitting the same indent again.
        if (isOpenedUrl) {
           return
        }

        // 快速提交
        var params = HashMap<String, Any?>()
        // The request carries the user id plus the indent under a key whose spelling depends on
        // the platform id: indent_id for 100000, indentId for any other value.
        params["userId"] = AppSession.actionNames.getUserId()
        if (AppSession.actionNames.getPlatformId() == 100000) {
            params["indent_id"] = indentId
        } else {
            params["indentId"] = indentId
        }
        TaskApi.instance.submitIndent(params, object : RequestCallback<TaskAwardBean> {
            override fun onSuccess(data: TaskAwardBean?) {
                LoadingHelper.stopLoadingDialog()
                // Only a non-empty money counts as success. Any other reply leaves isOpenedUrl
                // false, so the next resume can submit again. isOpenedUrl is set before the dialog
                // and the record clearing.
                if (!TextUtils.isEmpty(data?.money)) {
                    isOpenedUrl = true
                    // 任务完成
                    showTaskSuccess(
                        data?.money ?: "0.00",
                        data?.currency ?: "元"
                    )

                    // 清除记录
                    clearTryRecord()
                }
            }

            // The loading dialog is stopped on success, on failure and in onFinish, so it is
            // closed whichever of these callbacks run.
            override fun onFailure(error: ErrorBody?) {
                LoadingHelper.stopLoadingDialog()
            }

            override fun onFinish() {
                LoadingHelper.stopLoadingDialog()
            }
        })
    }

    /**
     * 清除本地的试玩记录
     */
    fun clearTryRecord() {
        // 清除缓存记录
        AppSession.actionNames.setOpenedMarket(false)
        // Clears the opened-market flag, the open time stored under the product package, and the
        // base class's try time. It is called on give-up, on a paid result, from the success
        // dialog button, and on the ASO uninstall path.
        AppSession.actionNames.clearOpenRecord(currentTaskBean?.product?.packageName ?: "")
        clearTryTimeAfterTask();
    }

    /**
     * 显示任务完成提示对话框
     */
    private fun showTaskSuccess(money: String, currency: String) {
        // The dialog is built once and reused. Its button dismisses it, finishes the activity and
        // then clears the trial record. finish does not stop the rest of the listener from
        // running.
        if (taskDoSuccessDialog == null) {
            taskDoSuccessDialog = CustomBottomDialog.TryFastTaskSuccessDialogBuilder(getActivity())
                .setClickListener(R.id.btnContinueDoTask, View.OnClickListener {
                    taskDoSuccessDialog?.dismiss()
                    finish()
                    clearTryRecord()
                })
                .create()
        }
        // The reward amount and currency are written into the cached dialog each time, so a reused
        // dialog shows the latest payout.
        taskDoSuccessDialog?.let { dialog ->
            dialog.getBuilder()?.let { builder ->
                builder.setReward(money,currency)
            }
            if (!dialog.isShowing()) {
                dialog.show()
            }
        }
    }

    /**
     * 点击赚钱
     */
    private fun clickButtonToMakeMoney() {
        // asoType 2 goes to the comment flow, and any other value, including 1, 3 or a null store,
        // goes to the store search. Both guide dialogs call this when the user taps make money.
        currentTaskBean?.let { taskInfo ->
            if (taskInfo.appStore?.asoType == 1) {
                // AOS
                openMarketForAso()
            } else if (taskInfo.appStore?.asoType == 2) {
                // 评论
                openMarketForComment()
            } else {
                // 默认AOS
                openMarketForAso()
            }
        }
    }

    /**
     * 展示任务提示对话框
     */
    private fun showTaskTipDialog() {
        // The guide is built once. Both action buttons close it and start the task, and the "don't
        // tip" button also calls markGuideShown on the builder first. The close button only
        // dismisses.
        if (taskTipDialog == null) {
            taskTipDialog = CustomBottomDialog.GuideTryDialogBuilder(getActivity())
                .setClickListener(R.id.vBtnMakeMoney, View.OnClickListener {
                    taskTipDialog?.dismiss()
                    // 点击赚钱
                    clickButtonToMakeMoney();
                })
                .setClickListener(R.id.vBtnDontTips, View.OnClickListener {
                    taskTipDialog?.let { dialog ->
                        dialog.dismiss()
                        //记录显示状态
                        dialog.getBuilder()!!.markGuideShown()
                    }

                    // 点击赚钱
                    clickButtonToMakeMoney();
                })
                .setClickListener(R.id.vBtnClose, View.OnClickListener {
                    taskTipDialog?.dismiss()
                })
                .create()
        }

        taskTipDialog?.let { dialog ->
            dialog.getBuilder()?.apply {
                // 设置赚钱按钮金额
                val showPrice = currentTaskBean?.task?.showPrice ?: "0.00"
                val currency = currentTaskBean?.task?.currency ?: ""
                // With no task data the button shows the price "0.00" and an empty currency.
                setMakeMoneyButton(showPrice, currency)

                // 设置步骤3文字
                currentTaskBean?.let { taskInfo ->
                    if (taskInfo.task!!.isCheck == 1) {
                        // 截图型
                        val tipText = ResUtil.getString(
                            this@CTaskTryActivity.getActivity(),
                            R.string.cat_download_install_try_screenshot
                        )
                        // tryTime is required here. It is wrapped with a unit by DateUtil and
                        // placed into the resource's format text. Screenshot tasks, isCheck 1, get
                        // the screenshot step 3 and the wait-for-review step 4. Any other isCheck
                        // gets the install step 3 and the auto-award step 4.
                        setStep3Text(
                            PriceFormatter.instance.formatScreenshotTip(
                                String.format(
                                    tipText, DateUtil.wrapTimeWithUnit(
                                        taskInfo.task?.tryTime!!
                                    )
                                )
                            )
                        )
                        setStep4Text(
                            ResUtil.getString(
                                this@CTaskTryActivity.getActivity(),
                                R.string.cat_submit_picture_wait_review
                            )
                        )
                    } else {
                        // 非截图
                        val tipText = ResUtil.getString(
                            this@CTaskTryActivity.getActivity(),
                            R.string.cat_download_install_try
                        )
                        setStep3Text(
                            PriceFormatter.instance.formatInstallTip(
                                String.format(
                                    tipText, DateUtil.wrapTimeWithUnit(
                                        taskInfo.task?.tryTime!!
                                    )
                                )
                            )
                        )
                        setStep4Text(
                            ResUtil.getString(
                                this@CTaskTryActivity.getActivity(),
                                R.string.cat_return_page_auto_award
                            )
                        )
                    }
                }
            }
            // The guide is shown only when it is not already visible and the builder does not
            // report it as marked shown. Once "don't tip" is used, later calls leave it hidden.
            if (!dialog.isShowing() && !dialog.getBuilder()!!.isGuideShown()) {
                dialog.show()
            }
        }
    }

    /**
     * 显示任务提示对话框
     */
    private fun showTaskCommentTipDialog() {
        // Mirrors the try guide: built once, with the same three buttons and the same
        // markGuideShown handling, but it is used when asoType is 2.
        if (taskCommentTipDialog == null) {
            taskCommentTipDialog = CustomBottomDialog.GuideCommentDialogBuilder(getActivity())
                .setClickListener(R.id.vBtnMakeMoney, View.OnClickListener {
                    taskCommentTipDialog?.dismiss();
                    // 点击赚钱去评论
                    clickButtonToMakeMoney();
                })
                .setClickListener(R.id.vBtnDontTips, View.OnClickListener {
                    taskCommentTipDialog?.let { dialog ->
                        dialog.dismiss();
                        // 记录提示
                        dialog.getBuilder()!!.markGuideShown()
                    }
                    // 点击赚钱去评论
                    clickButtonToMakeMoney();
                })
                .setClickListener(R.id.vBtnClose, View.OnClickListener {
                    taskCommentTipDialog?.dismiss();
                })
                .create()
        }

        taskCommentTipDialog?.let { dialog ->
            dialog.getBuilder()?.let { builder ->
                currentTaskBean?.let { taskInfo ->
                    // 设置赚钱按钮金额
                    val showPrice = taskInfo?.task?.showPrice ?: "0.00"
                    val currency = taskInfo?.task?.currency ?: ""
                    builder.setMakeMoneyButton(showPrice, currency)

                    // 设置步骤3
                    val tipText =
                        ResUtil.getString(getActivity(), R.string.cat_download_try_comment)
                    // Step 3 always uses the comment text, with tryTime formatted the same way as
                    // in the try guide. Only step 4 changes with isCheck.
                    builder.setStep3Text(
                        PriceFormatter.instance.formatCommentTip(
                            String.format(
                                tipText, DateUtil.wrapTimeWithUnit(
                                    taskInfo.task?.tryTime!!
                                )
                            )
                        )
                    )

                    // 设置步骤4
                    if (taskInfo.task!!.isCheck == 1) {
                        // 截图型
                        builder.setStep4Text(
                            ResUtil.getString(
                                getActivity(),
                                R.string.cat_submit_picture_wait_review
                            )
                        )
                    } else {
                        // 非截图
                        builder.setStep4Text(
                            ResUtil.getString(
                                getActivity(),
                                R.string.cat_return_page_auto_award
                            )
                        )
                    }
                }
            }

            // The same rule as the try guide applies. It appears only when not already showing and
            // not marked as shown.
            if (!dialog.isShowing() && !dialog.getBuilder()!!.isGuideShown()) {
                dialog.show()
            }
        }
    }

    override fun clickInstallAppButton() {
    }

    override fun openApp() {
    }

    // 延时提示任务
    private object DownloadInstallTipTask : Runnable {
        /**
         * Posted 1000 ms after the first store search attempt succeeds, so the toast appears once
         * the store is in front.
         */
        override fun run() {
            SnackbarUtils.showToastWithoutCheck("下载安装该试玩应用")
        }
    }

    private object DownloadInstallFallbackTask : Runnable {
        /**
         * Posted 1000 ms after the launcher fallback in openMarketApp. It shows the same text as
         * the first path.
         */
        override fun run() {
            SnackbarUtils.showToastWithoutCheck("下载安装该试玩应用")
        }
    }

    private object CommentTipTask : Runnable {
        /**
         * Posted 1000 ms after the detail page opens through the explicit store intent.
         */
        override fun run() {
            SnackbarUtils.showToastWithoutCheck("请评论该试玩应用")

        }
    }

    private object CommentFallbackTipTask : Runnable {
        /**
         * Posted 1000 ms after the detail page opens through the store's launch intent fallback.
         */
        override fun run() {
            SnackbarUtils.showToastWithoutCheck("请评论该试玩应用")
        }
    }
}
