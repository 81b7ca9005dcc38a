/*
 * Abstract answer item view for tasks that ask for a screenshot upload: it inflates one layout
 * into itself, wires its clicks and exposes show, hide and fill methods that the owning screen
 * calls to shape the item. A tap on the upload area runs gating checks on taskActivity state, then
 * a storage permission request, then a single-image picker whose result is shown in place and kept
 * in currentImageLocalUrl. Deleting goes through a confirm dialog that clears that path and
 * restores the upload prompt. hasSelectedImage reads the same field, and onImageSelectedListener
 * hears true on a pick and false on a delete. Subclasses supply the example image and the
 * upload-name rule, and may override the action button and upload handlers.
 */
package com.valmevik.cattaskcore.ui.task.view

import android.Manifest
import android.content.pm.ActivityInfo
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.common.BaseTaskActivity
import com.valmevik.cattaskcore.common.helper.GlideHelper
import com.valmevik.cattaskcore.common.helper.HtmlHelper
import com.valmevik.cattaskcore.common.helper.SnackbarUtils
import com.valmevik.cattaskcore.dialog.CustomBottomDialog
import com.valmevik.cattaskcore.matisse.Matisse
import com.valmevik.cattaskcore.matisse.MimeType
import com.valmevik.cattaskcore.matisse.listener.MatisseCallback
import com.valmevik.cattaskcore.matisse.internal.entity.SelectionSpec
import com.valmevik.cattaskcore.permission.PermissionHelper
import com.valmevik.cattaskcore.permission.PermissionListener
import com.valmevik.cattaskcore.ui.dialog.CpaTaskDialogs
import com.valmevik.cattaskcore.ui.task.DeepTaskAdapter
import com.valmevik.cattaskcore.util.DensityUtils
import com.valmevik.cattaskcore.view.DelayClickTextView
import com.valmevik.cattaskcore.view.ExpandableTextView
import com.valmevik.ctccore.view.CustomStableLinearLayoutManager

/**
 * Because this class adds child views to itself, every findViewById below searches the layout
 * inflated in init.
 */
abstract class CommonUploadViewController(taskActivity: BaseTaskActivity, checkTryTime: Boolean, onAnswerListener: OnAnswerListener? = null) : AnswerViewController(taskActivity,onAnswerListener) {
    var taskActivity: BaseTaskActivity
    var checkTryTime: Boolean = false

