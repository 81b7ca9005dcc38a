/*
 * Acts as the single entry point of a task and game SDK: it stores the application context and
 * host callbacks, sets up networking, downloads and the AppSession info, and then runs the task
 * flows. initSdk or init must run first, because the navigation and detail methods build intents
 * and dialogs from the stored context. Each task flow follows the same steps. It checks AppSession
 * for a non-blank user id and reports the result through onLoginCallback. It then shows a loading
 * dialog and calls TaskApi, and its response listener opens an activity or a task dialog and stops
 * the loading dialog. The check methods chain into the grab methods, and those chain into the
 * detail methods.
 */
package com.valmevik.cattaskcore.app

import android.app.Application
import android.content.Context
import android.content.Intent
import com.liulishuo.filedownloader.FileDownloader
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.app.ui.CTCMkActivity
import com.valmevik.cattaskcore.common.helper.ApkInstaller
import com.valmevik.cattaskcore.common.helper.LoadingHelper
import com.valmevik.cattaskcore.common.helper.SnackbarUtils
import com.valmevik.cattaskcore.dialog.CustomBottomDialog
import com.valmevik.cattaskcore.entity.CatGameTaskListBean
import com.valmevik.cattaskcore.entity.CpaTaskDetailBean
import com.valmevik.cattaskcore.entity.CpaTaskingBean
import com.valmevik.cattaskcore.entity.GameDetailBean
import com.valmevik.cattaskcore.h5game.XianWanConfig
import com.valmevik.cattaskcore.request.CatTaskCoreNetConfigManager
import com.valmevik.cattaskcore.request.TaskApi
import com.valmevik.cattaskcore.request.net.NetworkInitializer
import com.valmevik.cattaskcore.request.api.OnResponseListener
import com.valmevik.cattaskcore.request.error.ErrorBody
import com.valmevik.cattaskcore.ui.AppSession
import com.valmevik.cattaskcore.ui.dialog.CpaTaskDialogs
import com.valmevik.cattaskcore.ui.callback.CTCAdCallback
import com.valmevik.cattaskcore.util.LogUtils

object CTCTaskManager {

    const val SDK_PLATFORM_CAT = 1
    const val SDK_PLATFORM_FZ = 2
    const val SDK_PLATFORM_SDK = 3
    const val SDK_PLATFORM_TARGETC = 4
    const val SDK_PLATFORM_TCM = 100000

    /**
     * Set by initSdk and init; navToSdkTaskCenter, navToGameDetial and the context-free
     * sdkCpaTaskDetail overload use it to start activities and show dialogs.
     */
    var context: Context? = null
    var application: Application? = null
    /**
     * Receives onLogin(false) whenever a task method finds no user id, and onLogin(true) just
     * before that method goes on with its request.
     */
    @JvmStatic
    var onLoginCallback: CTCOnLoginCallback? = null

    /**
     * Only initSdk writes this; init reads it when it sets up the network, so callers of init
     * alone get the default false unless they set it first.
     */
    var isDebug = false
    var gameDetailAdCallback: CTCAdCallback? = null

    var showGameList: Boolean = true
    var showAppList: Boolean = false
    var showGameGrade: Boolean = false
    var showGameRedTips: Boolean = false

    /**
     * A comma-separated list of package names that checkBlackApps scans, or null to skip the scan.
     */
    var blackAppPkgNames: String? = null


    /**
     * sdk 初始化
     */
    @JvmStatic
    fun initSdk(
        context: Application,
        appChannelId: String,
        appChannelKey: String,
        debug: Boolean
    ) {
        // The context and debug flag are stored before init runs, so init passes the new debug
        // value to NetworkInitializer.
        this.context = context
        this.application = context
        isDebug = debug

        val appInfoProvider = AppSession.AppInfoProvider
        // The channel id and key are put on AppInfoProvider before init calls
        // appInfoProvider.init(), so they are already present when that call runs.
        appInfoProvider.setAppChannelId(appChannelId)
        appInfoProvider.setAppChannelKey(appChannelKey)

        refreshSdkChannel(appChannelId)
        // The host-facing initializer always registers the SDK_PLATFORM_TCM platform value; other
        // platforms have to call init directly.
        init(context, SDK_PLATFORM_TCM)
    }

