/*
 * Shows a three-column grid of app tasks under a header that holds a category radio group and a
 * horizontal list of "indent" items, both filled from one ApplicationsRequetHelper request. Each
 * load swaps in a new helper and detaches the old helper's listener, so only the newest request's
 * callbacks update the views. onPreResult fills the lists only while no full result has been
 * stored, while onResult stores the bean, builds the category buttons once, and toggles the empty
 * view, header list and divider. The companion object keeps click-tracking flags shared by every
 * instance.
 */
package com.valmevik.cattaskcore.app.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.app.CTCTaskManager
import com.valmevik.cattaskcore.app.ui.ApplicationsRequetHelper
import com.valmevik.cattaskcore.app.ui.adapter.ApplcationListHeaderAdapter
import com.valmevik.cattaskcore.app.ui.adapter.ApplcationTaskListAdapter
import com.valmevik.cattaskcore.app.ui.adapter.ApplcationTaskListAdapter.OnItemShowViewListener
import com.valmevik.cattaskcore.app.ui.gamelist.CatCategoryLabelBean
import com.valmevik.cattaskcore.entity.CatAppTaskListBean
import com.valmevik.cattaskcore.entity.CatAppTaskListItemBeanV1
import com.valmevik.cattaskcore.ui.AppInfoProvider
import com.valmevik.cattaskcore.util.DensityUtils
import com.valmevik.cattaskcore.util.LogUtils
import com.valmevik.ctccore.adapter.BaseQuickAdapter
import com.valmevik.ctccore.adapter.BaseViewHolder
import com.valmevik.ctccore.view.CustomStableGridLayoutManager
import com.valmevik.ctccore.view.CustomStableLinearLayoutManager

class ApplicationsViewController(context: Context) : ListViewController<CatAppTaskListItemBeanV1>(context) {

    lateinit var allTaskListAdapter: ApplcationTaskListAdapter
    var applcationListHeaderAdapter: ApplcationListHeaderAdapter? = null
    var onItemShowViewListener: OnItemShowViewListener? = null

    private var radioGroup: RadioGroup? = null
    private var headerListContainer: View? = null
    private var vTopDivider: View? = null
    private var clickHeaderItem: Boolean = false

    /**
     * Last full result from onResult. While it is null, onPreResult may fill the views. It also
     * supplies the label bean that loadCacheCategory reads.
     */
    private var currentTaskListBean: CatAppTaskListBean? = null

    /**
     * getApplicationTaskList casts getContext() to Activity, so the load started here expects an
     * Activity context.
     */
    init {
        if (context is Activity) {
            setActivity(context)
        }
        // The first load always asks for page 1. onApiError shows the empty view only on page 1.
        currentPage = 1;
        getApplicationTaskList(false);
    }

    companion object {
        /**条目点击位置**/
        var currentClickItemPosition: Int = -1
        /**是否可以开始判断条目点消失**/
        var canRemoveClickedItem: Boolean = false

        /**
         * Arms removal only after a real click position is recorded. While the position is still
         * -1, the flag stays false.
         */
        fun checkRefreshCondition() {
            if (currentClickItemPosition >= 0) {
                canRemoveClickedItem = true
            }
        }

        /**
         * Puts both flags back to their initial "no click tracked" state.
         */
        fun clearCurrentRefreshCondition() {
            currentClickItemPosition = -1
            canRemoveClickedItem = false
        }

    }

