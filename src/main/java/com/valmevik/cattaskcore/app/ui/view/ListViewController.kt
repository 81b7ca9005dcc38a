/*
 * Abstract base for list screens that inflates a swipe-to-refresh layout and wires a header slot,
 * a RecyclerView and an empty-state view. Subclasses supply the header, adapter and layout manager
 * through hooks, and choose whether refresh and load-more are enabled. The hooks run from the init
 * block, during the base constructor, so overrides must not rely on subclass properties that have
 * not been initialized yet. A pull to refresh resets the page counter and calls onRefresh. The
 * subclass loads its data and then calls onRefreshComplete to stop the spinner.
 */
package com.valmevik.cattaskcore.app.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.util.DensityUtils
import com.valmevik.cattaskcore.ui.task.view.ViewController
import com.valmevik.cattaskcore.view.CustomSwipeRefreshLayout
import com.valmevik.cattaskcore.view.EmptyViewWithButton
import com.valmevik.ctccore.adapter.BaseQuickAdapter
import com.valmevik.ctccore.adapter.BaseViewHolder
import com.valmevik.ctccore.view.CTCRecyclerView
import com.valmevik.ctccore.view.CustomStableLinearLayoutManager

/**
 * 一个简单的列表控制器
 */
abstract class ListViewController<T>(context: Context): ViewController(context) {

    /**
     * This class never reads pageSize and never advances currentPage; it only resets currentPage
     * to 1 on refresh, so load-more code must increment it itself.
     */
    var pageSize = 50
    var currentPage = 1

    var mRecycleView: CTCRecyclerView? = null
    var mTopHeaderContainer: FrameLayout? = null

    init {
        // The layout is inflated without a root, so its own layout params are dropped; addView
        // supplies MATCH_PARENT (-1) for both dimensions instead.
        val vm = LayoutInflater.from(context).inflate(R.layout.ctc_layout_swipe_pull_to_refresh, null)
        addView(vm, ViewGroup.LayoutParams(-1, -1))

        // Both setup steps look up children added just above, so they must run after addView.
        initHeaderView()
        initListView()
    }

    /**
     * Called once during construction; override it to use a grid or another manager.
     */
    open fun customLayoutManager(): RecyclerView.LayoutManager{
        return CustomStableLinearLayoutManager(context)
    }

    private fun initHeaderView(){
        mTopHeaderContainer = findViewById<FrameLayout>(R.id.vTopHeaderContainer)
        val headerView = customHeaderView()
        // A null header leaves the container empty.
        if (headerView != null){
            mTopHeaderContainer?.addView(headerView)
        }
    }

    private fun initListView(){
        // 列表视图
        mRecycleView = findViewById<CTCRecyclerView>(R.id.vRecyclerView)
        mRecycleView?.apply {
            this.layoutManager = customLayoutManager()
            val adapter = customAdapter()
            if (adapter != null){
                setAdapter(adapter)
                // canLoadMore is read only here, at construction, so changing its result later
                // does not add or remove the listener.
                if (canLoadMore()){
                    adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { onLoadMore() }, mRecycleView)
                }
            }
        }

        // Read once at construction; false turns off the swipe gesture entirely.
        if (canRefresh()){
            findViewById<CustomSwipeRefreshLayout>(R.id.vSwipeRefreshLayout).apply {
                this.isEnabled = true
                this.setOnRefreshListener {
                    // The page is reset before the callback so onRefresh always sees page 1.
                    this@ListViewController.currentPage = 1
                    this@ListViewController.onRefresh()
                }
            }
        }else{
            findViewById<CustomSwipeRefreshLayout>(R.id.vSwipeRefreshLayout).apply {
                this.isEnabled = false
            }
        }

    }

    /**
     * Default does nothing; overrides should call onRefreshComplete when loading ends, or the
     * refresh spinner keeps showing.
     */
    open fun onRefresh(){

    }

    /**
     * Triggered by the adapter near the end of the list, only when canLoadMore returned true.
     */
    open fun onLoadMore(){

    }

    /**
     * Each empty-view helper looks the view up again on every call rather than caching it.
     */
    fun showEmptyIcon(@DrawableRes resId: Int){
        findViewById<EmptyViewWithButton>(R.id.vEmptyViewWithButton).apply {
            this.setEmptyIcon(resId)
        }
    }

    fun showEmptyDescription(description: String){
        findViewById<EmptyViewWithButton>(R.id.vEmptyViewWithButton).apply {
            this.setEmptyDescription(description)
        }
    }

    fun showEmptyButton(show: Boolean){
        findViewById<EmptyViewWithButton>(R.id.vEmptyViewWithButton).apply {
            this.setEmptyButtonVisibility(show)
        }
    }

    fun showEmptyButtonText(buttonText: String){
        findViewById<EmptyViewWithButton>(R.id.vEmptyViewWithButton).apply {
            this.setEmptyButton(buttonText)
        }
    }

    /**
     * Showing always overwrites the description with tips, so the default empty string clears any
     * text set earlier; hiding leaves the text unchanged.
     */
    fun showEmptyView(show: Boolean, tips: String = "") {
        if (show) {
            findViewById<EmptyViewWithButton>(R.id.vEmptyViewWithButton).apply {
                this.visibility = View.VISIBLE
            }

            findViewById<EmptyViewWithButton>(R.id.vEmptyViewWithButton).apply {
                this.setEmptyDescription(tips)
            }
        } else {
            findViewById<EmptyViewWithButton>(R.id.vEmptyViewWithButton).apply {
                this.visibility = View.GONE
            }
        }
    }

    fun setEmptyButtonClickListener(listener: View.OnClickListener){
        findViewById<EmptyViewWithButton>(R.id.vEmptyViewWithButton).apply {
            this.setEmptyButtonClickListener(listener)
        }
    }

    fun styleEmptyView(){
        //配置空显示的样式
        findViewById<EmptyViewWithButton>(R.id.vEmptyViewWithButton).apply {
            // The cast throws if the parent does not give MarginLayoutParams; margins are 12dp on
            // the sides and bottom and 8dp on top, converted to pixels.
            val lp = this.layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = DensityUtils.dp2px(12f)
            lp.rightMargin = DensityUtils.dp2px(12f)
            lp.topMargin = DensityUtils.dp2px(8f)
            lp.bottomMargin = DensityUtils.dp2px(12f)

            this.setBackgroundResource(R.drawable.ctc_dr_color_white_corner_8dp)
        }
    }

    open fun canLoadMore(): Boolean{
        return false
    }

    open fun canRefresh(): Boolean{
        return true
    }

    /**
     * Return null for no header.
     */
    abstract fun customHeaderView(): View?

    abstract fun customAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    /**
     * Calling this when no refresh is running changes nothing.
     */
    fun onRefreshComplete(){
        if (findViewById<CustomSwipeRefreshLayout>(R.id.vSwipeRefreshLayout).isRefreshing){
            findViewById<CustomSwipeRefreshLayout>(R.id.vSwipeRefreshLayout).apply {
                this.isRefreshing = false
            }
        }
    }
}
