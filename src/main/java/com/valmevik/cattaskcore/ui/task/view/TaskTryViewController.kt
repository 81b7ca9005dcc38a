/*
 * Builds the screen for trying out a task: a header summarising reward, keyword or product and
 * market, and one step view per task list item, then gates and sends the review submission. The
 * app store's asoType picks the layout: types 1 and 3 show keyword and ranking and require the app
 * to have been opened and tried long enough, while types 2 and 3 require an app market comment.
 * Step views report image selection back through a listener, which updates the submit button's
 * count and arms a delayed try-time monitor. Submitting uploads each chosen screenshot to OSS, and
 * once every required item is uploaded, sends the answer JSON through TaskApi.
 */
package com.valmevik.cattaskcore.ui.task.view

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.sdk.android.oss.OSS
import com.google.gson.Gson
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.util.DensityUtils
import com.valmevik.cattaskcore.util.PriceFormatter
import com.valmevik.cattaskcore.util.ResUtil
import com.valmevik.cattaskcore.common.helper.GlideHelper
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
import com.valmevik.cattaskcore.ui.task.CTaskTryActivity
import com.valmevik.cattaskcore.view.PropRelativeLayout
import com.valmevik.cattaskcore.view.qmuiradiusimageview.QMUIRadiusImageView

class TaskTryViewController(ctx: CTaskTryActivity, currentTaskBean: CpaTaskDetailBean) : ViewController(ctx) {
    var ctx: CTaskTryActivity
    var currentTaskBean: CpaTaskDetailBean
    private lateinit var ossService: OssService
    /**
     * Holds the step controllers in list order; every counting, refresh and upload loop walks this
     * list, so it must be kept in step with the children of vTaskStepContainer.
     */
    private var cacheListItemViews: ArrayList<TryTaskListItemViewController> = arrayListOf()
    /**
     * Recomputed by checkImagesSelectedComplete on each check, so it is only current right after
     * that call.
     */
    private var currentSelectedImageCount: Int = 0
    /**
     * Counted once in refreshListItem as the number of items with isUpload == 1; zero means the
     * task needs no screenshots.
     */
    private var needSelectedImageTotalCount: Int = 0
    /**
     * Set by any step's image-selected callback and cleared by checkOpenAppAfterSelectImage, so
     * the delayed monitor is armed at most once per selection.
     */
    private var isSelectedImage: Boolean = false

    init {
        this.ctx = ctx
        this.currentTaskBean = currentTaskBean
        cacheListItemViews = ArrayList()
        // The layout must be inflated before refreshHeaderUI and refreshListItem, since both look
        // up views inside it.
        addView(
            LayoutInflater.from(context).inflate(R.layout.ctc_layout_task_try, null),
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        ctx.showOpenAppButton(false)
        refreshHeaderUI()
        refreshListItem()
        // ossService is lateinit and only read in requestUploadImages, so it only has to exist
        // before a submission.
        initOss()
    }

    private fun initOss() {
        val ossClient = OssHelper.getInstance().getClient() as OSS
        ossService = OssService(ossClient, "example-bucket")
    }

    private fun refreshHeaderUI() {
        findViewById<TextView>(R.id.vTaskReward).text =
            PriceFormatter.format("+" + currentTaskBean.task?.showPrice.toString() + "元")
        findViewById<TextView>(R.id.tvTaskLevel).text = currentTaskBean.task?.taskLabel ?: "简单任务"
        GlideHelper.loadImage(
            findViewById<QMUIRadiusImageView>(R.id.vIcon),
            currentTaskBean.product?.img ?: "",
            DensityUtils.dp(4f)
        )

        ctx.showReviewBtn(currentTaskBean.task?.isCheck == 1)
        val currentAppStore = currentTaskBean.appStore
        // Types 1 and 3 both take the keyword branch; for example, asoType 2 falls to the
        // product-name layout but still gets the comment check in submitReview.
        when {
            currentAppStore?.asoType == 1 || currentTaskBean.appStore?.asoType == 3 -> {
                findViewById<TextView>(R.id.vKeyWordTitle).text = ResUtil.getString(ctx, R.string.cat_key_word)
                findViewById<TextView>(R.id.vTaskPmTitle).text = ResUtil.getString(ctx, R.string.cat_key_word_pm)
                findViewById<TextView>(R.id.vTitle).text = currentAppStore?.appKeyword ?: ""
                findViewById<TextView>(R.id.vTaskPm).text =
                    styleTaskPm(currentTaskBean.appStore!!.appRanking.toString() ?: "1")
                findViewById<TextView>(R.id.vTaskMarketName).text = currentTaskBean.appStore?.name ?: ""
                findViewById<TextView>(R.id.vTaskPmNormal).visibility = View.GONE
                findViewById<TextView>(R.id.vTaskMarketName).visibility = View.VISIBLE
                findViewById<TextView>(R.id.vTaskPm).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.vTaskTips).visibility = View.VISIBLE
                findViewById<PropRelativeLayout>(R.id.header).setBackgroundResource(R.drawable.cat_icon_task_header_bg_with_tip)
                findViewById<PropRelativeLayout>(R.id.header).setRatio(0.3419f)
            }
            else -> {
                findViewById<PropRelativeLayout>(R.id.header).setBackgroundResource(R.drawable.cat_icon_task_common_header_bg)
                findViewById<PropRelativeLayout>(R.id.header).setRatio(0.3129f)
                findViewById<TextView>(R.id.vKeyWordTitle).text = "产品名称："
                findViewById<TextView>(R.id.vTaskPmTitle).text = "应用市场："
                findViewById<TextView>(R.id.vTaskPmNormal).visibility = View.VISIBLE
                findViewById<TextView>(R.id.vTaskPm).visibility = View.GONE
                findViewById<LinearLayout>(R.id.vTaskTips).visibility = View.GONE
                findViewById<TextView>(R.id.vTaskMarketName).visibility = View.GONE
                findViewById<TextView>(R.id.vTitle).text = currentTaskBean.task?.title ?: ""
                // An empty or null market name shows as an empty string.
                findViewById<TextView>(R.id.vTaskPmNormal).text =
                    currentAppStore?.name.takeIf { !it.isNullOrEmpty() } ?: ""
            }
        }
    }

