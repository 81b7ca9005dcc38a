/*
 * Fills a list page with game tasks fetched from the task manager and opens a task's detail page
 * when its row is tapped. The superclass builds the list through customAdapter, which keeps the
 * adapter in gameListAdapter; the init block then loads the first page, and pull-to-refresh runs
 * the same refresh. A successful load replaces all rows, while a failed load keeps rows already
 * shown.
 */
package com.valmevik.cattaskcore.app.ui.view

import android.content.Context
import android.view.View
import com.valmevik.cattaskcore.app.CTCTaskManager
import com.valmevik.cattaskcore.app.ui.adapter.GameListV3Adapter
import com.valmevik.cattaskcore.app.ui.gametask.GameTaskItem
import com.valmevik.cattaskcore.entity.CatGameTaskListBean
import com.valmevik.cattaskcore.request.api.OnResponseListener
import com.valmevik.cattaskcore.request.error.ErrorBody
import com.valmevik.cattaskcore.ui.DoTaskHelper
import com.valmevik.ctccore.adapter.BaseQuickAdapter
import com.valmevik.ctccore.adapter.BaseViewHolder
import com.valmevik.ctccore.adapter.entity.MultiItemEntity

/**
 * 游戏任务列表页
 */
class GameViewController(context: Context) : ListViewController<MultiItemEntity>(context) {

    // Set from customAdapter(), which the superclass constructor calls; an initializer here would
    // run afterwards and clear it.
    private lateinit var gameListAdapter: GameListV3Adapter

    init {
        // Runs after the superclass constructor, so gameListAdapter is already set before any load
        // starts.
        refresh()
    }

    override fun customHeaderView(): View? {
        return null
    }

    override fun customAdapter(): BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
        val adapter = GameListV3Adapter()
        adapter.setOnItemClickListener(object : OnMItemClickListener() {
            override fun onMItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val item = adapter?.getItem(position)
                // Only GameTaskItem rows open a detail page; any other entry type is ignored, and
                // the listener drops taps within a second of the last one.
                if (item is GameTaskItem) {
                    DoTaskHelper.clickToGameDetail(item.item.cpl_id)
                }
            }
        })
        gameListAdapter = adapter
        return adapter
    }

    override fun onRefresh() {
        refresh()
    }

    override fun refresh() {
        CTCTaskManager.fetchSdkCplList(object : OnResponseListener<CatGameTaskListBean> {
            override fun onSuccess(result: CatGameTaskListBean?) {
                val items = ArrayList<MultiItemEntity>()
                result?.list?.forEach { items.add(GameTaskItem(it)) }
                gameListAdapter.setNewData(items)
                showEmptyView(items.isEmpty(), "暂无数据")
            }

            override fun onFail(error: ErrorBody?) {
                // On failure the empty view appears only when nothing was loaded before.
                if (gameListAdapter.getData().isNullOrEmpty()) {
                    showEmptyView(true, "暂无数据")
                }
            }

            override fun onComplete() {
                onRefreshComplete()
            }
        })
    }
}
