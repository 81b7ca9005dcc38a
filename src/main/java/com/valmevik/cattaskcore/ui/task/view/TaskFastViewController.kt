/*
 * Builds the fast-task screen for a CTaskFastActivity by inflating its layout into itself, filling
 * the header from the task detail bean and adding one TaskQuestionView per step. The init block
 * sets the order: the layout is attached before any findCachedView lookup, then the header is
 * filled, then the steps are built. Built step views are kept in cacheItemViews so refreshTryTime
 * can update each one later.
 */
package com.valmevik.cattaskcore.ui.task.view

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.common.helper.GlideHelper
import com.valmevik.cattaskcore.entity.CpaTaskDetailBean
import com.valmevik.cattaskcore.ui.task.CTaskFastActivity
import com.valmevik.cattaskcore.ui.task.DeepTaskAdapter
import com.valmevik.cattaskcore.util.DensityUtils
import com.valmevik.cattaskcore.util.PriceFormatter
import com.valmevik.cattaskcore.util.ResUtil

class TaskFastViewController(
    ctx: CTaskFastActivity,
    currentTaskBean: CpaTaskDetailBean
) : ViewController(ctx) {

    var ctx: CTaskFastActivity = ctx
    var currentTaskBean: CpaTaskDetailBean = currentTaskBean
    /**
     * Step views in display order, rebuilt by createFastTasksView and walked by refreshTryTime.
     */
    private var cacheItemViews = ArrayList<TaskQuestionView>()

    init {
        // The layout is inflated with no parent and then attached filling the controller (-1 is
        // match-parent for both sides), so later findCachedView calls can find its children.
        LayoutInflater.from(context).inflate(R.layout.ctc_layout_task_fast, null).apply {
            cacheItemViews = ArrayList()
            addView(this, ViewGroup.LayoutParams(-1, -1))
        }
        ctx.showReviewBtn(false)
        initTaskTopLabel()
        refreshHeaderUI()
        createFastTasksView()

    }

    private fun initTaskTopLabel() {
        (findCachedView(R.id.tvTaskLevel) as TextView).setBackgroundResource(
            R.drawable.cat_dr_color_blue_corner_tl_16dp_tr_6dp_bl_16dp
        )
    }

    private fun refreshHeaderUI() {
        val model = currentTaskBean
        (findCachedView(R.id.vTaskIcon) as ImageView).also {
            val url = model.product?.img ?: ""
            GlideHelper.loadImage(it, url, DensityUtils.dp2px(3.0f))
        }
        (findCachedView(R.id.vTitle) as TextView).apply {
            this.text = model.task?.title ?: ""
        }
        (findCachedView(R.id.vTaskDescription) as TextView).also {
            it.text = ResUtil.getString(ctx, R.string.cat_no_description)
        }

        // A null or empty currency falls back to 元, so showPrice "1.5" with no currency becomes
        // "+1.5元" for the formatter, and a null showPrice gives "+0元".
        var unit: String? = currentTaskBean.task.currency
        if (TextUtils.isEmpty(unit)) {
            unit = "元"
        }
        val price: String = (model.task?.showPrice ?: "0") + unit
        (findCachedView(R.id.vTaskReward) as TextView).also {
            it.text = PriceFormatter.formatPrice("+$price")
        }

        (findCachedView(R.id.tvTaskLevel) as TextView).also {
            it.text = model.task?.taskLabel ?: ""
        }
    }

    /**
     * This only reaches steps already built by createFastTasksView, and does nothing when the step
     * list was null or empty.
     */
    fun refreshTryTime() {
        for (view in cacheItemViews) {
            view.refreshTryTimeUI()
        }
    }

    private fun createFastTasksView() {
        // Clearing both the step list and the container first stops a repeated call from
        // duplicating steps.
        cacheItemViews.clear()
        (findCachedView(R.id.vTaskStepContainer) as LinearLayout).removeAllViews()
        val model = currentTaskBean
        // size stays null when there is no step list, and the let block below is then skipped.
        val size = model.list?.size
        model.list?.let { steps ->
            steps.forEachIndexed { index, item ->
                var step = index
                // The Boolean argument is (tryTime ?: 0) > 0, because elvis binds tighter than >.
                // ++step makes numbering one-based, so three steps are numbered 1, 2 and 3, and
                // only the third equals size.
                TaskQuestionView(
                    ctx,
                    model.task?.tryTime ?: 0 > 0,
                    ++step,
                    item
                ).also {
                    // the last step gets an empty adapter
                    if (step == size) {
                        it.showDeepTaskUI(
                            DeepTaskAdapter().apply {
                                setNewData(null)
                            }
                        )
                    }
                    cacheItemViews.add(it)
                }.also {
                    // Each step fills the width, wraps its height and gets a 12dp bottom margin.
                    val params = ViewGroup.MarginLayoutParams(-1, -2).also { p ->
                        p.bottomMargin = DensityUtils.dp2px(12f)
                    }
                    (findCachedView(R.id.vTaskStepContainer) as LinearLayout)
                        .addView(it, params)
                }
            }
        }
    }

    private var viewCache: HashMap<Int, View>? = null
    /**
     * The map is created lazily on first use; a hit returns the stored view, and a miss calls
     * findViewById and stores the result under the id.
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

    /**
     * Emptying the map makes later lookups query the view hierarchy again; if no lookup ever
     * created the map, this does nothing.
     */
    override fun clearViewCache() {
        viewCache?.let {
            it.clear()
        }
    }
}