    /**
     * Lets the activity push try-time changes into every step view, redrawing both its text and
     * its image.
     */
    fun refreshTryTime() {
        for (listItemView in cacheListItemViews) {
            listItemView.refresh()
            listItemView.refreshImage()
        }
    }

    /**
     * Clears the container, cache and both counters first so a rebuild never adds to old views or
     * counts; a null list leaves the container empty and skips the button refresh.
     */
    private fun refreshListItem() {
        findViewById<LinearLayout>(R.id.vTaskStepContainer).removeAllViews()
        cacheListItemViews.clear()
        needSelectedImageTotalCount = 0
        currentSelectedImageCount = 0
        val listTaskDetail = currentTaskBean.list
        listTaskDetail?.let {
            val taskDetailSize = listTaskDetail.size
            for (i in 0 until taskDetailSize) {
                val currentTaskListItem = listTaskDetail[i]
                // Passed to each step so it can show the ranking (types 1 and 3) or the rank link
                // (types 2 and 3).
                val isShowPm = currentTaskBean.appStore?.asoType == 1 || currentTaskBean.appStore?.asoType == 3
                val isAdapterRankLink = currentTaskBean.appStore?.asoType == 2 || currentTaskBean.appStore?.asoType == 3
                val isReviewTask = currentTaskBean.task.isCheck == 1
                val tryTaskItemController = TryTaskListItemViewController(
                    ctx,
                    isShowPm,
                    isAdapterRankLink,
                    i + 1,
                    taskDetailSize,
                    isReviewTask,
                    (currentTaskBean.task?.tryTime ?: 0L) > 0L,
                    currentTaskListItem
                )
                //计算上传图片的总数
                if (currentTaskListItem.isUpload == 1) {
                    ++needSelectedImageTotalCount
                }
                tryTaskItemController.onImageSelectedListener = object : OnImageSelectedListener {
                    override fun onImageSelected(seleted: Boolean) {
                        // The selected argument is ignored; any callback marks a selection for
                        // checkOpenAppAfterSelectImage.
                        isSelectedImage = true
                        //计算当前上传图片的下标
                        refreshSubmitReviewUI()
                    }
                }
                val vLayoutParams =
                    ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                vLayoutParams.bottomMargin = DensityUtils.dp(12f)
                findViewById<LinearLayout>(R.id.vTaskStepContainer).addView(tryTaskItemController, vLayoutParams)
                cacheListItemViews.add(tryTaskItemController)
            }
            refreshSubmitReviewUI()
        }
    }

