/*
 * Shows one numbered step of a fast task by reusing the upload view controller with its top and
 * bottom sections hidden. The step's index decides whether the timing display appears. View
 * lookups go through a lazily built id-to-view map that clearViewCache empties.
 */
package com.valmevik.cattaskcore.ui.task.view

import android.view.View
import com.valmevik.cattaskcore.entity.CpaTaskStepListItemBean
import com.valmevik.cattaskcore.ui.task.CTaskFastActivity

/**
 * currentItemIndex 当前题目序号 1：第一题 2：第二题
 * taskCheckTryTime 是否监测用时
 */

class TaskQuestionView(
    taskFastActivity: CTaskFastActivity,
    taskCheckTryTime: Boolean,
    currentItemIndex: Int = 0,
    currentTaskBean: CpaTaskStepListItemBean
) : CommonUploadViewController(taskFastActivity, taskCheckTryTime, null) {

    var taskFastActivity: CTaskFastActivity = taskFastActivity
    var taskCheckTryTime: Boolean = taskCheckTryTime
    var currentItemIndex: Int = currentItemIndex
    var currentTaskBean: CpaTaskStepListItemBean = currentTaskBean


    /**
     * The shared top and bottom sections are hidden, and the step is titled with its number before
     * the timing display is chosen.
     */
    init {
        cTaskTopLayoutVisible = false
        cTaskBottomLayoutVisible = false
        setItemTitle(currentItemIndex.toString(), currentTaskBean.title ?: "")
        refreshFastTask()
    }

    /**
     * Step 1 never shows timing. Step 2 shows it only when the activity's try time is nonzero, and
     * then refreshes it. Any other index leaves it unchanged.
     */
    private fun refreshFastTask() {
        when (currentItemIndex) {
            1 -> {
                showTryTimeUI(false)
            }
            2 -> {
                if (0L == taskFastActivity.getTryTime()) {
                    showTryTimeUI(false)
                } else {
                    showTryTimeUI(true)
                    refreshTryTimeUI()
                }
            }
            else -> {
            }
        }
    }

    override fun generateUploadImageName(taskName: String): String {
        return ""
    }

    private var viewCache: HashMap<Int, View>? = null
    /**
     * This uses the same lazy map as TaskFastViewController: a hit returns the stored view, and a
     * miss calls findViewById and stores the result.
     */
    override fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap<Int, View>()
        viewCache!![id]?.let {
            return it
        }
        return findViewById<View>(id).also {
            viewCache?.let { pr ->
                pr[id] = it
            }

        }
    }

    override fun getCurrentExampleImage(): String? {
        return null
    }

    override fun clearViewCache() {
        viewCache?.let {
            it.clear()
        }
    }
}
