/*
 * Runs the answer-type task screen, reading every task field from the shared currentTaskBean,
 * which must be set before the activity starts. getTaskView builds the task view and two step
 * adapters from that bean, and the success dialog and the submit call depend on them having been
 * built. A guide dialog is offered on creation, and success and failure dialogs are shown on
 * request. Each dialog is built once and then reused with refreshed text. Opening or installing
 * the target app goes through openApp, which checks connectivity first.
 */
package com.valmevik.cattaskcore.ui.task

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.dialog.CustomBottomDialog
import com.valmevik.cattaskcore.entity.CatTaskCommonBean
import com.valmevik.cattaskcore.entity.TaskType
import com.valmevik.cattaskcore.ui.task.view.TaskCommonViewController
import com.valmevik.cattaskcore.util.DateUtil
import com.valmevik.cattaskcore.util.NetworkUtils2
import com.valmevik.cattaskcore.util.PriceFormatter
import com.valmevik.cattaskcore.util.ResUtil

/**
 * 常规任务
 */
open class CTaskCommonActivity : CTaskBaseActivity() {
    /**
     * Created in getTaskView; it is lateinit, so onUserConfirmToSubmitTask throws if getTaskView
     * has not run or returned early.
     */
    private lateinit var taskViewController: TaskCommonViewController
    /**
     * Both adapters receive the same taskDeepList; the success one also carries the completion
     * flag read by the success dialog.
     */
    private lateinit var successdeepTaskAdapter: DeepTaskAdapter
    private lateinit var faildeepTaskAdapter: DeepTaskAdapter
    /**
     * Each dialog is built lazily on first show and kept for later calls, so its listeners are
     * attached only once.
     */
    private var successDialog: CustomBottomDialog<CustomBottomDialog.TaskCommonSuccessDialogBuilder>? = null
    private var failureDialog: CustomBottomDialog<CustomBottomDialog.TaskCommonFailureDialogBuilder>? = null

    private var tipDialog: CustomBottomDialog<CustomBottomDialog.GuideCommonTaskDialogBuilder>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called right after super.onCreate; the dialog itself decides from isGuideShown whether
        // to appear.
        showTaskTipDialog()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getCurrentTaskType(): String {
        // The type is fixed: every instance reports TASK_ANSWER regardless of the bean.
        return TaskType.TASK_ANSWER.toString()
    }

    override fun getTaskLeftTime(): Long {
        // A missing bean or a null leftTime yields 0.
        return currentTaskBean?.leftTime ?: 0
    }

    override fun getTaskView(): View? {
        val currentTask = currentTaskBean
        // Without a bean there is nothing to render, so the activity finishes and returns null,
        // leaving the lateinit fields unset.
        if (currentTask == null) {
            finish()
            return null
        }
        taskViewController = TaskCommonViewController(this, currentTask)
        successdeepTaskAdapter = DeepTaskAdapter()
        faildeepTaskAdapter = DeepTaskAdapter()
        currentTaskBean?.let {
            successdeepTaskAdapter.setNewData(it.taskDeepList)
            faildeepTaskAdapter.setNewData(it.taskDeepList)
        }
        return taskViewController
    }

    override fun clickReviewButton() {
        showTaskSubmitAlertDialog()
    }

    override fun onUserConfirmToSubmitTask() {
        taskViewController.submit()
    }

    override fun clickInstallAppButton() {
        openApp()
    }

    override fun getTaskIsCheck(): Int {
        return currentTaskBean?.isCheck ?: 0
    }

    override fun getProductName(): String? {
        return currentTaskBean?.taskName
    }

    override fun getCurrentAppPkgName(): String {
        return currentTaskBean?.productPackage ?: ""
    }

    override fun getCurrentAppDownloadUrl(): String {
        return currentTaskBean?.productDownload ?: ""
    }

    override fun getTryTaskId(): String {
        return currentTaskBean?.id ?: ""
    }

    /**
     * This is the same id as getTryTaskId; both fall back to "" when the bean is missing.
     */
    override fun getUserTaskId(): String {
        return currentTaskBean?.id ?: ""
    }

    override fun getTryTimeDuration(): Long {
        return currentTaskBean?.tryTime ?: 0
    }

    override fun openApp() {
        // With a connection, the package from getCurrentAppPkgName is opened or installed;
        // otherwise showOpenUsageAccessSettingUI is shown instead.
        if (NetworkUtils2.isNetworkConnected(self)) {
            openOrInstallApp(getCurrentAppPkgName())
        } else
            showOpenUsageAccessSettingUI()
    }