    /**
     * Stores the adapter in the lateinit field that every request callback uses, so this must run
     * before any result arrives.
     */
    override fun customAdapter(): BaseQuickAdapter<CatAppTaskListItemBeanV1, BaseViewHolder> {
        allTaskListAdapter = ApplcationTaskListAdapter(ArrayList())
        allTaskListAdapter.setEnableLoadMore(true)
        allTaskListAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                LogUtils.log("点击了某项 position = ", position)

                // Ignores positions outside the data. For example, with 5 items, position 5
                // returns here.
                if (position < 0 || position >= adapter.getData().size) {
                    return;
                }
                var catAppTaskListItemBeanV1 = allTaskListAdapter.getItem(position);
                catAppTaskListItemBeanV1?.let {
                    CTCTaskManager.sdkCheckCpaTasking(context, it.taskId.toString())
                }
            }

        });

        // Relays item-show events to the controller's own listener. While that listener is null,
        // the events are dropped.
        allTaskListAdapter.onItemShowViewListener = object : OnItemShowViewListener {
            override fun onItemShow(view: View) {
                onItemShowViewListener?.onItemShow(view)
            }
        }
        return allTaskListAdapter
    }

    override fun customLayoutManager(): RecyclerView.LayoutManager {
        return CustomStableGridLayoutManager(getContext(), 3)
    }

    override fun customHeaderView(): View? {
        val headerView: View = LayoutInflater.from(getContext()).inflate(R.layout.ctc_layout_applist_header_view, null);
        radioGroup = headerView.findViewById(R.id.vRadioGroup);
        // Stays hidden until loadCacheCategory finds at least one label.
        radioGroup?.visibility = View.GONE
        // Builds the category buttons from whatever bean is stored now. Once buttons exist, later
        // calls return early.
        loadCacheCategory();
        headerView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        vTopDivider = headerView.findViewById(R.id.vTopDivider);
        headerListContainer = headerView.findViewById(R.id.vTopHeaderListContainer);
        // Stays hidden until a result carries a non-empty indent list.
        headerListContainer?.visibility = View.GONE;

        val recyclerView: RecyclerView = headerView.findViewById(R.id.vTopHeaderRecyclerView);
        applcationListHeaderAdapter = ApplcationListHeaderAdapter(ArrayList());
        recyclerView.adapter = applcationListHeaderAdapter;
        recyclerView.layoutManager = CustomStableLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        applcationListHeaderAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val catAppTaskListItemBeanV1 = applcationListHeaderAdapter?.getItem(position);
                clickHeaderItem = true;
                catAppTaskListItemBeanV1?.let {
                    // Header items open a detail screen by indentId, while grid items are checked
                    // by taskId.
                    CTCTaskManager.sdkCpaTaskDetail(context, it.indentId.toString())
                }
            }

        });
        return headerView;
    }

    private fun loadCacheCategory() {
        // Buttons are built only once. After the first build (say 4 buttons), later onResult calls
        // return here even if the labels change.
        if ((radioGroup?.childCount ?: 0) > 0) {
            return;
        }
        radioGroup?.removeAllViews()

        // The label list below is read back from AppInfoProvider after this bean is pushed in.
        AppInfoProvider.setLabelBean(currentTaskListBean?.labelBean);
        if (AppInfoProvider.getLabelList().size > 0) {
            radioGroup?.visibility = View.VISIBLE;
        } else {
            radioGroup?.visibility = View.GONE;
        }
        AppInfoProvider.getLabelList()?.let { list ->
            for ((position, catCategoryLabelBean) in list.withIndex()) {
                val item = LayoutInflater.from(getContext()).inflate(R.layout.ctc_layout_app_category_label, null) as RadioButton;
                item?.apply {
                    text = catCategoryLabelBean.name
                    // The button id is the category id, so radioGroup.check(id) can select the
                    // button by category.
                    id = catCategoryLabelBean.id
                    tag = catCategoryLabelBean;
                    LogUtils.log(Gson().toJson(catCategoryLabelBean))
                }
                // Tapping a category stores it as the filter and reloads with the dialog shown.
                item?.setOnClickListener {
                    currentCategory = item.tag as CatCategoryLabelBean
                    LogUtils.log(Gson().toJson(currentCategory))
                    getApplicationTaskList(true)
                }
                // Every button except the last gets a 14dp right margin. With 3 labels, positions
                // 0 and 1 get it and position 2 does not.
                if (position != AppInfoProvider.getLabelList().size - 1) {
                    val layoutParams: RadioGroup.LayoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = DensityUtils.dp2px(14f);
                    radioGroup?.addView(item, layoutParams);
                } else {
                    val layoutParams: RadioGroup.LayoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    radioGroup?.addView(item, layoutParams);
                }
            }
        }
        AppInfoProvider.getLabelList()?.let {
            if (it.size > 0) {
                // Selects the current category, or the first label when none is set. For example,
                // with labels [1000, 7] and no category, id 1000 is checked.
                radioGroup?.check((currentCategory ?: it[0]).id)
            }
        }
    }

    /**
     * Selects the first button, clears the filter so the request sends an empty category, then
     * reloads. With no buttons, nothing happens.
     */
    fun checkAllTab() {
        radioGroup?.let {
            if (it.childCount > 0) {
                val firstView = it.getChildAt(0);
                it.check(firstView.id)
                currentCategory = null
                onRefresh();
            }
        }
    }

    /**
     * Reloads the current page and category without the dialog. refresh below does the same.
     */
    override fun onRefresh() {
        getApplicationTaskList(false)
    }

    override fun refresh() {
        getApplicationTaskList(false)
    }

    private var applicationsRequetHelper: ApplicationsRequetHelper? = null;
    private var currentCategory: CatCategoryLabelBean? = null

    @Synchronized
    private fun appendTomorrowAppTask() {
    }

    private fun getApplicationTaskList(sshowDialog: Boolean) {
        // Detaches the previous helper so its late callbacks cannot overwrite results from this
        // newer request.
        applicationsRequetHelper?.onApplicationRequestListener = null;

        applicationsRequetHelper = ApplicationsRequetHelper(getContext() as Activity)
        applicationsRequetHelper?.onApplicationRequestListener = object : ApplicationsRequetHelper.OnApplicationRequestListener {
            override fun onPreResult(catAppTaskListBean: CatAppTaskListBean?) {
                // Pre-results are ignored once any full result has been stored.
                if (currentTaskListBean == null) {
                    catAppTaskListBean?.let {

                        onRefreshComplete()
                        // The indent list shows only when it is non-empty. The divider shows only
                        // when the radio group is visible as well.
                        if (it.indent != null && it.indent.size > 0) {
                            headerListContainer?.visibility = View.VISIBLE;
                            if (radioGroup?.visibility == View.VISIBLE) {
                                vTopDivider?.visibility = View.VISIBLE
                            } else {
                                vTopDivider?.visibility = View.GONE
                            }
                            applcationListHeaderAdapter?.setNewData(it.indent)
                        } else {
                            headerListContainer?.visibility = View.GONE;
                            vTopDivider?.visibility = View.GONE
                            applcationListHeaderAdapter?.setNewData(null);
                        }

                        allTaskListAdapter.setNewData(it.task)
                        allTaskListAdapter.loadMoreComplete()
                        // Each result replaces the whole list and closes load-more right away.
                        allTaskListAdapter.loadMoreEnd()
                    }
                }
            }

            override fun onResult(catAppTaskListBean: CatAppTaskListBean?, mData: List<CatAppTaskListItemBeanV1>?) {
                onRefreshComplete()

                catAppTaskListBean?.let {
                    // Stored before loadCacheCategory so that it reads this result's labels.
                    currentTaskListBean = it;
                    AppInfoProvider.setLabelBean(currentTaskListBean?.labelBean);
                    loadCacheCategory();
                    allTaskListAdapter.setNewData(it.task)
                    allTaskListAdapter.loadMoreComplete()
                    allTaskListAdapter.loadMoreEnd()

                    // A null or empty task list shows the empty view. Any task hides it.
                    if (it.task == null || it.task.size <= 0) {
                        showEmptyView(true, "暂无数据");
                    } else {
                        showEmptyView(false)
                    }

                    if (it.indent != null && it.indent.size > 0) {
                        headerListContainer?.visibility = View.VISIBLE;
                        if (radioGroup?.visibility == View.VISIBLE) {
                            vTopDivider?.visibility = View.VISIBLE
                        } else {
                            vTopDivider?.visibility = View.GONE
                        }
                        applcationListHeaderAdapter?.setNewData(it.indent)
                    } else {
                        headerListContainer?.visibility = View.GONE;
                        vTopDivider?.visibility = View.GONE
                        applcationListHeaderAdapter?.setNewData(null);
                    }
                    appendTomorrowAppTask()
                }
            }

            override fun onApiError() {
                onRefreshComplete()
                // On a failed page-1 load, the empty view shows only if the adapter has no items.
                // Data already shown stays on screen.
                if (currentPage == 1 && allTaskListAdapter.getData() != null && allTaskListAdapter.getData().size <= 0) {
                    showEmptyView(true, "暂无数据");
                }
            }

        };
        // Category id 1000 is sent as no category filter
        applicationsRequetHelper?.getApplicationTaskList(currentPage, pageSize, if (currentCategory == null || currentCategory?.id == 1000) "" else (currentCategory?.id).toString(), sshowDialog);
    }
}