    /**
     * checkImagesSelectedComplete is the left operand of &&, so it always runs and refreshes
     * currentSelectedImageCount before the label is built. With no required screenshots, the
     * button is enabled whatever the try time. Otherwise, with 1 of 2 screenshots ready, it reads
     * "提交审核 (1/2)" and stays disabled.
     */
    fun refreshSubmitReviewUI() {
        val isCompleted = checkImagesSelectedComplete() && ctx.tryEnoughTime(false)
        if (needSelectedImageTotalCount == 0) {
            ctx.updateReviewBtn("提交审核", true)
        } else {
            ctx.updateReviewBtn(
                "提交审核 (" + currentSelectedImageCount + "/" + needSelectedImageTotalCount + ")",
                isCompleted
            )
        }
    }

    private fun checkImagesSelectedComplete(): Boolean {
        // This count is rebuilt on every check and counts every ready item. With items ready, not
        // ready, ready, the count is 2.
        currentSelectedImageCount = 0
        // Every required item is checked, so an item that is not ready makes the result false
        // without stopping the count of the others.
        var allReady = true
        for (listItemView in cacheListItemViews) {
            val itemBean = listItemView.currentTaskListItem
            if (itemBean?.isUpload == 1) {
                if (!listItemView.isUploadReady()) {
                    allReady = false
                } else {
                    ++currentSelectedImageCount
                }
            }
        }
        return allReady
    }

    /**
     * Called once the user has picked an image; if the try time is not yet enough, the monitor is
     * scheduled instead of run at once.
     */
    fun checkOpenAppAfterSelectImage() {
        if (isSelectedImage) {
            isSelectedImage = false
            //此处延时1秒开始
            val isComplete = ctx.tryEnoughTime(true)
            if (!isComplete) {

                // The try-time monitor starts on the activity's handler 1000 ms later.
                ctx.handler.postDelayed(
                    DelayedReviewRunnable(ctx), 1000
                )
            }
        }
    }

    /**
     * Builds "约第 N 名" with only the number enlarged and colored. For pm "12": after "约第 "
     * lastIndex is 2, so start is 2; after "12" lastIndex is 4, so end is 4; the spans cover
     * indices 3 to 5, exactly "12". An empty pm gives a zero-width span.
     */
    private fun styleTaskPm(pm: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append("约第 ")
        val start = builder.lastIndex
        builder.append(pm)
        val end = builder.lastIndex
        builder.append(" 名")
        builder.setSpan(
            AbsoluteSizeSpan(17, true), start + 1, end + 1, 10
        )
        val style = ForegroundColorSpan(Color.parseColor("#FFFF4B4B"))
        builder.setSpan(style, start + 1, end + 1, 10)
        return builder
    }

    /**
     * Checks run in a fixed order and the first failure returns, some with a toast: app installed,
     * then for types 1 and 3 an opened app or an installed app with enough try time, then for
     * types 2 and 3 a comment, then for types 1 and 3 tryEnoughTime(true).
     */
    fun submitReview() {
        if (!ctx.appIsInstalled) {
            SnackbarUtils.showToast("请先安装应用，按要求试玩")
            return
        }
        if ((currentTaskBean.appStore.asoType == 1 || currentTaskBean.appStore.asoType == 3)
            && !ctx.isOpenedApp) {
            if (!AppSession.appInfoProvider.isAppInstalled() || !ctx.tryEnoughTime(false)) {
                SnackbarUtils.showToast("请先打开APP，按要求试玩")
                return
            }
        }
        if (currentTaskBean.appStore.asoType == 2 || currentTaskBean.appStore.asoType == 3) {
            if (!ctx.isCommentedApp) {
                SnackbarUtils.showToast("请先打开应用市场，评论试玩应用")
                return
            }
        }
        if ((currentTaskBean.appStore.asoType == 1 || currentTaskBean.appStore.asoType == 3)) {
            if (!ctx.tryEnoughTime(true)) {
                return
            }
        }
        requestUploadImages()
    }

    /**
     * The loading dialog stays up until an upload fails or the submit request ends. Only items
     * with a local image path are uploaded, and each callback decides whether all required uploads
     * are done.
     */
    private fun requestUploadImages() {
        LoadingHelper.showDialogForLoading(ctx, false, "")
        if (needSelectedImageTotalCount > 0) {
            for (listItemView in cacheListItemViews) {
                if (!TextUtils.isEmpty(listItemView.currentImageLocalUrl)) {
                    ossService.uploadFile(
                        listItemView.buildImageKey(currentTaskBean.task?.title ?: ""),
                        listItemView.currentImageLocalUrl,
                        UploadImageCallback(listItemView, this)
                    )
                }
            }
        } else {
            requestSubmitAnswer()
        }
    }