    /**
     * 展示完成任务成功弹框
     */
    fun showTaskCommonSuccessDialog(isReviewing: Boolean = false) {
        // The first call builds the dialog and binds successdeepTaskAdapter, so getTaskView must
        // already have run.
        if (successDialog == null) {
            successDialog = CustomBottomDialog.TaskCommonSuccessDialogBuilder(self)
                .setClickListener(R.id.btnContinueDoTask, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        successDialog?.dismiss()
                        finish()
                    }
                })
                .create()
            successDialog?.builder?.setAdapter(successdeepTaskAdapter)
            // The back key dismisses and finishes like the continue button, returning true to
            // consume the event; other keys return false and keep default handling.
            successDialog?.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    successDialog?.dismiss();
                    finish()
                    true
                } else {
                    false
                }
            }
        }

        successDialog?.builder?.apply {
            setReward(currentTaskBean?.taskAward ?: "0.00")
            // isTodaySuccessComplete is 2 when reviewing and 1 otherwise, and notifyDataSetChanged
            // then redraws rows with that flag; for example, showTaskCommonSuccessDialog(true)
            // sets 2 and also calls setReviewingStatus.
            if (isReviewing) {
                successdeepTaskAdapter.isTodaySuccessComplete = 2
                setReviewingStatus()
            } else {
                successdeepTaskAdapter.isTodaySuccessComplete = 1
            }
            successdeepTaskAdapter.notifyDataSetChanged()
        }
        successDialog?.run {
            // This guard keeps a second call from showing a dialog that is already visible, while
            // its reward and flag are still refreshed.
            if (!isShowing) {
                show()
            }
        }
    }

    /**
     * 展示完成任务失败弹框
     */
    fun showTaskCommonFailureDialog(answerTimes: String) {
        // Look-for-answer opens or installs the task app and then dismisses the dialog; the close
        // button only dismisses it.
        if (failureDialog == null) {
            failureDialog = CustomBottomDialog.TaskCommonFailureDialogBuilder(self)
                .setClickListener(R.id.btnLookForAnswer, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        //前往搜索答案
                        openOrInstallApp(getCurrentAppPkgName())
                        failureDialog?.dismiss()
                    }

                })
                .setClickListener(R.id.ivBtnClose, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        failureDialog?.dismiss()
                    }
                })
                .create()
        }

        failureDialog?.apply {
            // The app name and answerTimes are refreshed on every call, so a reused dialog shows
            // the latest chance count.
            builder.setAppName(currentTaskBean?.taskName ?: "")
            builder.setAnswerChance(answerTimes)
            if (!isShowing) {
                show()
            }
        }
    }

    /**
     * 初始化并展示任务引导弹框
     */
    private fun showTaskTipDialog() {
        if (tipDialog == null) {
            tipDialog = CustomBottomDialog.GuideCommonTaskDialogBuilder(self)
                .setClickListener(
                    R.id.vBtnMakeMoney
                ) {
                    tipDialog?.dismiss()
                    // Both make-money buttons go on to clickInstallAppButton and thus openApp;
                    // only vBtnDontTips also calls markGuideShown, so later isGuideShown checks
                    // suppress the dialog.
                    clickInstallAppButton()
                }
                .setClickListener(
                    R.id.vBtnDontTips
                ) {
                    tipDialog?.apply {
                        dismiss()
                        builder.markGuideShown()
                    }
                    clickInstallAppButton()
                }
                .setClickListener(
                    R.id.vBtnClose
                ) {
                    tipDialog?.dismiss()
                }
                .create()
        }

        tipDialog?.run {
            // Step texts are set only when a bean exists; otherwise the dialog keeps whatever text
            // it already had.
            currentTaskBean?.let { task ->
                //任务奖励
                builder?.setMakeMoneyButton(task.taskAward ?: "0.00")

                //第一步 安装并打开
                String.format(
                    ResUtil.getString(self, R.string.cat_install_app_name),
                    task.taskName
                ).apply {
                    builder?.setStep1Text(
                        PriceFormatter.formatStepText(this)
                    )
                }

                //任务时长
                task.tryTime.let {
                    // A null tryTime is treated as 0L before DateUtil.wrapTimeWithUnit formats it.
                    String.format(
                        ResUtil.getString(self, R.string.cat_try_time),
                        DateUtil.wrapTimeWithUnit(it ?: 0L)
                    )
                }.apply {
                    builder?.setStep3Text(
                        PriceFormatter.formatStepNumberText(this)
                    )
                }

                //第四步 需审核时提示提交审核，否则提示答题正确自动返钱
                if (task.isCheck == 1) {
                    builder?.setStep4Text(
                        ResUtil.getString(self, R.string.cat_submit_picture_wait_review)
                    )
                } else {
                    builder?.setStep4Text(
                        ResUtil.getString(self, R.string.cat_answer_correct_auto_award)
                    )
                }
            }

            // Shows only when the dialog is not already showing and the builder reports
            // isGuideShown as false.
            if (!isShowing && !builder.isGuideShown) {
                show()
            }
        }
    }

    companion object {
        /**
         * Shared by all instances of the activity; it must be assigned before launch, and
         * getTaskView finishes the activity when it is null.
         */
        var currentTaskBean: CatTaskCommonBean? = null
    }
}
