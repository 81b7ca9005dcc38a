/*
 * Drives one screenshot-upload step of a task screen, bound to a CpaTaskStepListItemBean and its
 * CTaskScreenShotActivity host. The constructor stores the step data and then renders the title,
 * the example image, and either the uploaded result (in view mode) or an action button. Taps on
 * the upload area reach checkPermission only after the activity's state passes the checks for the
 * configured open type. The action button either opens a scanner or opens the bean's URL in a
 * browser. Upload names are built from the local image path, the session uid and the step id.
 */
package com.valmevik.cattaskcore.ui.task.view

import android.text.TextUtils
import com.valmevik.cattaskcore.entity.CpaTaskStepListItemBean
import com.valmevik.cattaskcore.ui.AppSession
import com.valmevik.cattaskcore.ui.task.CTaskScreenShotActivity
import com.valmevik.cattaskcore.util.CTCAppUtil

class ScreenshotListItemViewController : CommonUploadViewController {
    var context: CTaskScreenShotActivity
    var index: String
    /**
     * This value controls the upload checks, while the button label and button action read the
     * bean's own openType instead.
     */
    var openType: Int = 0

    var needCheckTryTime: Boolean = false

    var catTaskFlowListItemBean: CpaTaskStepListItemBean

    constructor(
            context: CTaskScreenShotActivity,
            index: String,
            openType: Int,
            needCheckTryTime: Boolean,
            catTaskFlowListItemBean: CpaTaskStepListItemBean,
            onAnswerListener: OnAnswerListener? = null
    ) : super(context, needCheckTryTime, onAnswerListener) {
        this.context = context
        this.index = index
        this.openType = openType
        this.needCheckTryTime = needCheckTryTime
        this.catTaskFlowListItemBean = catTaskFlowListItemBean
        // Runs last so that context and the bean are already assigned, since refreshUI reads both.
        refreshUI()
    }

    override fun clickUploadImageAction() {
        // The upload only starts once the task's preconditions for its open type are met
        when (openType) {
            // Types 2 and 4 need the app installed, opened and tried long enough
            // (tryEnoughTime(false)), and failing any check shows the install tips dialog. When
            // every check passes but a URL was already opened, nothing happens.
            2, 4 -> {
                if (context.appIsInstalled) {
                    if (context.isOpenedApp) {
                        if (context.tryEnoughTime(false)) {
                            if (!context.isOpenedUrl) {
                                checkPermission()
                            }
                        } else {
                            context.showInstallTipsDialog()
                        }
                    } else {
                        context.showInstallTipsDialog()
                    }
                } else {
                    context.showInstallTipsDialog()
                }
            }

            // Type 3 checks only browser readiness before the same opened-URL test.
            3 -> {
                if (context.isBrowserTaskReady()) {
                    if (!context.isOpenedUrl) {
                        checkPermission()
                    }
                } else {
                    context.showInstallTipsDialog()
                }
            }

            else -> {
                if (!context.isOpenedUrl) {
                    checkPermission()
                }
            }
        }
    }

    override fun generateUploadImageName(taskName: String): String {
        // Reset on each call, so an empty currentImageLocalUrl returns just this bare prefix.
        currentImageCustomName = "userImgTask/img-"
        val catTaskFlowListItemBean = catTaskFlowListItemBean
        if (!TextUtils.isEmpty(currentImageLocalUrl)) {
            val split = currentImageLocalUrl.substringAfterLast('/').split(".")
            val stringMS = "" + System.currentTimeMillis()
            // The extension is the text after the last "." of the file name; a file name with no
            // dot yields the millis. Example: "/a/photo.jpg" gives
            // "userImgTask/img-<uid>-<id>-<millis>.jpg".
            var format = if (split != null && split.size > 1) split[split.size - 1] else stringMS
            // The clock is read again here, so the millis in the name can differ from stringMS
            // used as the fallback extension.
            currentImageCustomName = StringBuilder()
                    .append(currentImageCustomName).append(AppSession.instance.getUid())
                    .append("-").append(catTaskFlowListItemBean.id)
                    .append("-").append(System.currentTimeMillis())
                    .append(".").append(format)
                    .toString()
        }
        return currentImageCustomName
    }

    override fun getCurrentExampleImage(): String? {
        return catTaskFlowListItemBean.exampleImg
    }

    private fun refreshUI() {
        val lCatTaskFlowListItemBean = catTaskFlowListItemBean

        setItemTitle(index, lCatTaskFlowListItemBean.title ?: "")
        shouldShowImageViews(lCatTaskFlowListItemBean.exampleImg, lCatTaskFlowListItemBean.isUpload)

        if (!TextUtils.isEmpty(lCatTaskFlowListItemBean.exampleImg)) {
            showExampleImage(lCatTaskFlowListItemBean.exampleImg)
        }

        // In view mode the stored upload is shown and no action button is set up. Otherwise the
        // button depends on the bean's openType.
        if (context.isInViewMode) {
            showUploadImage(lCatTaskFlowListItemBean.uploadImage)
            showUploadUI()
        }

        if (!context.isInViewMode) {
            showBtnAction(lCatTaskFlowListItemBean.openType)
        }
    }

    /**
     * Type 1 gets a scan label and type 2 an open-link label, and any other type hides the button.
     */
    fun showBtnAction(type: Int) {
        if (type == 2) {
            showActionButtonUI(true)
            updateActionButtonText("打开链接")
        } else if (type == 1) {
            showActionButtonUI(true)
            updateActionButtonText("立即扫码")
        } else {
            showActionButtonUI(false)
        }
    }

    override fun clickActionButton() {
        // For scan steps the example image is saved, when it is not null, before the scanner
        // opens. For type 2 a null URL is passed as an empty string.
        if (catTaskFlowListItemBean.openType == 1) {
            val exampleImg = catTaskFlowListItemBean.exampleImg
            exampleImg?.let { actionSaveImage(exampleImg) }
            CTCAppUtil.openWechatScanner(context)
        } else if (catTaskFlowListItemBean.openType == 2) {
            CTCAppUtil.openUrlFromBrowsers(
                    context,
                    catTaskFlowListItemBean.url ?: ""
            )
        }
    }
}
