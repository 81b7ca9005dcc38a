/*
 * Answer area of a common question task. It stacks one AnswerType3ViewController per answer in a
 * vertical layout and serves as their OnAnswerListener. Selecting an answer records its id.
 * Submitting records the id and calls submit, which posts the user id, task id, chosen answer and
 * every row's local image path to TaskApi.submit.
 */
package com.valmevik.cattaskcore.ui.task.view

import android.widget.LinearLayout
import com.google.gson.Gson
import com.valmevik.cattaskcore.common.helper.LoadingHelper
import com.valmevik.cattaskcore.common.helper.SnackbarUtils
import com.valmevik.cattaskcore.entity.CatTaskCommonBean
import com.valmevik.cattaskcore.request.TaskApi
import com.valmevik.cattaskcore.request.callback.RequestCallback
import com.valmevik.cattaskcore.request.error.ErrorBody
import com.valmevik.cattaskcore.ui.AppSession
import com.valmevik.cattaskcore.ui.task.CTaskCommonActivity

/**
 * 问答任务的答题区：每个答案一张上传卡片，submit 提交所选答案
 */
class TaskCommonViewController(
    private val taskActivity: CTaskCommonActivity,
    private val task: CatTaskCommonBean
) : ViewController(taskActivity), OnAnswerListener {

    private val answerViews = ArrayList<AnswerType3ViewController>()
    /**
     * Stays empty until a row reports a choice; submit sends it as it is.
     */
    private var selectedAnswerId: String = ""

    init {
        val container = LinearLayout(taskActivity)
        container.orientation = LinearLayout.VERTICAL
        addView(container)
        task.answerList?.forEachIndexed { index, answer ->
            val view = AnswerType3ViewController(taskActivity, (index + 1).toString(), (task.tryTime ?: 0L) > 0L, answer, this)
            container.addView(view)
            answerViews.add(view)
        }
    }

    override fun onSelectAnswer(answerId: String) {
        selectedAnswerId = answerId
    }

    override fun onSubmitAnswer(answer: String) {
        selectedAnswerId = answer
        submit()
    }

    fun submit() {
        val params = HashMap<String, Any?>()
        params["userId"] = AppSession.appInfoProvider.getUserId()
        params["taskId"] = task.id
        params["answer"] = selectedAnswerId
        // One entry per answer row, in display order, taken from currentImageLocalUrl.
        params["json"] = Gson().toJson(answerViews.map { it.currentImageLocalUrl })
        LoadingHelper.showDialogForLoading(taskActivity, false, "")
        TaskApi.submit(params, object : RequestCallback<Any> {
            override fun onSuccess(t: Any?) {
                LoadingHelper.stopLoadingDialog()
                taskActivity.isOpenedUrl = true
                SnackbarUtils.showToast("提交成功")
            }

            override fun onError(errorBody: ErrorBody?) {
                LoadingHelper.stopLoadingDialog()
                SnackbarUtils.showToast(errorBody?.message)
            }

            override fun onComplete() {
                LoadingHelper.stopLoadingDialog()
            }
        })
    }
}
