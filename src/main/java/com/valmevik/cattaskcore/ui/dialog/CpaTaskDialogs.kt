/*
 * Opens the task page that matches a CPA task type. The three task methods first store the detail
 * bean in a static field of CTaskScreenShotActivity, CTaskFastActivity or CTaskTryActivity. Only
 * then do they start the page through start, so the field is in place before launch. The try page
 * also gets its view-mode flag and error tips through static fields, set in the same order.
 */
package com.valmevik.cattaskcore.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.valmevik.cattaskcore.app.ImageDetailActivity
import com.valmevik.cattaskcore.app.TaskFastActivity
import com.valmevik.cattaskcore.app.TaskScreenShotActivity
import com.valmevik.cattaskcore.app.TaskTryActivity
import com.valmevik.cattaskcore.entity.CpaTaskDetailBean
import com.valmevik.cattaskcore.ui.task.CTaskFastActivity
import com.valmevik.cattaskcore.ui.task.CTaskScreenShotActivity
import com.valmevik.cattaskcore.ui.task.CTaskTryActivity

/**
 * 按 CPA 任务类型打开对应的任务页
 */
object CpaTaskDialogs {

    /**
     * 截图任务（TaskType.CTC_TASK_TYPE_PICTURE）：按步骤上传截图的截屏任务页
     */
    fun showShuntTaskDialog(context: Context, detail: CpaTaskDetailBean, inViewMode: Boolean = false, errorTips: String = "") {
        CTaskScreenShotActivity.currentTaskBean = detail
        start(context, Intent(context, TaskScreenShotActivity::class.java))
    }

    /**
     * 极速任务
     */
    fun showArticleTaskDialog(context: Context, detail: CpaTaskDetailBean) {
        CTaskFastActivity.currentTaskBean = detail
        start(context, Intent(context, TaskFastActivity::class.java))
    }

    /**
     * 试玩任务
     */
    fun showUsuallyTaskDialog(context: Context, detail: CpaTaskDetailBean, inViewMode: Boolean, errorTips: String) {
        openTryPage(context, detail, inViewMode, errorTips)
    }

    /**
     * 全屏查看示例图
     */
    fun showImagePreview(activity: Activity, anchor: View, imageUrl: String) {
        // Starts ImageDetailActivity straight from the given Activity with the image url under
        // "imgUrl". No new-task flag is needed.
        activity.startActivity(Intent(activity, ImageDetailActivity::class.java).putExtra("imgUrl", imageUrl))
    }

    private fun openTryPage(context: Context, detail: CpaTaskDetailBean, inViewMode: Boolean, errorTips: String) {
        CTaskTryActivity.currentTaskBean = detail
        CTaskTryActivity.inViewModel = inViewMode
        CTaskTryActivity.errorTips = errorTips
        start(context, Intent(context, TaskTryActivity::class.java))
    }

    private fun start(context: Context, intent: Intent) {
        // Without FLAG_ACTIVITY_NEW_TASK, a non-Activity context cannot start an activity.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
