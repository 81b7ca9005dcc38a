/*
 * Screenshot task page on top of CTaskBaseActivity. It reads its task from the static
 * currentTaskBean, and getTaskView builds one ScreenshotListItemViewController per step. On
 * review, every step marked for upload must already have an image. One upload is then started per
 * such step, and only after all of them complete is the list of image urls sent with
 * TaskApi.submit. The getter overrides read the same static bean and fall back to empty strings or
 * 0.
 */
package com.valmevik.cattaskcore.ui.task

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.gson.Gson
import com.valmevik.cattaskcore.common.helper.LoadingHelper
import com.valmevik.cattaskcore.common.helper.SnackbarUtils
import com.valmevik.cattaskcore.entity.CatScreenshotAnswer
import com.valmevik.cattaskcore.entity.CpaTaskDetailBean
import com.valmevik.cattaskcore.oss.OssHelper
import com.valmevik.cattaskcore.oss.OssService
import com.valmevik.cattaskcore.request.TaskApi
import com.valmevik.cattaskcore.request.callback.RequestCallback
import com.valmevik.cattaskcore.request.error.ErrorBody
import com.valmevik.cattaskcore.ui.AppSession
import com.valmevik.cattaskcore.ui.task.view.ScreenshotListItemViewController
import com.valmevik.cattaskcore.util.DensityUtils

/**
 * 截图任务：按步骤上传截图，全部上传后提交审核
 */
open class CTaskScreenShotActivity : CTaskBaseActivity() {

    companion object {
        /**
         * Static, so it is shared by every instance and outlives this activity. When it is null,
         * getTaskView finishes the page.
         */
        var currentTaskBean: CpaTaskDetailBean? = null
    }

    private val itemControllers = ArrayList<ScreenshotListItemViewController>()

    /**
     * 打开方式为浏览器的任务，点过打开按钮（页面已打开）后才能上传
     */
    fun isBrowserTaskReady(): Boolean = isOpenedApp

    override fun getTaskView(): View? {
        val bean = currentTaskBean ?: run {
            finish()
            return null
        }
        // Later calls return the container built the first time instead of adding the step views
        // again.
        if (itemControllers.isNotEmpty()) {
            return itemControllers[0].parent as? View
        }
        val container = LinearLayout(this)
        container.orientation = LinearLayout.VERTICAL
        // Passed to every step controller; it is true only for a positive tryTime.
        val needCheckTryTime = bean.task.tryTime > 0L
        bean.list.forEachIndexed { index, item ->
            val controller = ScreenshotListItemViewController(this, (index + 1).toString(), item.openType, needCheckTryTime, item)
            val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.bottomMargin = DensityUtils.dp(12f)
            container.addView(controller, lp)
            itemControllers.add(controller)
        }
        return container
    }

    override fun clickInstallAppButton() {
        installOrOpenApp()
    }

    /**
     * 需上传的步骤都选好图后，逐张上传，最后一张上传完成时提交
     */
    override fun clickReviewButton() {
        val bean = currentTaskBean ?: return
        // Only steps whose isUpload is 1 are checked, uploaded and submitted.
        val pending = itemControllers.filter { it.catTaskFlowListItemBean.isUpload == 1 }
        if (pending.any { !it.hasSelectedImage() }) {
            SnackbarUtils.showToast("请先上传截图")
            return
        }
        LoadingHelper.showDialogForLoading(self, false, "")
        // With no step to upload the answer list is empty, and the task is submitted at once.
        if (pending.isEmpty()) {
            submit(bean)
            return
        }
        val ossService = OssService(OssHelper.getInstance().getClient(), "example-bucket")
        // The controller whose upload completes last triggers submit, because the set size then
        // equals pending.size. After any failure the size can never reach that total, so this tap
        // submits nothing.
        val uploaded = HashSet<ScreenshotListItemViewController>()
        for (controller in pending) {
            val key = controller.generateUploadImageName(bean.task.title ?: "")
            ossService.uploadFile(key, controller.currentImageLocalUrl, object : OssService.OnUploadImageListener {
                override fun onUploadComplete(objectKey: String?) {
                    controller.currentImageHasUpload = true
                    uploaded.add(controller)
                    if (uploaded.size == pending.size) submit(bean)
                }

                override fun onUploadError(objectKey: String?, msg: String?) {
                    SnackbarUtils.showToast("图片上传失败")
                    LoadingHelper.stopLoadingDialog()
                }
            })
        }
    }

    private fun submit(bean: CpaTaskDetailBean) {
        val answers = ArrayList<CatScreenshotAnswer>()
        for (controller in itemControllers) {
            // Steps with an empty currentImageCustomName are left out of the answers.
            if (controller.catTaskFlowListItemBean.isUpload == 1 && !TextUtils.isEmpty(controller.currentImageCustomName)) {
                // Each answer pairs the step id with a url built from the storage endpoint, the
                // bucket path and the image's custom name.
                answers.add(CatScreenshotAnswer(controller.catTaskFlowListItemBean.id.toString(),
                    OssHelper.getEndpoint() + "/example-bucket/" + controller.currentImageCustomName))
            }
        }
        val params = HashMap<String, Any?>()
        params["userId"] = AppSession.appInfoProvider.getUserId()
        // The answers go as one JSON string under "json", next to the user id and the order id
        // indentId.
        params["json"] = Gson().toJson(answers)
        params["indentId"] = bean.indentId.toString()
        TaskApi.submit(params, object : RequestCallback<Any> {
            override fun onSuccess(t: Any?) {
                LoadingHelper.stopLoadingDialog()
                isOpenedUrl = true
                SnackbarUtils.showToast("提审已成功，请耐心等待")
                // After a successful submit the button shows the waiting text and is turned off,
                // and every step switches to its completed look.
                updateReviewBtn("等待审核", false)
                itemControllers.forEach { it.setCompleteUI() }
            }

            // The loading dialog is stopped in onSuccess, onError and onComplete alike, so it
            // closes whichever callback runs.
            override fun onError(errorBody: ErrorBody?) {
                LoadingHelper.stopLoadingDialog()
                SnackbarUtils.showToast(errorBody?.message)
            }

            override fun onComplete() {
                LoadingHelper.stopLoadingDialog()
            }
        })
    }

    override fun getTaskLeftTime(): Long = currentTaskBean?.task?.outTime ?: 0L

    override fun getProductName(): String? = currentTaskBean?.task?.title ?: ""

    override fun getCurrentTaskType(): String = currentTaskBean?.task?.taskType?.toString() ?: ""

    override fun getCurrentAppPkgName(): String = currentTaskBean?.product?.packageName ?: ""

    override fun getCurrentAppDownloadUrl(): String = currentTaskBean?.product?.url ?: ""

    /**
     * The order id indentId is used as both the try task id and the user task id.
     */
    override fun getTryTaskId(): String = currentTaskBean?.indentId?.toString() ?: ""

    override fun getUserTaskId(): String = currentTaskBean?.indentId?.toString() ?: ""

    override fun getTryTimeDuration(): Long = currentTaskBean?.task?.tryTime ?: 0L

    override fun getTaskIsCheck(): Int = currentTaskBean?.task?.isCheck ?: 0

    override fun openApp() {
        installOrOpenApp()
    }
}
