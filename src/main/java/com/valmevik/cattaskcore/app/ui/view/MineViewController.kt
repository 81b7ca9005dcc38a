/*
 * Shows the user's in-progress tasks as a paged, pull-to-refresh list on top of
 * ListViewController. Construction selects page 1 and requests it at once. A refresh resets to
 * page 1 and a load-more moves to the next page; both then call getMyTaskList, which reads
 * currentPage and writes the results into the adapter. The isRefreshing flag links these paths,
 * because load-more does nothing until a request reports back. An outer refresh listener, if one
 * was given, is also fired on each pull-to-refresh.
 */
package com.valmevik.cattaskcore.app.ui.view

import android.content.Context
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.app.ui.adapter.MyTaskListAdapter
import com.valmevik.cattaskcore.entity.CatCommonTaskListItemBean
import com.valmevik.cattaskcore.entity.CatDoingTaskBean
import com.valmevik.cattaskcore.request.TaskApi
import com.valmevik.cattaskcore.request.callback.RequestCallback
import com.valmevik.cattaskcore.request.error.ErrorBody
import com.valmevik.cattaskcore.ui.DoTaskHelper
import com.valmevik.ctccore.adapter.BaseQuickAdapter
import com.valmevik.ctccore.adapter.BaseViewHolder

class MineViewController(context: Context) : ListViewController<CatCommonTaskListItemBean>(context) {
    /**
     * Assigned only in customAdapter, but the request callbacks use it, so customAdapter must have
     * run before any response arrives.
     */
    lateinit var myTaskListAdapter: MyTaskListAdapter
    private var onRefreshRedDotListener: SwipeRefreshLayout.OnRefreshListener? = null
    /**
     * Starts true, so onLoadMore does nothing until the first request sent from init reports back.
     */
    private var isRefreshing = true //是否刷新中

    init {
        currentPage = 1
        showEmptyIcon(R.drawable.ctc_empty_data)
        getMyTaskList()
    }

    override fun canLoadMore(): Boolean {
        return true
    }

    //传入外层的刷新监听，方便继续使用其内部的方法，用来更新红点等
    fun refreshRedDot(refreshRedDotListener:SwipeRefreshLayout.OnRefreshListener){
        this.onRefreshRedDotListener=refreshRedDotListener;
    }

    override fun customAdapter(): BaseQuickAdapter<CatCommonTaskListItemBean, BaseViewHolder> {
        val mData = ArrayList<CatCommonTaskListItemBean>()
        myTaskListAdapter = MyTaskListAdapter(mData)
        myTaskListAdapter.setOnItemClickListener(object : OnMItemClickListener() {
            override fun onMItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val any = adapter?.getItem(position)
                // Only items with status 1 are passed to DoTaskHelper, and clicks on items with
                // any other status are ignored.
                if (any != null && (any as CatCommonTaskListItemBean).status==1) {
                    DoTaskHelper.clickCommonListItemBean(any)
                }
            }
        })
        // Sends the adapter's alert clicks, with both the item and its position, to
        // requestNoticeTaskAudit.
        myTaskListAdapter.onListItemAlertClickListener = object : OnListItemListener<CatCommonTaskListItemBean> {
            override fun onItem(position: Int, item: CatCommonTaskListItemBean) {
                this@MineViewController.requestNoticeTaskAudit(item, position)
            }
        }
        return myTaskListAdapter
    }

    override fun customHeaderView(): View? {
        return null
    }

    /**
     * 下拉刷新数据，重置当前页码为1，重新请求数据
     */
    override fun onRefresh() {
        isRefreshing = true
        currentPage = 1
        getMyTaskList()
        if (onRefreshRedDotListener !=null){//触发外部的更新
            // Fired after the list request has been sent, so the outer refresh runs alongside it
            // rather than after it.
            onRefreshRedDotListener!!.onRefresh()
        }
    }

    override fun onLoadMore() {
        if (!isRefreshing) {
            // For example, page 2 becomes 3, and getMyTaskList then reads that new value.
            currentPage++
            getMyTaskList()
        }
    }

    private fun getMyTaskList() {
        // Stores the page as it was when the request was sent, because a refresh may reset
        // currentPage before the reply comes back.
        val page = currentPage
        val map = HashMap<String, Any>()
        map["page"] = page
        map["num"] = pageSize
        TaskApi.instance.getDoingTaskList(map, object : RequestCallback<CatDoingTaskBean?> {
            override fun onSuccess(bean: CatDoingTaskBean?) {
                isRefreshing = false
                // This runs before the null and outdated-page checks, so the refresh indicator
                // stops even when the data is thrown away.
                onRefreshComplete()
                if (bean == null) return
                // A response for a page other than the current one is outdated and is dropped.
                if (page != currentPage) return
                // On page 1 the list is replaced. A null or empty tasking list clears the list,
                // shows the empty message and ends paging.
                if (currentPage == 1) {
                    if (bean.tasking != null && (bean.tasking!!.size)>0) {
                        showEmptyView(false)
                        myTaskListAdapter.setNewData(bean.tasking)
                        myTaskListAdapter.notifyDataSetChanged()
                    } else {
                        myTaskListAdapter.setNewData(null)
                        showEmptyView(true, "没有进行中的任务")
                        myTaskListAdapter.loadMoreEnd()
                    }
                } else {
                    // Later pages are added to the end of the list. For example, if page 3 returns
                    // an empty list, loadMoreEnd stops further paging.
                    bean.tasking?.let { myTaskListAdapter.addData(it) }
                    if (bean.tasking != null && (bean.tasking!!.size)>0) {
                        myTaskListAdapter.loadMoreComplete()
                    } else {
                        myTaskListAdapter.loadMoreComplete()
                        myTaskListAdapter.loadMoreEnd()
                    }
                }
            }

            override fun onError(body: ErrorBody?) {
                isRefreshing = false
                onRefreshComplete()
            }

            // onSuccess, onError and onComplete all clear the flag, so load-more is allowed again
            // whichever way the request ends.
            override fun onComplete() {
                isRefreshing = false
                onRefreshComplete()
            }
        })
    }

    private fun requestNoticeTaskAudit(homeAllMyTaskListBean: CatCommonTaskListItemBean, position: Int) {
    }
}
