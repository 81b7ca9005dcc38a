/*
 * One step of a try task on top of CommonUploadViewController. init fills the title, the example
 * image and the upload views from the step bean. It shows the try-time row only on the last step,
 * and only when a try time must be checked. The class also names the image to upload and can show
 * an image that was already uploaded for the step.
 */
package com.valmevik.cattaskcore.ui.task.view

import android.text.TextUtils
import com.valmevik.cattaskcore.entity.CpaTaskStepListItemBean
import com.valmevik.cattaskcore.ui.AppSession
import com.valmevik.cattaskcore.ui.task.CTaskTryActivity

/**
 * 试玩任务的一个步骤：步骤说明、示例图与截图上传
 */
class TryTaskListItemViewController(
    val ctx: CTaskTryActivity,
    val isShowPm: Boolean,
    val isAdapterRankLink: Boolean,
    val index: Int,
    val total: Int,
    val isReviewTask: Boolean,
    needCheckTryTime: Boolean,
    var currentTaskListItem: CpaTaskStepListItemBean?
) : CommonUploadViewController(ctx, needCheckTryTime) {

    init {
        currentTaskListItem?.let {
            setItemTitle(index.toString(), it.title)
            shouldShowImageViews(it.exampleImg, it.isUpload)
            showExampleImage(it.exampleImg)
            showActionButtonUI(false)
            showTryTimeUI(index == total && needCheckTryTime)
            checkTryTimeUI()
        }
    }

    override fun getCurrentExampleImage(): String? = currentTaskListItem?.exampleImg

    /**
     * userImgTask/img-<用户>-<步骤 id>-<毫秒>.<扩展名>
     */
    override fun generateUploadImageName(taskName: String): String {
        // Takes the extension after the last dot of the file name, so "/a/shot.png" gives "png". A
        // name with no dot gives "jpg".
        val suffix = currentImageLocalUrl.substringAfterLast('/').substringAfterLast('.', "jpg")
        // The name is stored in currentImageCustomName as well as being returned.
        currentImageCustomName = "userImgTask/img-" + AppSession.getUid() + "-" + (currentTaskListItem?.id ?: 0) +
                "-" + System.currentTimeMillis() + "." + suffix
        return currentImageCustomName
    }

    fun buildImageKey(taskName: String): String = generateUploadImageName(taskName)

    /**
     * 需要上传的步骤已选好图
     */
    fun isUploadReady(): Boolean = !TextUtils.isEmpty(currentImageLocalUrl)

    override fun refresh() {
        refreshTryTimeUI()
    }

    fun refreshImage() {
        // The stored server image is shown only when the user has not picked one, so a local
        // choice is not replaced.
        if (!hasSelectedImage() && !TextUtils.isEmpty(currentTaskListItem?.uploadImage)) {
            showUploadImage(currentTaskListItem?.uploadImage)
        }
    }
}
