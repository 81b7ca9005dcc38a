/*
 * Abstract task-detail screen on the ctc_activity_task_detail layout: subclasses supply the task
 * type, an optional content view, the remaining time and the handlers for the review and install
 * buttons. onCreate wires the app bar, the overflow panel, the content view and the button
 * listeners, then starts the countdown and finally sets the bottom bar for task or view mode. The
 * onConnecting, onProgress, onComplete and onError overrides move the vBtnMakeMoney button between
 * a disabled connecting state, a progress state and an idle install state. The timeout and
 * submit-confirmation dialogs are each built on first use and reused afterwards.
 */
package com.valmevik.cattaskcore.ui.task

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.common.BaseTaskActivity
import com.valmevik.cattaskcore.common.helper.ApkInstaller
import com.valmevik.cattaskcore.common.helper.FloatHelper
import com.valmevik.cattaskcore.dialog.CustomBottomDialog
import com.valmevik.cattaskcore.ui.AppSession
import com.valmevik.cattaskcore.util.DensityUtils
import com.valmevik.cattaskcore.util.ViewUtils
import com.valmevik.cattaskcore.view.AnimDownloadProgressButton
import com.valmevik.cattaskcore.view.DelayClickTextView
import com.valmevik.cattaskcore.view.countdownview.CountdownView

/**
 * Subclasses must implement the five abstract members; the subclass's onUserConfirmToSubmitTask
 * override runs only after the user confirms in the submit dialog.
 */
abstract class CTaskBaseActivity : BaseTaskActivity() {
    override fun getLayoutId(): Int = R.layout.ctc_activity_task_detail

    abstract fun getCurrentTaskType(): String

    /**
     * 任务内容的view，不需要可以返回null
     */
    abstract fun getTaskView(): View?

    abstract fun clickReviewButton()

    /**
     * Runs from the vBtnMakeMoney click, after isOpenedApp has been set to true.
     */
    abstract fun clickInstallAppButton()

    /**
     * This value is passed to CountdownView.start. Zero or less counts as already
     * expired.
     */
    abstract fun getTaskLeftTime(): Long

    /**
     * The order matters: initAppbar makes vAppBarRightImage visible, and refreshViewInMode runs
     * last so that view mode can hide it again. initTaskLeftTime may open the timeout dialog
     * straight away, so it runs after the views and listeners are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateOpenAppButtonText("安装应用")
        initAppbar()
        initTopMore()
        initTaskView()
        initListeners()

        initTaskLeftTime()

        // 初始化安装按钮
        initMakeMoneyButton()
        // 刷新底部导航UI
        refreshViewInMode()
    }
    
    /** 
     * 刷新底部导航UI，根据当前模式决定显示底部导航还是"审核未通过"文本
     */
    fun refreshViewInMode() {
        // Each visibility write is guarded so a view is only touched when its state actually
        // changes.
        if (isInViewMode) {
            // 查看模式：隐藏底部导航，显示"审核未通过"文本，隐藏右上角按钮
            findViewById<LinearLayout>(R.id.vTaskBottomNavContainer).let {
                if (it.visibility != View.GONE) it.visibility = View.GONE
            }
            findViewById<TextView>(R.id.vTaskCheckFailure).let {
                if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
            }
            // hideTopMore uses INVISIBLE rather than GONE, so the app bar keeps the button's
            // space.
            hideTopMore()
        } else {
            // 任务模式：显示底部导航，隐藏"审核未通过"文本
            findViewById<LinearLayout>(R.id.vTaskBottomNavContainer).let {
                if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.vTaskCheckFailure).let {
                if (it.visibility != View.GONE) it.visibility = View.GONE
            }
        }
    }

    /**
     * A blank reason leaves whatever text vTaskCheckFailure already shows.
     */
    fun refreshCheckFailureReason(reason: String) {
        if (reason.isNotBlank()) {
            findViewById<TextView>(R.id.vTaskCheckFailure).text = reason
        }
    }

    private fun initMakeMoneyButton() {
        // 如果按钮文本为空，设置为安装应用
        if (findViewById<AnimDownloadProgressButton>(R.id.vBtnMakeMoney).currentText == null) {
            findViewById<AnimDownloadProgressButton>(R.id.vBtnMakeMoney).currentText = "安装应用"
        }
    }

    /**
     * Switches the button label to match the result: the open-app label when installed, otherwise
     * the install-app label.
     */
    override fun checkAppIsInstalledResult(installed: Boolean) {
        if (installed) {
            updateOpenAppButtonText("打开应用")
        } else {
            updateOpenAppButtonText("安装应用")
        }
    }

