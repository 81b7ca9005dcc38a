/*
 * Fetches one page of the app task list and hands the outcome to a settable listener.
 * getApplicationTaskList builds the query map, can show a loading dialog, and calls
 * TaskApi.getAppTaskList. On success the callback caches the response in homeAllTaskListBean and
 * forwards it; on error it signals the listener. The listener must be set before the response
 * arrives, or the result is dropped.
 */
package com.valmevik.cattaskcore.app.ui

import android.app.Activity
import android.text.TextUtils
import com.valmevik.cattaskcore.common.helper.LoadingHelper
import com.valmevik.cattaskcore.entity.CatAppTaskListBean
import com.valmevik.cattaskcore.entity.CatAppTaskListItemBeanV1
import com.valmevik.cattaskcore.request.callback.RequestCallback
import com.valmevik.cattaskcore.request.TaskApi
import com.valmevik.cattaskcore.request.error.ErrorBody

/**
 * 应用任务列表请求相关
 */
class ApplicationsRequetHelper(var context: Activity) {

    /**
     * 首页全量任务列表
     */
    private var homeAllTaskListBean: CatAppTaskListBean? = null

    fun getApplicationTaskList(currentPage: Int, pageSize: Int, categoryId: String, showDialog: Boolean) {
        val params = HashMap<String, Any>()
        // The page number and size go into offset and limit unchanged.
        params["offset"] = currentPage
        params["limit"] = pageSize
        // With an empty categoryId the type key is left out, so no category filter is sent.
        if (!TextUtils.isEmpty(categoryId)) {
            params["type"] = categoryId
        }

        if (showDialog) {
            LoadingHelper.showDialogForLoading(context, false, "")
        }

        TaskApi.getAppTaskList(params, object : RequestCallback<CatAppTaskListBean> {
            override fun onSuccess(t: CatAppTaskListBean?) {
                homeAllTaskListBean = t
                // This path always passes null for mdTasks.
                onApplicationRequestListener?.onResult(homeAllTaskListBean, null)
                LoadingHelper.stopLoadingDialog()
            }

            override fun onError(errorBody: ErrorBody?) {
                LoadingHelper.stopLoadingDialog()
                onApplicationRequestListener?.onApiError()
            }

            // After onSuccess or onError this is a second stop call on the same dialog.
            override fun onComplete() {
                LoadingHelper.stopLoadingDialog()
            }
        })
    }

    var onApplicationRequestListener: OnApplicationRequestListener? = null

    interface OnApplicationRequestListener {
        /**
         * 预处理结果
         */
        fun onPreResult(allTaskListBean: CatAppTaskListBean?)

        /**
         * 结果回调
         */
        fun onResult(
            allTaskListBean: CatAppTaskListBean?,
            mdTasks: List<CatAppTaskListItemBeanV1>?
        )

        fun onApiError();
    }

}