    /**
     * Property initializers declared below this block run after it, so anything they assign
     * replaces values written here.
     */
    init {
        this.taskActivity = taskActivity
        this.checkTryTime = checkTryTime
        // The layout is inflated with no parent, so its root loses its own layout params, and
        // explicit MATCH_PARENT params are passed to addView instead.
        val rootView = LayoutInflater.from(context).inflate(R.layout.ctc_item_question_answer_type_3, null)
        addView(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT))
        // Listeners must be set after the inflate and addView above, or the lookups in
        // setListeners would find none of the item's views.
        setListeners()

    }

    /**
     * Local path of the picked image, set in the picker callback and cleared by refreshCompleteUI;
     * hasSelectedImage treats an empty value as nothing picked.
     */
    var currentImageLocalUrl: String = ""

    abstract fun getCurrentExampleImage(): String?

    abstract fun generateUploadImageName(taskName: String): String

    var currentImageCustomName: String = ""
    var currentImageHasUpload: Boolean = false
    /**
     * Hears true after an image is picked and false after the user confirms a delete.
     */
    var onImageSelectedListener: OnImageSelectedListener? = null
    private var commonTipsDialog: CustomBottomDialog<CustomBottomDialog.CommonTipsDialogBuilder>? = null

    /**
     * Passed to the image preview as its view argument, and defaults to this item.
     */
    var itemRootView: View = this

    private fun setListeners() {
        findViewById<LinearLayout>(R.id.vClickToUpload).setOnClickListener {
            clickUploadImageAction()
        }
        // A delete tap asks for confirmation only while isOpenedUrl is false.
        findViewById<ImageView>(R.id.vImageDeleteYourUpload).setOnClickListener {
            if (taskActivity.isOpenedUrl) {
            } else {
                showConfirmDialog()
            }
        }
        // Returning true consumes the long press, so the plain click listener below does not also
        // fire; a null example image leaves the press consumed with no action.
        findViewById<ImageView>(R.id.vExampleImage).setOnLongClickListener {
            val currentExampleImage = getCurrentExampleImage()
            if (currentExampleImage != null) {
                actionSaveImage(currentExampleImage)
            }
            true
        }
        findViewById<ImageView>(R.id.vExampleImage).setOnClickListener {
            val currentExampleImage = getCurrentExampleImage()
            if (currentExampleImage != null) {
                CpaTaskDialogs.showImagePreview(taskActivity,
                    itemRootView,
                    currentExampleImage)
            }
        }
        // The action button calls clickActionButton only when the activity is not in view mode.
        findViewById<DelayClickTextView>(R.id.btnMakeMoney).setOnClickListener {
            if (taskActivity.isInViewMode) {
            } else {
                clickActionButton()
            }
        }
    }

    /**
     * Hook for subclasses; the base version does nothing when the action button is tapped.
     */
    open fun clickActionButton() {

    }

    /**
     * In float-task mode, the picker opens only after every check passes in order:
     * doBeforeContentView, then isOpenedApp, then, if checkTryTime is set, tryEnoughTime. A failed
     * install or open check shows a toast. Too little trial time only starts the try-time monitor. Outside
     * float-task mode, only isOpenedUrl is checked.
     */
    open fun clickUploadImageAction() {
        // Checks actually run in this order: appIsInstalled, isOpenedApp, tryEnoughTime(true) when
        // checkTryTime is set, and finally isOpenedUrl, which must be false before the permission
        // step runs.
        if (taskActivity.showFloatDoTask) {
            if (taskActivity.appIsInstalled) {
                if (taskActivity.isOpenedApp) {
                    if (checkTryTime) {
                        if (taskActivity.tryEnoughTime(true)) {
                            if (taskActivity.isOpenedUrl) {
                            } else {
                                checkPermission()
                            }
                        } else {
                            // Starts monitoring with the current package, the remaining trial time
                            // and the full required duration, so the user must tap upload again
                            // once enough time has passed.
                            taskActivity.monitorTryTime(taskActivity.getCurrentAppPkgName(), taskActivity.restTryTime, taskActivity.getTryTimeDuration())
                        }
                    } else {
                        if (taskActivity.isOpenedUrl) {
                        } else {
                            checkPermission()
                        }
                    }
                } else {
                    SnackbarUtils.showToast("请先打开应用，再答题")
                }
            } else {
                SnackbarUtils.showToast("请安装应用后，再答题")
            }
        } else {
            if (taskActivity.isOpenedUrl) {
            } else {
                checkPermission()
            }
        }
    }

    private fun showConfirmDialog() {
        // The dialog is built once and reused, so its title, buttons and click actions are fixed
        // by the first call.
        if (commonTipsDialog == null) {
            commonTipsDialog = CustomBottomDialog.CommonTipsDialogBuilder(taskActivity).setTitle("确定要删除上传截图？")
                .setLeftButtonText(this.taskActivity.getString(R.string.cat_cancel))
                .setRightButtonText(this.taskActivity.getString(R.string.cat_sure))
                .setClickListener(R.id.btnRight, OnClickListener {
                    commonTipsDialog?.dismiss()
                    // Confirming clears the stored path and restores the upload prompt before the
                    // listener is told there is no image, so a listener that calls
                    // hasSelectedImage already sees false.
                    refreshCompleteUI()
                    onImageSelectedListener?.onImageSelected(false)
                })
                .setClickListener(R.id.btnLeft, OnClickListener {
                    commonTipsDialog?.dismiss()
                })
                .create()
        }
        // Skipping show while the dialog is already visible stops a second show on repeated delete
        // taps.
        if (commonTipsDialog != null && !commonTipsDialog!!.isShowing) {
            commonTipsDialog?.show()
        }
    }

    /**
     * Reverses showImage: brings back the upload prompt, hides the label, delete icon and preview,
     * and forgets the picked path.
     */
    fun refreshCompleteUI() {
        currentImageLocalUrl = ""
        findViewById<LinearLayout>(R.id.vClickToUploadContainer).visibility = VISIBLE
        findViewById<TextView>(R.id.vImageLabelYourUpload).visibility = GONE
        findViewById<ImageView>(R.id.vImageDeleteYourUpload).visibility = GONE
        findViewById<ImageView>(R.id.vImageYourUpload).visibility = GONE
    }

    /**
     * This and the other show...UI methods write a visibility only when it differs, so repeated
     * calls with the same flag leave the view untouched.
     */
    fun showCommentUI(show: Boolean) {
        if (show) {
            if (findViewById<FrameLayout>(R.id.vExpandableTextViewContainer)
                    .visibility != VISIBLE
            ) {
                findViewById<FrameLayout>(R.id.vExpandableTextViewContainer)
                    .visibility = VISIBLE
            }
        } else {
            if (findViewById<FrameLayout>(R.id.vExpandableTextViewContainer)
                    .visibility != GONE
            ) {
                findViewById<FrameLayout>(R.id.vExpandableTextViewContainer)
                    .visibility = GONE
            }
        }
    }

    fun updateCommentContent(content: String) {
        findViewById<ExpandableTextView>(R.id.vExpandableTextView).text = content
    }

    fun showImageUI(show: Boolean) {
        if (show) {
            if (findViewById<LinearLayout>(R.id.vImageContainer)
                    .visibility != VISIBLE
            ) {
                findViewById<LinearLayout>(R.id.vImageContainer).visibility =
                    VISIBLE
            }
        } else {
            if (findViewById<LinearLayout>(R.id.vImageContainer)
                    .visibility != GONE
            ) {
                findViewById<LinearLayout>(R.id.vImageContainer).visibility =
                    GONE
            }
        }
    }

    fun showTryTimeUI(show: Boolean) {
        if (show) {
            if (findViewById<FrameLayout>(R.id.vItemTryRestTimeContainer)
                    .visibility != VISIBLE
            ) {
                findViewById<FrameLayout>(R.id.vItemTryRestTimeContainer)
                    .visibility = VISIBLE
            }
        } else {
            if (findViewById<FrameLayout>(R.id.vItemTryRestTimeContainer)
                    .visibility != GONE
            ) {
                findViewById<FrameLayout>(R.id.vItemTryRestTimeContainer)
                    .visibility = GONE
            }
        }
    }

    fun showActionButtonUI(show: Boolean) {
        if (show) {
            if (findViewById<DelayClickTextView>(R.id.btnMakeMoney)
                    .visibility != VISIBLE
            ) {
                findViewById<DelayClickTextView>(R.id.btnMakeMoney)
                    .visibility = VISIBLE
            }
        } else {
            if (findViewById<DelayClickTextView>(R.id.btnMakeMoney)
                    .visibility != GONE
            ) {
                findViewById<DelayClickTextView>(R.id.btnMakeMoney)
                    .visibility = GONE
            }
        }
    }

    fun updateActionButtonText(buttonText: String) {
        findViewById<DelayClickTextView>(R.id.btnMakeMoney).text = buttonText
    }

    /**
     * The upload area at the top of the item.
     */
    var cTaskTopLayoutVisible: Boolean = true
        set(value) {
            field = value
            // This toggles the clickable upload view, not vClickToUploadContainer, which showImage
            // and refreshCompleteUI manage separately.
            findViewById<LinearLayout>(R.id.vClickToUpload).visibility = if (value) VISIBLE else GONE
        }

    /**
     * The action button below the upload area.
     */
    var cTaskBottomLayoutVisible: Boolean = true
        set(value) {
            field = value
            showActionButtonUI(value)
        }

    fun showDeepTaskUI(show: Boolean) {
        if (show) {
            if (findViewById<RecyclerView>(R.id.vDeepTaskRecyclerView)
                    .visibility != VISIBLE
            ) {
                findViewById<RecyclerView>(R.id.vDeepTaskRecyclerView)
                    .visibility = VISIBLE
            }
        } else {
            if (findViewById<RecyclerView>(R.id.vDeepTaskRecyclerView)
                    .visibility != GONE
            ) {
                findViewById<RecyclerView>(R.id.vDeepTaskRecyclerView)
                    .visibility = GONE
            }
        }
    }

    /**
     * INVISIBLE hides the delete icon but keeps its space, so the row layout does not shift.
     */
    fun setCompleteUI() {
        findViewById<ImageView>(R.id.vImageDeleteYourUpload)
            .visibility = INVISIBLE
    }

    /**
     * Granted permission goes straight to the picker; after a denial the app settings open only
     * when the user chose never to be asked again, and otherwise nothing happens until the next
     * tap.
     */
    fun checkPermission() {
        if (PermissionHelper.hasPermission(taskActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            selectImage()
        } else {
            PermissionHelper.request(taskActivity).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).listener(object : PermissionListener {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    selectImage()
                }

                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    if (never) {
                        PermissionHelper.openAppSettings(taskActivity)
                    }
                }
            })
        }
    }

    /**
     * The picker allows images only and one selection, so the callback reads just the first entry.
     */
    private fun selectImage() {
        Matisse.from(taskActivity)
            .choose(MimeType.ofImage(), false)
            .countable(false)
            .capture(false)
            .spec(SelectionSpec(true, "com.ninton.adbu.lazycat", "screenshot"))
            .maxSelectable(1)
            .gridSize(resources.getDimensionPixelSize(R.dimen.cat_grid_expected_size))
            .orientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .callback(object : MatisseCallback {
                override fun onSelected(uriList: MutableList<Uri>, pathList: MutableList<String>) {
                    if (uriList.size > 0) {
                        showImage(uriList[0])
                        // Assumes pathList has an entry wherever uriList does; this path is what
                        // hasSelectedImage and refreshCompleteUI work with.
                        currentImageLocalUrl = pathList[0]
                        onImageSelectedListener?.onImageSelected(true)
                    }
                }
            })
            .showSingleMediaType(true)
            .maxImageCount(10)
            .showCamera(true)
            .start(REQUEST_CODE_CHOOSE)
    }

    /**
     * Swaps the upload prompt for the picked image, label and delete icon, and loads the URI with
     * corners rounded by 4dp.
     */
    fun showImage(imageUrl: Uri) {
        findViewById<LinearLayout>(R.id.vClickToUploadContainer).visibility = GONE
        findViewById<TextView>(R.id.vImageLabelYourUpload)
            .visibility = VISIBLE
        findViewById<ImageView>(R.id.vImageDeleteYourUpload)
            .visibility = VISIBLE
        findViewById<ImageView>(R.id.vImageYourUpload).visibility = VISIBLE
        GlideHelper.loadUriImage(findViewById<ImageView>(R.id.vImageYourUpload),
            imageUrl,
            DensityUtils.dp(4f))
    }

    /**
     * Both views become INVISIBLE rather than GONE, so they keep their space.
     */
    fun showUploadUI() {
        findViewById<ImageView>(R.id.vImageDeleteYourUpload)
            .visibility = INVISIBLE
        findViewById<LinearLayout>(R.id.vClickToUploadContainer).visibility = INVISIBLE
    }

    fun showExampleImage(exampleImgUrl: String?) {
        if (exampleImgUrl != null) {
            GlideHelper.loadImageNoDefault(findViewById<ImageView>(R.id.vExampleImage),
                exampleImgUrl,
                DensityUtils.dp(4f))
        }
    }

    /**
     * Loads a remote upload URL for display but leaves currentImageLocalUrl alone, so
     * hasSelectedImage stays false after this call.
     */
    fun showUploadImage(uploadImgUrl: String?) {
        if (findViewById<ImageView>(R.id.vImageYourUpload)
                .visibility != VISIBLE
        ) {
            findViewById<ImageView>(R.id.vImageYourUpload).visibility =
                VISIBLE
        }
        if (uploadImgUrl != null) {
            GlideHelper.loadImageNoDefault(findViewById<ImageView>(R.id.vImageYourUpload),
                uploadImgUrl,
                DensityUtils.dp(4f))
        }
    }

    /**
     * Example: imgUrl empty with isUpload 1 shows the container, hides the example and shows the
     * spacers; imgUrl set with isUpload 0 shows the example, hides your-upload and its label;
     * imgUrl empty with isUpload 0 or 2 hides the whole container.
     */
    fun shouldShowImageViews(imgUrl: String?, isUpload: Int) {
        if (TextUtils.isEmpty(imgUrl) && isUpload != 1) {
            findViewById<LinearLayout>(R.id.vImageContainer).visibility = GONE
        } else {
            findViewById<LinearLayout>(R.id.vImageContainer)
                .visibility = VISIBLE
            if (TextUtils.isEmpty(imgUrl)) {
                findViewById<FrameLayout>(R.id.vExampleContainer)
                    .visibility = GONE
                findViewById<View>(R.id.vEmptyLeft).visibility = VISIBLE
                findViewById<View>(R.id.vEmpty).visibility = VISIBLE
                adjustExampleImageToCenter()
            } else {
                findViewById<FrameLayout>(R.id.vExampleContainer)
                    .visibility = VISIBLE
            }
            // Only an isUpload of exactly 0 hides the upload side; any other value, such as 1 or
            // 2, shows it.
            if (isUpload == 0) {
                findViewById<FrameLayout>(R.id.vYourContainer).visibility =
                    GONE
                findViewById<View>(R.id.vEmptyLeft).visibility = VISIBLE
                findViewById<View>(R.id.vEmpty).visibility = VISIBLE
                findViewById<TextView>(R.id.vExampleLabel)
                    .visibility = GONE
                adjustExampleImageToCenter()
            } else {
                findViewById<FrameLayout>(R.id.vYourContainer).visibility =
                    VISIBLE
            }
        }
    }

    /**
     * Gives both spacer views weight 0.5 by changing their existing params in place, so they split
     * the leftover row space equally when the row is next laid out.
     */
    private fun adjustExampleImageToCenter() {
        var layoutParams =
            findViewById<View>(R.id.vEmptyLeft).layoutParams as LinearLayout.LayoutParams
        layoutParams.weight = 0.5f
        layoutParams =
            findViewById<View>(R.id.vEmpty).layoutParams as LinearLayout.LayoutParams
        layoutParams.weight = 0.5f
    }

    /**
     * The title is passed through HtmlHelper before display, while num is shown as given.
     */
    fun setItemTitle(num: String, title: String) {
        findViewById<TextView>(R.id.vTaskItemIndex).text = num
        findViewById<TextView>(R.id.vTaskItemTitle).text =
            HtmlHelper.htmlToString(title)
    }

    fun hasSelectedImage(): Boolean {
        return !TextUtils.isEmpty(currentImageLocalUrl)
    }

    /**
     * Does nothing unless the try-time container is visible, so callers must show it first with
     * showTryTimeUI.
     */
    fun refreshTryTimeUI() {
        if (findViewById<FrameLayout>(R.id.vItemTryRestTimeContainer)
                .visibility == VISIBLE
        ) {
            // Example: restTryTime 25400 ms gives 25 seconds; with a duration of 60000 ms,
            // restMillisecond becomes 60 - 25 = 35 seconds already tried.
            var restTimeSeconds =
                (1.0 * taskActivity.restTryTime / 1000).toInt()
            // A negative remaining time such as -1500 ms becomes -1 and is clamped to 0 here, so
            // the tried count never goes above the full duration in seconds.
            if (restTimeSeconds < 0) {
                restTimeSeconds = 0
            }
            val restMillisecond: Int =
                (1.0 * taskActivity.getTryTimeDuration() / 1000).toInt() - restTimeSeconds
            findViewById<TextView>(R.id.vItemTryedTime).text = "已试玩" + restMillisecond + "秒," + "还需试玩"
            findViewById<TextView>(R.id.vItemTryRestTime).text = "" + restTimeSeconds
        }
    }

    /**
     * A duration of 0 or less shows a fixed message and hides both counter views; a positive
     * duration falls through to refreshTryTimeUI.
     */
    fun checkTryTimeUI() {
        if (taskActivity.getTryTimeDuration() > 0) {
            refreshTryTimeUI()
        } else {
            findViewById<TextView>(R.id.vItemTryedTime).text = "下载安装激活即可"
            findViewById<TextView>(R.id.vItemTryRestTime).visibility = GONE
            findViewById<TextView>(R.id.vItemTryRestTimeMills).visibility = GONE
        }
    }

    /**
     * A new layout manager is set on every call, and the list shows only when the adapter already
     * holds data; an empty adapter hides it even though it is still attached.
     */
    fun showDeepTaskUI(deepTaskAdapter: DeepTaskAdapter) {
        findViewById<RecyclerView>(R.id.vDeepTaskRecyclerView).setLayoutManager(CustomStableLinearLayoutManager(context))
        if (deepTaskAdapter.data.size > 0) {
            findViewById<RecyclerView>(R.id.vDeepTaskRecyclerView).visibility = VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.vDeepTaskRecyclerView).visibility = GONE
        }
        findViewById<RecyclerView>(R.id.vDeepTaskRecyclerView).adapter = deepTaskAdapter
    }

    companion object {
        /**
         * Request code passed to the picker's start call.
         */
        private const val REQUEST_CODE_CHOOSE = 23
    }
}