    /**
     * 按指定平台初始化 sdk
     */
    @JvmStatic
    fun init(context: Application, sdkPlatform: Int) {
        this.context = context
        this.application = context

        // The network layer is set up before AppInfoProvider, so any request made while the
        // provider initializes has a client ready.
        NetworkInitializer.initialize(context.applicationContext, isDebug)
        // The module's downloads (app APKs, example images) go through FileDownloader.getImpl().
        FileDownloader.setup(context)

        val appInfoProvider = AppSession.AppInfoProvider
        appInfoProvider.setContext(context)
        appInfoProvider.setSdkPlatform(sdkPlatform)
        appInfoProvider.init()
    }

    /**
     * 刷新 sdk 渠道
     */
    @JvmStatic
    fun refreshSdkChannel(channel: String) {
        CatTaskCoreNetConfigManager.setChannel(channel)
    }


    /**
     * 设置客服悬浮
     */
    @JvmStatic
    fun showCustomer(show: Boolean){
        AppSession.AppInfoProvider.setShowCustomer(show)
    }

    /**
     * 设置qq号
     */
    @JvmStatic
    fun refreshCustomerQQ(customerQQ: String){
        AppSession.AppInfoProvider.setCustomerQQ(customerQQ)
    }

    /**
     * 设置qq群
     */
    @JvmStatic
    fun refreshCustomerQQGroup(customerQQGroup: String){
        // An empty string is ignored and the previously stored group value stays in place.
        if (customerQQGroup.isNotEmpty()) {
            AppSession.AppInfoProvider.setCustomerQQGroup(customerQQGroup)
        }
    }

    /*
     * 刷新 oaid
     */
    @JvmStatic
    fun refreshOaid(oaid: String?) {
        // A null id is stored as an empty string, which the provider always receives as non-null.
        AppSession.AppInfoProvider.setOaid(oaid ?: "")
    }

    /**
     * 刷新用户ID
     */
    @JvmStatic
    fun refreshUserId(platformUserId: String?){
        // A null or blank id leaves every task method in its not-logged-in branch, which only
        // reports onLogin(false).
        AppSession.AppInfoProvider.setUserId(platformUserId ?: "")
    }

    /**
     * 初始化西趣AppInfo
     * @param appid
     * @param secret
     * @param platformUserId
     */
    @JvmStatic
    fun initXiQu(context: Application, appid: String, secret: String, platformUserId: String){
        // initXiQu and initXianWan both write into the same XianWanConfig singleton, but through
        // different setters.
        XianWanConfig.getInstance(context).setAppInfo(appid, secret, platformUserId)
    }

    /**
     * 初始化先玩AppInfo
     * @param appid
     * @param secret
     * @param platformUserId
     */
    @JvmStatic
    fun initXianWan(context: Application, appid: String, secret: String, platformUserId: String){
        XianWanConfig.getInstance(context).setXiQuAppInfo(appid, secret, platformUserId)
    }

    /**
     * 获取当前sdk的缓存目录
     */
    @JvmStatic
    fun getCurrentSdkCacheDir() : String {
        return CatTaskCoreNetConfigManager.CACHE_BASE_DIR
    }

