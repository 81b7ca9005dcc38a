/*
 * Binds one answer item to its view as soon as the controller is built: it sets the numbered
 * title, decides which image views to show and shows any image already attached. When an image is
 * uploaded, generateUploadImageName builds the storage name from the task name, app name, task id,
 * answer id, a timestamp and the local file's extension.
 */
package com.valmevik.cattaskcore.ui.task.view

import android.text.TextUtils
import com.valmevik.cattaskcore.common.BaseTaskActivity
import com.valmevik.cattaskcore.entity.CatTaskCommonQAnswerListItemBean
import com.valmevik.cattaskcore.ui.AppInfoProvider

/**
 * 用户上传图片
 */
class AnswerType3ViewController(var context: BaseTaskActivity, var index: String,
                                private var needCheckTryTime: Boolean, var catProductQuestionAnswer: CatTaskCommonQAnswerListItemBean,
                                onAnswerListener: OnAnswerListener) : CommonUploadViewController(context, needCheckTryTime, onAnswerListener) {
    /**
     * Runs after the superclass constructor, so the inherited view helpers used by bindAnswerData
     * are available here.
     */
    init {
        activity = context
        bindAnswerData()
    }
    override fun getCurrentExampleImage(): String? {
        TODO("not implemented")
    }
    /**
     * Stores the result in the inherited currentImageCustomName and returns it. For a local path
     * ending in "photo.jpg" the result is
     * "userImgTask/img-<taskName>-<appName>-<taskId>-<answerId>-<millis>.jpg". With an empty local
     * path only the "userImgTask/img-" prefix is returned.
     */
    override fun generateUploadImageName(taskName: String): String {
        currentImageCustomName = "userImgTask/img-"
        if (catProductQuestionAnswer != null) {
            if (!TextUtils.isEmpty(currentImageLocalUrl)) {
                // Takes the file name after the last slash and keeps its last dot-separated part,
                // so "a.b.jpg" gives "jpg". With no dot, the suffix falls back to the current
                // timestamp.
                val suffixArr = currentImageLocalUrl.substringAfterLast('/').split(".")
                var suffix = System.currentTimeMillis().toString() + ""
                if (suffixArr != null && suffixArr.size > 1) {
                    suffix = suffixArr[suffixArr.size - 1]
                }
                currentImageCustomName += "$taskName-"
                currentImageCustomName += AppInfoProvider.getAppName() + "-"
                currentImageCustomName += AppInfoProvider.getTaskId() + "-"
                currentImageCustomName += catProductQuestionAnswer?.id.toString() + "-"
                currentImageCustomName += System.currentTimeMillis().toString() + "."
                currentImageCustomName += suffix
            }
        }
        return currentImageCustomName
    }

    /**
     * The existing image URL decides which image views are shown, together with the upload flag.
     * Only a non-empty URL is also displayed.
     */
    private fun bindAnswerData() {
        if (catProductQuestionAnswer != null) {
            setItemTitle(index, catProductQuestionAnswer!!.answerDescribe ?: "")
            shouldShowImageViews(catProductQuestionAnswer!!.getImgUrl(),
                    catProductQuestionAnswer!!.isUpload())
            if (!TextUtils.isEmpty(catProductQuestionAnswer!!.getImgUrl())) {
                showUploadImage(catProductQuestionAnswer!!.getImgUrl())
            }
        }
    }
}
