/*
 * Runs a quick try-out task screen. All task, product and reward data come from the shared
 * companion bean, and the task view and the way the target app is opened are both built from it.
 * On creation a guide dialog is shown, unless its guide was already marked as shown. On each
 * resume after the first, if the package is not yet marked awarded and the app has been tried long
 * enough, the task is submitted. A reply with a non-empty money value shows a success dialog,
 * marks the package awarded and clears the stored try time.
 */
package com.valmevik.cattaskcore.ui.task

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.dialog.CustomBottomDialog
import com.valmevik.cattaskcore.entity.CpaTaskDetailBean
import com.valmevik.cattaskcore.entity.CpaTaskStepListItemBean
import com.valmevik.cattaskcore.entity.TaskAwardBean
import com.valmevik.cattaskcore.request.TaskApi
import com.valmevik.cattaskcore.request.callback.RequestCallback
import com.valmevik.cattaskcore.request.error.ErrorBody
import com.valmevik.cattaskcore.ui.AppSession
import com.valmevik.cattaskcore.ui.task.view.TaskFastViewController
import com.valmevik.cattaskcore.util.DateUtil
import com.valmevik.cattaskcore.util.NetworkUtils2
import com.valmevik.cattaskcore.util.PriceFormatter
import com.valmevik.cattaskcore.util.ResUtil

/**
 * 任务Activity
 */
open class CTaskFastActivity : CTaskBaseActivity() {

    companion object {
        /**
         * This class only reads this bean, never assigns it. Every getter falls back to an empty
         * string or zero when it is null.
         */
        var currentTaskBean: CpaTaskDetailBean? = null
    }