    @JvmStatic
    fun navToSdkTaskCenter() {
        // The activity starts with FLAG_ACTIVITY_NEW_TASK because the stored context is the
        // Application, not an Activity.
        val intent = Intent(context, CTCMkActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    }

    @JvmStatic
    fun navToSdkGameDetail(cplId: String) {
        // The SDK entry opens the detail screen with type 0.
        navToGameDetial(cplId, 0)
    }

    @JvmStatic
    fun fetchSdkCplList(listener: OnResponseListener<CatGameTaskListBean>?) {
        // The home list request is sent with an empty parameter map.
        val requestData = HashMap<String, Any?>()
        TaskApi.instance.getSdkHomePageList(requestData, listener)
    }

    /**
     * 跳转 CPL 游戏详情
     */
    @JvmStatic
    fun navToGameDetial(stageId: String, type: Int) {
        // This is the same login guard the task methods use. Without a user id, it logs the error
        // and notifies the host instead of opening the screen.
        val userId = AppSession.AppInfoProvider.getUserId()
        if (userId.isNullOrBlank()) {
            LogUtils.error("用户未登录，请先登录，否则无法接收到奖励")
            onLoginCallback?.onLogin(false)
        } else {
            onLoginCallback?.onLogin(true)
            // The activity receives the id and type as the extras "stageId" and "type".
            val intent = Intent(context, GameDetailActivity::class.java)
            intent.putExtra("stageId", stageId)
            intent.putExtra("type", type)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        }
    }

    /**
     * 跳转 CPL 游戏详情
     */
    @JvmStatic
    fun getGameDetail(stageId: String, type: Int, context: Context) {
        val userId = AppSession.AppInfoProvider.getUserId()
        if (userId.isNullOrBlank()) {
            LogUtils.error("用户未登录，请先登录，否则无法接收到奖励")
            onLoginCallback?.onLogin(false)
        } else {
            onLoginCallback?.onLogin(true)
            val params = HashMap<String, Any?>()
            params["type"] = type
            // The same id is sent under both "cpl_id" and "stageId".
            params["cpl_id"] = stageId
            params["stageId"] = stageId
            TaskApi.instance.getSdkHomePageGameDetail(params, object : OnResponseListener<GameDetailBean> {
                override fun onSuccess(result: GameDetailBean?) {
                    // A successful fetch only confirms the game exists; the detail screen is then
                    // opened through navToGameDetial, which runs the login check again and passes
                    // the id and type along.
                    navToGameDetial(stageId, type)
                    LoadingHelper.stopLoadingDialog()
                }

                override fun onFail(error: ErrorBody?) {
                    LoadingHelper.stopLoadingDialog()
                    SnackbarUtils.showToast(error?.message)
                }

                override fun onComplete() {
                    LoadingHelper.stopLoadingDialog()
                }
            })
            // The loading dialog is shown after the request has been issued. The listener stops it
            // on success, failure and completion.
            LoadingHelper.showDialogForLoading(context, false, "")
        }
    }

    /**
     * Holds at most one doing-task dialog. Each call to showTaskingDialog dismisses and replaces
     * the previous one, so dialogs never stack.
     */
    private var doingTaskDialog: CustomBottomDialog<CustomBottomDialog.DoingTaskDialogBuilder>? = null
    private fun showTaskingDialog(context: Context, taskId: String, bean: CpaTaskingBean) {
        doingTaskDialog?.apply {
            if (isShowing) {
                dismiss()
            }

            doingTaskDialog = null
        }

        // A new dialog is built from the in-progress task bean, and the give-up and continue
        // buttons are bound to listeners that carry the requested taskId and that bean.
        doingTaskDialog = CustomBottomDialog.DoingTaskDialogBuilder(context).bindTask(bean).create()

        doingTaskDialog?.apply {
            builder.setClickListener(R.id.vDialogBtnGiveUp, GiveUpClickListener(context, taskId, bean))
                .setClickListener(R.id.vDialogBtnContinueDo, ContinueDoClickListener(context, taskId, bean))

            if (!isShowing) show()
        }
    }

    /**
     * 检查是否有正在进行中的任务：是当前任务就继续做，是其他任务就弹窗提示，没有就抢当前任务
     */
    @JvmStatic
    fun checkDoingTask(context: Context, taskId: String) {
        val userId = AppSession.AppInfoProvider.getUserId()
        if (userId.isNullOrBlank()) {
            LogUtils.error("用户未登录，请先登录，否则无法接收到奖励")
            onLoginCallback?.onLogin(false)
        } else {
            onLoginCallback?.onLogin(true)
            val requestData = HashMap<String, Any?>()
            // The user id is read again rather than reused from the guard above, but it is the
            // same provider value.
            requestData["userId"] = AppSession.AppInfoProvider.getUserId()
            LoadingHelper.showDialogForLoading(context)
            TaskApi.instance.checkDoingTask(requestData, object : OnResponseListener<CpaTaskingBean> {
                override fun onSuccess(result: CpaTaskingBean?) {
                    LogUtils.debug(result)
                    result?.apply {
                        // isTask == 1 means the server reports a task in progress. For example,
                        // with a requested taskId "12" and an in-progress task id 12, the ids
                        // match and the flow resumes through startCpaTask; an in-progress id of 7
                        // shows the doing-task dialog instead.
                        if (isTask == 1) {
                            // The loading dialog is stopped only in this branch. Otherwise it is
                            // left for grabCpaTask and startCpaTask to stop in their own
                            // callbacks.
                            LoadingHelper.stopLoadingDialog()
                            val task = task
                            task?.apply {
                                // taskId here is the method parameter, because a local name takes
                                // precedence over the receiver's property. The server's numeric id
                                // is turned into a string before the comparison.
                                if (taskId == task.taskId.toString()) {
                                    startCpaTask(
                                        context,
                                        indentId.toString()
                                    )
                                } else {
                                    showTaskingDialog(context, taskId, result)
                                }
                            }
                        } else {
                            // With no task in progress, the flow grabs the requested task, which
                            // then leads to startCpaTask for the new order.
                            grabCpaTask(context, taskId)
                        }
                    } ?: LoadingHelper.stopLoadingDialog()
                }

                override fun onFail(error: ErrorBody?) {
                    SnackbarUtils.showToast(error?.message)
                    LoadingHelper.stopLoadingDialog()
                }

                // onComplete does nothing; each success and failure branch stops the loading
                // dialog itself.
                override fun onComplete() {
                }
            })
        }
    }

    /**
     * 抢任务
     */
    @JvmStatic
    fun grabCpaTask(context: Context, taskId: String) {
        val userId = AppSession.AppInfoProvider.getUserId()
        if (userId.isNullOrBlank()) {
            LogUtils.error("用户未登录，请先登录，否则无法接收到奖励")
            onLoginCallback?.onLogin(false)
        } else {
            onLoginCallback?.onLogin(true)
            val requestData = HashMap<String, Any?>()
            requestData["userId"] = AppSession.AppInfoProvider.getUserId()
            requestData["taskId"] = taskId
            LoadingHelper.showDialogForLoading(context)

            TaskApi.instance.grabCpaTask(requestData, object :
                OnResponseListener<CpaTaskingBean> {
                override fun onSuccess(result: CpaTaskingBean?) {
                    result?.apply {
                        // A successful grab goes straight to the task detail by the returned
                        // indentId. startCpaTask shows its own loading dialog and stops it when
                        // its request finishes.
                        startCpaTask(
                            context,
                            indentId.toString()
                        )
                    } ?: let {
                        // A null result body counts as a failed grab and produces the fixed
                        // failure toast.
                        SnackbarUtils.showToast("抓取任务失败")
                        LoadingHelper.stopLoadingDialog()
                    }
                }

                override fun onFail(error: ErrorBody?) {
                    SnackbarUtils.showToast(error?.message)
                    LoadingHelper.stopLoadingDialog()
                }

                override fun onComplete() {
                }
            })
        }
    }

    /**
     * sdk 检查是否有正在进行中的任务：是当前任务就继续做，是其他任务就弹窗提示，没有就打开该任务详情
     */
    @JvmStatic
    fun sdkCheckCpaTasking(context: Context, taskId: String) {
        val userId = AppSession.AppInfoProvider.getUserId()
        if (userId.isNullOrBlank()) {
            LogUtils.error("用户未登录，请先登录，否则无法接收到奖励")
            onLoginCallback?.onLogin(false)
        } else {
            onLoginCallback?.onLogin(true)
            val requestData = HashMap<String, Any?>()
            requestData["userId"] = AppSession.AppInfoProvider.getUserId()
            // The SDK endpoints use snake_case keys such as task_id, while the non-SDK flow uses
            // camelCase keys.
            requestData["task_id"] = taskId
            LoadingHelper.showDialogForLoading(context)
            TaskApi.instance.sdkCheckCpaTasking(requestData, object : OnResponseListener<CpaTaskingBean> {
                override fun onSuccess(result: CpaTaskingBean?) {
                    LogUtils.debug(result)
                    result?.apply {
                        if (isTask == 1) {
                            LoadingHelper.stopLoadingDialog()
                            val task = task
                            task?.apply {
                                if (taskId == task.taskId.toString()) {
                                    sdkCpaTaskDetail(context, indentId.toString())
                                } else {
                                    showTaskingDialog(context, taskId, result)
                                }
                            }
                        } else {
                            // Unlike checkDoingTask, the no-task-in-progress case skips grabbing
                            // and opens the detail directly with the indentId from this check
                            // response.
                            sdkCpaTaskDetail(context, result.indentId.toString())
                        }
                    } ?: LoadingHelper.stopLoadingDialog()
                }

                override fun onFail(error: ErrorBody?) {
                    SnackbarUtils.showToast(error?.message)
                    LoadingHelper.stopLoadingDialog()
                }

                override fun onComplete() {
                }
            })
        }
    }

    /**
     * sdk 抢任务
     */
    @JvmStatic
    fun sdkGrabCpaTask(context: Context, taskId: String) {
        val userId = AppSession.AppInfoProvider.getUserId()
        if (userId.isNullOrBlank()) {
            LogUtils.error("用户未登录，请先登录，否则无法接收到奖励")
            onLoginCallback?.onLogin(false)
        } else {
            onLoginCallback?.onLogin(true)
            val requestData = HashMap<String, Any?>()
            // The request carries only task_id; success opens the SDK detail for the returned
            // indentId.
            requestData["task_id"] = taskId
            LoadingHelper.showDialogForLoading(context)

            TaskApi.instance.sdkGrabCpaTask(requestData, object :
                OnResponseListener<CpaTaskingBean> {
                override fun onSuccess(result: CpaTaskingBean?) {
                    result?.apply {
                        sdkCpaTaskDetail(
                            context,
                            indentId.toString()
                        )
                    } ?: let {
                        SnackbarUtils.showToast("抓取任务失败")
                        LoadingHelper.stopLoadingDialog()
                    }
                }

                override fun onFail(error: ErrorBody?) {
                    SnackbarUtils.showToast(error?.message)
                    LoadingHelper.stopLoadingDialog()
                }

                override fun onComplete() {
                }
            })
        }
    }

    /**
     * 以预览状态获取任务详情
     */
    @JvmStatic
    fun startCpaTaskInViewMode(
        context: Context,
        indentId: String,
        detailId: String,
        errorTips: String = ""
    ) {
        // This is startCpaTask with inViewMode forced to true, so the request includes detailId
        // and the dialogs open in preview state.
        startCpaTask(context, indentId, detailId, true, errorTips)
    }


    /**
     * 获取任务详情
     * [inViewMode]    是否处于预览状态，预览时请求带上 detailId
     */
    @JvmStatic
    fun startCpaTask(
        context: Context,
        indentId: String,
        detailId: String = "",
        inViewMode: Boolean = false,
        errorTips: String = ""
    ) {
        val userId = AppSession.AppInfoProvider.getUserId()
        if (userId.isNullOrBlank()) {
            LogUtils.error("用户未登录，请先登录，否则无法接收到奖励")
            onLoginCallback?.onLogin(false)
        } else {
            onLoginCallback?.onLogin(true)
            val params = HashMap<String, Any?>()
            params["userId"] = AppSession.AppInfoProvider.getUserId()
            params["indentId"] = indentId
            // detailId is sent only in preview mode, so the default empty detailId never reaches
            // the server in a normal start.
            if (inViewMode) {
                params["detailId"] = detailId
            }

            LoadingHelper.showDialogForLoading(context)
            TaskApi.instance.getCpaTaskDetail(params,
                object : OnResponseListener<CpaTaskDetailBean> {
                    override fun onSuccess(result: CpaTaskDetailBean?) {
                        LogUtils.debug(result)
                        result?.apply {
                            // 按任务类型展示对应的任务弹窗
                            when (task.taskType) {
                                2 -> CpaTaskDialogs.showShuntTaskDialog(
                                    context,
                                    this,
                                    inViewMode = inViewMode,
                                    errorTips = errorTips
                                )
                                3 -> CpaTaskDialogs.showArticleTaskDialog(
                                    context,
                                    this
                                )
                                4 -> CpaTaskDialogs.showUsuallyTaskDialog(
                                    context,
                                    this,
                                    inViewMode,
                                    errorTips
                                )
                                else -> {
                                }
                            }

                            LoadingHelper.stopLoadingDialog()
                        } ?: let {
                            SnackbarUtils.showToast("获取任务详情失败")
                            LoadingHelper.stopLoadingDialog()
                        }
                    }

                    override fun onFail(error: ErrorBody?) {
                        SnackbarUtils.showToast(error?.message)
                        LoadingHelper.stopLoadingDialog()
                    }

                    override fun onComplete() {
                    }
                })
        }
    }


    /**
     * 获取任务详情
     * [inViewMode]    是否处于预览状态，预览时请求带上 detailId
     */
    @JvmStatic
    fun sdkCpaTaskDetail(
        indentId: String,
        detailId: String = "",
        inViewMode: Boolean = false,
        errorTips: String = ""
    ) {
        // If init has not stored a context, this overload does nothing.
        this.context?.apply {
            sdkCpaTaskDetail(this, indentId, detailId, inViewMode, errorTips)
        }
    }


    /**
     * 获取任务详情
     * [inViewMode]    是否处于预览状态，预览时请求带上 detailId
     */
    @JvmStatic
    fun sdkCpaTaskDetail(
        context: Context,
        indentId: String,
        detailId: String = "",
        inViewMode: Boolean = false,
        errorTips: String = ""
    ) {
        val userId = AppSession.AppInfoProvider.getUserId()
        if (userId.isNullOrBlank()) {
            LogUtils.error("用户未登录，请先登录，否则无法接收到奖励")
            onLoginCallback?.onLogin(false)
        } else {
            onLoginCallback?.onLogin(true)
            val requestData = HashMap<String, Any?>()
            requestData["userId"] = AppSession.AppInfoProvider.getUserId()
            // The SDK detail request uses indent_id, while startCpaTask sends indentId.
            requestData["indent_id"] = indentId
            if (inViewMode) {
                requestData["detailId"] = detailId
            }
            LoadingHelper.showDialogForLoading(context)
            TaskApi.instance.getSdkCpaTaskDetail(requestData,
                object : OnResponseListener<CpaTaskDetailBean> {
                    override fun onSuccess(result: CpaTaskDetailBean?) {
                        LogUtils.debug(result)
                        result?.apply {
                            // 按任务类型展示对应的任务弹窗
                            when (task.taskType) {
                                2 -> CpaTaskDialogs.showShuntTaskDialog(
                                    context,
                                    this,
                                    inViewMode = inViewMode,
                                    errorTips = errorTips
                                )
                                3 -> CpaTaskDialogs.showArticleTaskDialog(
                                    context,
                                    this
                                )
                                4 -> CpaTaskDialogs.showUsuallyTaskDialog(
                                    context,
                                    this,
                                    inViewMode,
                                    errorTips
                                )
                                else -> {
                                }
                            }

                            LoadingHelper.stopLoadingDialog()
                        } ?: let {
                            SnackbarUtils.showToast("获取任务详情失败")
                            LoadingHelper.stopLoadingDialog()
                        }
                    }

                    override fun onFail(error: ErrorBody?) {
                        SnackbarUtils.showToast(error?.message)
                        LoadingHelper.stopLoadingDialog()
                    }

                    override fun onComplete() {
                    }
                })
        }
    }

    /**
     * Holds at most one uninstall-tips dialog; each showUninstallTipsDialog call replaces it.
     */
    private var uninstallTipsDialog: CustomBottomDialog<CustomBottomDialog.UninstallTipsDialogBuilder>? = null

    /**
     * The blacklisted package most recently found installed by checkBlackApps;
     * checkTargetAppInstall tests this value.
     */
    private var currentUninstallAppPkg: String? = null


    /**
     * 展示卸载提示弹窗
     */
    private fun showUninstallTipsDialog(context: Context, pkgName: String) {
        uninstallTipsDialog?.dismiss()
        // Setting the field to null right after dismissing means the check below always passes, so
        // each call builds a new dialog bound to the given package.
        uninstallTipsDialog = null

        if (uninstallTipsDialog == null) {
            uninstallTipsDialog = CustomBottomDialog.UninstallTipsDialogBuilder(context).create()
        }

        uninstallTipsDialog?.apply {
            // The dialog's builder is filled with the package's app info and bound to the click
            // and dismiss listeners for that package and context.
            builder?.apply {
                showAppInfo(pkgName)
                setClickListener(R.id.btnIKnown, KnownClickListener(pkgName, context))
                setDismissListener(DismissListener())
            }

            if (!isShowing) {
                show()
            }
        }
    }

    /**
     * 检查目标 APP 是否安装
     */
    fun checkTargetAppInstall() : Boolean {
        // Returns whether the recorded package is still installed. If no package has been
        // recorded, or the recorded name is blank, the result is false.
        currentUninstallAppPkg?.apply {
            if (isNotBlank()) {
                return ApkInstaller.isAppInstalled(this)
            }
        }

        return false
    }

    /**
     * 检查是否存在黑名单 APP
     */
    fun checkBlackApps(context: Context) {
        LogUtils.debug("blackAppPkgNames ", blackAppPkgNames)
        blackAppPkgNames?.apply {
            // Entries are used exactly as split, without trimming, and are checked in list order.
            // For example, with "a,b" where only b is installed, b is recorded and shown.
            split(",").forEach {
                if (ApkInstaller.isAppInstalled(it)) {
                    // This logs the previous value, before the assignment below replaces it.
                    LogUtils.debug("currentUninstallAppPkg ", currentUninstallAppPkg)
                    currentUninstallAppPkg = it
                    showUninstallTipsDialog(context, it)
                    // The return leaves checkBlackApps at the first installed match, so one call
                    // shows at most one dialog even if several listed apps are installed.
                    return
                }
            }
        }
    }

}