    /**
     * Each required item becomes an answer of its id and a fixed URL prefix joined to its custom
     * image name; the list is sent as one JSON string.
     */
    private fun requestSubmitAnswer() {
        val catScreenshotAnswerList: ArrayList<CatScreenshotAnswer> = ArrayList()
        for (listItemView in cacheListItemViews) {
            val itemBean = listItemView.currentTaskListItem
            if (itemBean?.isUpload == 1) {
                val answerBean = CatScreenshotAnswer(
                    itemBean.id.toString(), "https://files.example/" + listItemView.currentImageCustomName
                )
                catScreenshotAnswerList.add(answerBean)
            }
        }
        val paramsMap = HashMap<String, Any?>()
        paramsMap["userId"] = AppSession.appInfoProvider.getUserId()
        val jsonStr = Gson().toJson(catScreenshotAnswerList)
        paramsMap["json"] = jsonStr
        // The app id decides whether the indent id is sent under a snake_case or a camelCase key.
        if (AppSession.appInfoProvider.getAppId() == 100000) {
            paramsMap["indent_id"] = currentTaskBean.indentId.toString()
        } else {
            paramsMap["indentId"] = currentTaskBean.indentId.toString()
        }
        TaskApi.submit(paramsMap, object : RequestCallback<Any> {
            override fun onSuccess(t: Any?) {
                LoadingHelper.stopLoadingDialog()
                // After success the button turns to a disabled waiting state and every step
                // switches to its completed look.
                ctx.isOpenedUrl = true
                SnackbarUtils.showToast("提审已成功，请耐心等待")
                refreshSubmitButtonAfterCompleted()
                ctx.refreshViewInMode()
                ctx.hideTopMore()
            }

            override fun onFailure(errorBody: ErrorBody?) {
                LoadingHelper.stopLoadingDialog()
                AppSession.appInfoProvider.setLoggedIn(false)
                SnackbarUtils.showToast(errorBody?.message)
            }

            // The dialog is stopped in every callback, so it closes whichever path the request
            // ends on.
            override fun onComplete() {
                LoadingHelper.stopLoadingDialog()
            }
        })
    }

    /**
     * Public so the activity can also show the waiting state for a task that was already
     * submitted.
     */
    fun refreshSubmitButtonAfterCompleted() {
        ctx.updateReviewBtn("等待审核", false)
        for (listItemView in cacheListItemViews) {
            listItemView.setCompleteUI()
        }
    }

    /**
     * Returns true when no item requires an upload, and false at the first required item not yet
     * uploaded.
     */
    private fun checkImagesUploadComplete(): Boolean {
        for (listItemView in cacheListItemViews) {
            val itemBean = listItemView.currentTaskListItem
            if (itemBean?.isUpload == 1) {
                if (!listItemView.currentImageHasUpload) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * A static nested class that holds only the activity, so the posted runnable keeps no
     * reference to this controller.
     */
    private class DelayedReviewRunnable(private val activity: CTaskTryActivity) : Runnable {
        override fun run() {

            activity.monitorTryTime(activity.getCurrentAppPkgName(), activity.restTryTime, activity.getTryTimeDuration())
        }
    }

    private class UploadImageCallback(
        private val controller: TryTaskListItemViewController,
        private val outer: TaskTryViewController
    ) : OssService.OnUploadImageListener {
        /**
         * An item is marked uploaded only when the returned object key equals its custom image
         * name; every completion then rechecks all items and submits once none is missing.
         */
        override fun onUploadComplete(objectKey: String?) {
            if (controller.currentImageCustomName == objectKey) {
                controller.currentImageHasUpload = true
            }
            if (outer.checkImagesUploadComplete()) {
                outer.requestSubmitAnswer()
            }
        }

        /**
         * Shows a failure toast and closes the dialog; the answer is not submitted from this path.
         */
        override fun onUploadError(objectKey: String?, msg: String?) {
            SnackbarUtils.showToast("图片上传失败")
            LoadingHelper.stopLoadingDialog()
        }
    }
}