    /**
     * 初始化倒计时并且启动，倒计时结束后显示任务超时弹窗
     */
	private fun initTaskLeftTime() {
        // 如果是查看模式，不初始化倒计时
        if (isInViewMode) {
            // View mode neither starts the countdown nor registers its end listener, so no timeout
            // dialog can appear there.
            return
        }
        
        // For example, a value of 0 skips start and shows the timeout dialog at once; the end
        // listener below is still attached.
        var leftTime = getTaskLeftTime()
        if (leftTime > 0) {
            findViewById<CountdownView>(R.id.mCountdownView).start(leftTime)
        } else {
            showTaskTimeOutDialog()
        }
        findViewById<CountdownView>(R.id.mCountdownView)
            .setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
                override fun onEnd(cv: CountdownView) {
                    // When the countdown ends, the dialog is suppressed if isOpenedUrl is already
                    // true.
                    if (!isOpenedUrl) {
                        showTaskTimeOutDialog()
                    }
                }

            })
    }

    private fun initListeners() {
        findViewById<DelayClickTextView>(R.id.vBtnSubmitReview).setOnClickListener {
            clickReviewButton()
        }
        findViewById<AnimDownloadProgressButton>(R.id.vBtnMakeMoney).setOnClickListener {
            // The flag is set before the subclass handler runs, so the handler can already see it.
            isOpenedApp = true
            clickInstallAppButton()
        }
        findViewById<ImageView>(R.id.vPermissionSettingGuide).setOnClickListener {
            // The flag is cleared before the tip is shown, so cancelling the tip only closes it.
            checkImgChoose = false
            showGuideFloatWindowPermission()
        }

    }

    /**
     * Toggles the guide icon between VISIBLE and GONE, writing only when the state differs.
     */
    fun showPermissionSettingGuideUI(show: Boolean) {
        if (show) {
            findViewById<ImageView>(R.id.vPermissionSettingGuide).let {
                if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
            }
        } else {
            findViewById<ImageView>(R.id.vPermissionSettingGuide).let {
                if (it.visibility != View.GONE) it.visibility = View.GONE
            }
        }
    }

    private fun initCommonUI() {

    }

    private fun initTaskView() {
        // The corner radius is 22dp converted to pixels for the current screen density.
        findViewById<AnimDownloadProgressButton>(R.id.vBtnMakeMoney).setButtonRadius(
            DensityUtils.dp2px(22f)
        )
        // When a subclass returns null, vTaskContainer is left unchanged.
        if (getTaskView() != null) {
            findViewById<LinearLayout>(R.id.vTaskContainer).addView(getTaskView())
        }
    }

    private fun initAppbar() {
        ViewUtils.setupAppBar(findViewById<RelativeLayout>(R.id.vAppBarContainer))
        findViewById<ImageView>(R.id.vAppBarBack).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // The activity finishes first, and then the floating window is removed.
                finish()
                FloatHelper.removeFloatWindow()
            }
        })
        findViewById<TextView>(R.id.vAppBarTitle).text = getString(R.string.cat_task_detail)
        findViewById<ImageView>(R.id.vAppBarRightImage).let {
            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
        }
    }

    private fun initTopMore() {
        // The same toggle is bound to the menu button and to the panel's background, so a tap
        // outside the items closes an open panel.
        findViewById<ImageView>(R.id.vAppBarRightImage).setOnClickListener {
            switchTopMoreUI()
        }
        // 点击空白处关闭该界面
        findViewById<FrameLayout>(R.id.vTopMoreContainer).setOnClickListener {
            switchTopMoreUI()
        }
        findViewById<LinearLayout>(R.id.vTopMoreGiveUp).setOnClickListener {
            // Each menu item closes the panel before opening its dialog.
            switchTopMoreUI()
            showGiveUpDialog(true, getUserTaskId())
        }
        findViewById<LinearLayout>(R.id.vTopMoreCustomer).setOnClickListener {
            switchTopMoreUI()
            showCustomerQQTipDialog()
        }
    }

    fun hideTopMore() {
        findViewById<ImageView>(R.id.vAppBarRightImage).let {
            if (it.visibility != View.INVISIBLE) it.visibility = View.INVISIBLE
        }
    }

    private fun switchTopMoreUI() {
        // Any state other than VISIBLE, GONE or INVISIBLE, counts as hidden and becomes VISIBLE; a
        // visible panel becomes GONE.
        val isVisible = findViewById<FrameLayout>(R.id.vTopMoreContainer).visibility == View.VISIBLE
        if (!isVisible) {
            findViewById<FrameLayout>(R.id.vTopMoreContainer).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.vTopMoreContainer).visibility = View.GONE
        }
    }

    fun updateReviewBtn(btnText: String, isEnabled: Boolean) {
        // Sets the label and the enabled state together, so callers can show a disabled button
        // with an explanatory label.
        findViewById<DelayClickTextView>(R.id.vBtnSubmitReview).text = btnText
        findViewById<DelayClickTextView>(R.id.vBtnSubmitReview).setEnabled(isEnabled)
    }

    fun showReviewBtn(show: Boolean) {
        if (show) {
            findViewById<DelayClickTextView>(R.id.vBtnSubmitReview).let {
                if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
            }
        } else {
            findViewById<DelayClickTextView>(R.id.vBtnSubmitReview).let {
                if (it.visibility != View.GONE) it.visibility = View.GONE
            }
        }
    }

    /**
     * 获取倒计时剩余时间
     */
    fun getLeftTime(): Long? {
        // Reads the live remaining time from the countdown view; its result is typed as nullable.
        return findViewById<CountdownView>(R.id.mCountdownView).remainTime
    }

    fun showOpenAppButton(show: Boolean) {
        if (show) {
            findViewById<AnimDownloadProgressButton>(R.id.vBtnMakeMoney).let {
                if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
            }
        } else {
            findViewById<AnimDownloadProgressButton>(R.id.vBtnMakeMoney).let {
                if (it.visibility != View.GONE) it.visibility = View.GONE
            }
        }
    }

    fun updateOpenAppButtonText(buttonText: String) {
        findViewById<AnimDownloadProgressButton>(R.id.vBtnMakeMoney).currentText = buttonText
    }


    override fun onConnecting() {
        // While connecting, the button is disabled and put in state 1 with a connecting label.
        findViewById<AnimDownloadProgressButton>(R.id.vBtnMakeMoney).isEnabled = false
        findViewById<AnimDownloadProgressButton>(R.id.vBtnMakeMoney).setState(1)
        findViewById<AnimDownloadProgressButton>(R.id.vBtnMakeMoney).currentText = "连接中"
    }

    override fun onProgress(progress: Int, total: Int, percent: String) {
        // Progress updates re-enable the button, so it is clickable again during the download.
        findViewById<AnimDownloadProgressButton>(R.id.vBtnMakeMoney).isEnabled = true
        findViewById<AnimDownloadProgressButton>(R.id.vBtnMakeMoney).setState(1)
        // The percentage is computed as a float, for example progress 30 of total 120 gives 30 /
        // 120 * 100 = 25.
        findViewById<AnimDownloadProgressButton>(R.id.vBtnMakeMoney).setProgressText(
            "",
            progress.toFloat() / total * 100
        )
    }

    /**
     * Completion puts the button back in state 0 with the install label, ready for the next tap.
     */
    override fun onComplete(path: String?) {
        findViewById<AnimDownloadProgressButton>(R.id.vBtnMakeMoney).isEnabled = true
        findViewById<AnimDownloadProgressButton>(R.id.vBtnMakeMoney).setState(0)
        findViewById<AnimDownloadProgressButton>(R.id.vBtnMakeMoney).currentText = "安装应用"
    }

    override fun onError(error: String?) {
        // An error resets the button exactly as completion does.
        findViewById<AnimDownloadProgressButton>(R.id.vBtnMakeMoney).isEnabled = true
        findViewById<AnimDownloadProgressButton>(R.id.vBtnMakeMoney).setState(0)
        findViewById<AnimDownloadProgressButton>(R.id.vBtnMakeMoney).currentText = "安装应用"
    }

    /**
     * Built on the first call to showTaskTimeOutDialog and reused afterwards.
     */
    private var taskTimeOutDialog: CustomBottomDialog<CustomBottomDialog.TaskTimeOutDialogBuilder>? =
        null

    private fun showTaskTimeOutDialog() {
        if (taskTimeOutDialog == null) {
            taskTimeOutDialog =
                CustomBottomDialog.TaskTimeOutDialogBuilder(self as Context).setClickListener(
                    R.id.btnOk,
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The OK button records the timeout for the current app's package
                            // name, clears the try time, dismisses the dialog and finishes the
                            // activity, in that order.
                            AppSession.appInfoProvider.recordTaskTimeOut(getCurrentAppPkgName())
                            clearTryTimeAfterTask()
                            taskTimeOutDialog?.dismiss()
                            finish()
                        }
                    }).create()
        }
        // The isShowing check stops a second show when both the zero-time path and the countdown
        // end reach this method.
        if (taskTimeOutDialog != null && !taskTimeOutDialog!!.isShowing()) {
            taskTimeOutDialog!!.show()
        }
    }

    /**
     * Built lazily like the timeout dialog, and kept for reuse.
     */
    private var taskSubmitAlertDialog: CustomBottomDialog<CustomBottomDialog.TaskSubmitAlertDialogBuilder>? =
        null

    fun showTaskSubmitAlertDialog() {
        if (taskSubmitAlertDialog == null) {
            taskSubmitAlertDialog =
                CustomBottomDialog.TaskSubmitAlertDialogBuilder(self as Context)
                    .setClickListener(R.id.vCatBtnClose, object : View.OnClickListener {
                        // The close button and vCatBtn1 only dismiss the dialog; neither one
                        // submits.
                        override fun onClick(v: View?) {
                            // 关闭
                            taskSubmitAlertDialog?.dismiss()
                        }
                    }).setClickListener(R.id.vCatBtn1, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            taskSubmitAlertDialog?.dismiss()
                        }
                    }).setClickListener(R.id.vCatBtn2, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The dialog is dismissed before the confirm hook runs, so the hook
                            // can open other UI without this dialog still on screen.
                            taskSubmitAlertDialog?.dismiss()
                            onUserConfirmToSubmitTask()
                        }
                    }).create()
        }
        // Repeated calls while the dialog is already open do nothing.
        if (taskSubmitAlertDialog != null && !taskSubmitAlertDialog!!.isShowing()) {
            taskSubmitAlertDialog!!.show()
        }
    }

    /**
     * The default body is empty; subclasses override it to submit the task after the user
     * confirms.
     */
    open fun onUserConfirmToSubmitTask() {}
}