    /**
     * Makes checkAward skip the first onResume, so nothing is submitted before the user has left
     * the page to try the app.
     */
    private var isFirstEnter = true
    private var taskTipDialog: CustomBottomDialog<CustomBottomDialog.GuideFastDialogBuilder>? = null
    /**
     * Assigned only in getTaskView. onResume calls refreshTryTime on it, so getTaskView must have
     * run before the first resume or the access throws.
     */
    private lateinit var taskViewController: TaskFastViewController
    private var dialogDeepTaskAdapter: DeepTaskAdapter? = null
    private var taskDoSuccessDialog: CustomBottomDialog<CustomBottomDialog.TaskDoSuccessDialogBuilder>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTaskTipDialog()
    }

    override fun onResume() {
        super.onResume()
        taskViewController.refreshTryTime()
        checkAward()
    }

    override fun clickInstallAppButton() {
        openApp()
    }

    /**
     * Returns 0 when either the bean or its task is missing.
     */
    override fun getTaskLeftTime(): Long {
        return currentTaskBean?.task?.outTime ?: 0L
    }

    override fun getProductName(): String? {
        return currentTaskBean?.task?.title ?: ""
    }

    override fun getCurrentTaskType(): String {
        return currentTaskBean?.task?.taskType?.toString() ?: ""
    }


    override fun getTaskView(): View? {
        // Without a bean the activity finishes itself and supplies no view.
        val currentBean = currentTaskBean ?: run {
            finish()
            return null
        }
        // When no steps were sent, two default steps are built from tryTime. Because task is read
        // with !!, a bean without a task throws here.
        if (currentBean.list.isNullOrEmpty()) {
            currentBean.list = ArrayList()
            currentBean.list!!.add(CpaTaskStepListItemBean(0, "下载安装后，当前页面打开APP，有效试玩${DateUtil.wrapTimeWithUnit(currentBean.task!!.tryTime)}", 1, 0, "", "", ""))
            currentBean.list!!.add(CpaTaskStepListItemBean(0, "有效试玩${DateUtil.wrapTimeWithUnit(currentBean.task!!.tryTime) + "后，回到当前页面自动领奖。"}", 1, 0, "", "", ""))
        }
        taskViewController = TaskFastViewController(this, currentBean)
        showDeepTaskUI()
        return taskViewController
    }

    override fun clickReviewButton() {
        //do nothing
    }

    override fun getCurrentAppPkgName(): String {
        return currentTaskBean?.product?.packageName ?: ""
    }

    override fun getCurrentAppDownloadUrl(): String {
        return currentTaskBean?.product?.url ?: ""
    }

    /**
     * toString is called on a nullable value, so a null bean yields the text "null", not an empty
     * string.
     */
    override fun getTryTaskId(): String {
        return currentTaskBean?.indentId.toString()
    }

    override fun getUserTaskId(): String {
        return currentTaskBean?.indentId.toString()
    }

    override fun getTryTimeDuration(): Long {
        return currentTaskBean?.task?.tryTime ?: 0L
    }

    /**
     * Always 0 for this task kind.
     */
    override fun getTaskIsCheck(): Int {
        return 0
    }

    override fun openApp() {
        val currentBean = currentTaskBean ?: return
        // Without a network, the usage access settings UI is shown and the open time is not saved.
        if (NetworkUtils2.isAvailable(mActivity)) {
            // 打开方式为1时不做处理
            when (currentBean.product.openType) {
                3 -> openUrlInApp()
                4 -> installFromSystemOrOpenApp()
                else -> if (currentBean.product.openType != 1) installOrOpenApp()
            }
            // Saved for every open type once the network check passes, including type 1, which
            // opens nothing.
            AppSession.saveAppOpenTime(currentTaskBean?.product?.packageName ?: "", System.currentTimeMillis())
        } else {
            showOpenUsageAccessSettingUI()
        }
    }

    /**
     * 配置深度任务Adapter
     */
    private fun showDeepTaskUI() {
        // A new adapter is created on every call. Its data is reset to null, so it starts empty,
        // and it is only shown inside the success dialog.
        dialogDeepTaskAdapter = DeepTaskAdapter()
        if (currentTaskBean != null) {
            dialogDeepTaskAdapter?.apply {
                setNewData(null)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 首次进入时不检查，之后每次回到页面时检查是否可以领奖
     */
    private fun checkAward() {
        // Skips the first resume and packages already marked awarded. isFirstEnter is cleared in
        // every case, so later resumes do the check.
        if (!isFirstEnter && !AppSession.isAwarded(currentTaskBean?.product?.packageName ?: "")) {
            val currentBean = currentTaskBean
            // tryEnoughTime(false) decides whether enough try time has passed; only then is the
            // task submitted.
            if (currentBean != null && tryEnoughTime(false)) {
                submitFast(currentBean.indentId.toString())
            }
        }
        isFirstEnter = false
    }

    /**
     * 显示任务完成成功弹窗
     */
    private fun showTaskSuccess(reward: String, currency: String) {
        // Built once and reused, so repeated successes update the same dialog.
        if (taskDoSuccessDialog == null) {
            taskDoSuccessDialog = CustomBottomDialog.TaskDoSuccessDialogBuilder(mActivity)
                .setClickListener(R.id.btnContinueDoTask) { v ->
                    taskDoSuccessDialog?.dismiss()
                    finish()
                }
                .create()
        }
        // With more than one adapter row, the adapter is flagged as completed today. Otherwise,
        // including when it is empty, the dialog shows its continue tips and hides the list.
        taskDoSuccessDialog?.builder?.let {
            dialogDeepTaskAdapter?.let { adapter ->
                if (adapter.data.size > 1) {
                    adapter.isTodaySuccessComplete = 1
                    adapter.notifyDataSetChanged()
                } else {
                    it.showContinueTips()
                    //不显示adapter
                    it.setRecyclerVisible(false)
                }
            }
            it.setReward(reward, currency)
            dialogDeepTaskAdapter?.let { adapter ->
                it.setAdapter(adapter)
            }
        }

        // Shows the dialog only if it is not already visible, so a second success reply does not
        // show it twice.
        if (taskDoSuccessDialog?.isShowing == false) {
            taskDoSuccessDialog?.show()
        }
    }

    private fun submitFast(indentId: String) {
        val params: MutableMap<String, String> = HashMap()
        params["userId"] = AppSession.getUserId()
        // App id 100000 sends the key indent_id; every other app sends indentId with the same
        // value.
        if (AppSession.getAppId() == 100000) {
            params["indent_id"] = indentId
        } else {
            params["indentId"] = indentId
        }

        TaskApi.submitFastTask(params, object : RequestCallback<TaskAwardBean> {
            override fun onFinish() {
                //doNothing
            }

            /**
             * 请求成功
             */
            override fun onSuccess(data: TaskAwardBean?) {
                // Awards only when money is non-empty. Otherwise, and on error, nothing changes,
                // so the next resume retries. For example, money "1.50" with a null currency shows
                // "1.50" with "元".
                if (!TextUtils.isEmpty(data?.money)) {
                    isOpenedUrl = true
                    val reward = data?.money ?: "0.00"
                    val currency = data?.currency ?: "元"
                    showTaskSuccess(reward, currency)
                    hideTopMore()
                    // Marking the package awarded stops checkAward from submitting again on later
                    // resumes.
                    AppSession.markAwarded(currentTaskBean?.product?.packageName ?: "")
                    clearTryTimeAfterTask()
                }
            }

            /**
             * 请求失败
             */
            override fun onError(err: ErrorBody?) {

            }
        })
    }

    /**
     *  初始化并显示任务提示弹窗
     */
    private fun showTaskTipDialog() {
        // Built once; its three buttons all dismiss it, and two of them then open the app.
        if (taskTipDialog == null) {
            taskTipDialog = CustomBottomDialog
                .GuideFastDialogBuilder(mActivity)
                .setClickListener(R.id.vBtnMakeMoney) { v ->
                    taskTipDialog?.dismiss()
                    clickInstallAppButton()
                }
                .setClickListener(R.id.vBtnDontTips) { v ->
                    taskTipDialog?.let { dialog->
                        dialog.dismiss()
                        // Records the guide as shown so the check below suppresses the dialog on
                        // later entries. The app is then opened just as with the make-money
                        // button.
                        dialog.builder.markGuideShown()
                    }
                    clickInstallAppButton()
                }
                .setClickListener(R.id.vBtnClose) {
                    taskTipDialog?.dismiss()
                }
                .create()
        }
        taskTipDialog?.builder?.let {
            currentTaskBean?.let { bean->
                it.setMakeMoneyButton(bean.task?.showPrice?:"0.00",bean.task?.currency ?:"")
                // Inserts the task title into the install tip string before formatting it.
                val installTips = ResUtil.getString(
                    mActivity,
                    R.string.cat_install_app_name
                ).format(
                    bean.task?.title?:""
                )
                it.setStep1Text(PriceFormatter.formatInstallTip(installTips))

                // Reads tryTime through task!!, so a bean without a task throws here too.
                val dueTime = ResUtil.getString(
                    mActivity,
                    R.string.cat_try_time
                ).format(
                    DateUtil.wrapTimeWithUnit(bean.task!!.tryTime)
                )
                it.setStep2Text(PriceFormatter.formatTryTimeTip(dueTime))

            }
        }

        // Shows the dialog only when it is not already visible and its guide has not been marked
        // as shown.
        taskTipDialog?.let {dialog->
            if (!dialog.isShowing && !dialog.builder.isGuideShown()) {
                dialog.show()
            }
        }
    }
}
