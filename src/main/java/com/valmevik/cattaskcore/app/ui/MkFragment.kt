/*
 * Builds a tabbed pager screen whose pages depend on two flags read from CTCTaskManager: a game
 * list page, an applications page, and a mine page that is always added last. initTabPager builds
 * the title list and the ViewController list in the same flag order, so title i and page i match.
 * It then attaches them to the pager and the tab strip and picks a start tab. Tab clicks, the task
 * button and the start selection all go through navToTab, which stores currentTabIndex and moves
 * the pager without animation. onResume refreshes whichever controllers were created, and
 * newInstance carries the status-bar flag in the fragment arguments.
 */
package com.valmevik.cattaskcore.app.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.app.CTCTaskManager
import com.valmevik.cattaskcore.app.ui.view.ApplicationsViewController
import com.valmevik.cattaskcore.app.ui.view.GameViewController
import com.valmevik.cattaskcore.app.ui.view.MineViewController
import com.valmevik.cattaskcore.common.BaseFragment
import com.valmevik.cattaskcore.common.ViewControllerPagerAdapter
import com.valmevik.cattaskcore.ui.task.view.ViewController
import com.valmevik.cattaskcore.util.DensityUtils
import com.valmevik.cattaskcore.util.ViewUtils
import com.valmevik.cattaskcore.view.HomeLinePagerIndicator
import com.valmevik.cattaskcore.view.HomeTabPagerTitleView
import com.valmevik.cattaskcore.view.vpindicator.MagicIndicator
import com.valmevik.cattaskcore.view.vpindicator.ViewPagerHelper
import com.valmevik.cattaskcore.view.vpindicator.buildins.commonnavigator.CommonNavigator
import com.valmevik.cattaskcore.view.vpindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.valmevik.cattaskcore.view.vpindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.valmevik.cattaskcore.view.vpindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.valmevik.ctccore.view.CTCViewPager

class MkFragment : BaseFragment() {

    /**
     * Each controller stays null when its flag is off, so every later use goes through a ?. call
     * and skips the missing pages.
     */
    private var gameViewController: GameViewController? = null
    private var applicationsViewController: ApplicationsViewController? = null
    private var mineViewController: MineViewController? = null
    private var cacheFirstItem: View? = null
    /**
     * Only a default; initTabPager overwrites it before the first navToTab.
     */
    private var currentTabIndex = MK_TAB_GAME

    override fun getLayoutId(): Int {
        return R.layout.ctc_fragment_mk
    }

    override fun initView() {
        // Missing arguments or a missing key both give false, so no margin is added.
        val isShowTop = arguments?.getBoolean(KEY_SHOW_STATUS_BAR_MARGIN, false) ?: false
        if (isShowTop) {
            // requireView throws if the fragment has no view, so this step relies on initView
            // running after the view is inflated.
            ViewUtils.addStatusBarMargin(requireView().findViewById<RelativeLayout>(R.id.vTopTabContainer))
        }

        initTabPager()
    }

    private fun initTabPager() {
        val titleList = arrayListOf<String>()
        // The titles must be added in the same flag order as the controllers below, or a tab would
        // select the wrong page.
        if (CTCTaskManager.showGameList) titleList.add("游戏类")
        if (CTCTaskManager.showGameGrade) titleList.add("应用类")
        // With both flags on, the start is index 1, the applications page. Otherwise it is index
        // 0, which is the single list page, or the mine page when both flags are off.
        if (CTCTaskManager.showGameList && CTCTaskManager.showGameGrade) {
            currentTabIndex = MK_TAB_APPLICATION
        } else {
            currentTabIndex = MK_TAB_GAME
        }

        // The mine page gets an empty title. This keeps the title count equal to the page count:
        // with only showGameList on, the titles are ["游戏类", ""] and the pages are [game, mine].
        titleList.add("")

        //view
        val viewList = arrayListOf<ViewController>()
        if (CTCTaskManager.showGameList) {
            gameViewController = GameViewController(requireContext())
            gameViewController?.let { viewList.add(it) }
        }
        if (CTCTaskManager.showGameGrade) {
            applicationsViewController = ApplicationsViewController(requireContext())
            applicationsViewController?.let {
                it.setActivity(it.activity)
                viewList.add(it)
            }
        }

        mineViewController = MineViewController(requireContext())
        mineViewController?.let {
            viewList.add(it)
            it.refreshRedDot(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                }
            })
        }

        // 绑定 adapter
        val pagerAdapter = ViewControllerPagerAdapter(viewList)
        requireView().findViewById<CTCViewPager>(R.id.vViewPager).adapter = pagerAdapter
        // A limit equal to the page count keeps every page's view alive while it is off-screen, so
        // switching tabs does not rebuild it.
        requireView().findViewById<CTCViewPager>(R.id.vViewPager).offscreenPageLimit =
            viewList.size

        //visible indicator
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = false
        val homeCommonNavigator: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val cpTitleView = HomeTabPagerTitleView(context)

                cpTitleView.setNormalColor(
                    Color.parseColor("#FF666666")
                )
                cpTitleView.setSelectedColor(
                    Color.parseColor("#FF333333")
                )
                // Sets a 68dp minimum width, converted to pixels, for each title.
                cpTitleView.setMinWidth(
                    DensityUtils.dp2px(
                        68f
                    )
                )
                cpTitleView.text = titleList[index]
                cpTitleView.textSize = 14f
                // The title index doubles as the page index because both lists were built in the
                // same order.
                cpTitleView.setOnClickListener { v -> navToTab(index) }

                return cpTitleView
            }

            override fun getCount(): Int {
                return titleList.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                // The line hides on the mine page, which is always the last title.
                val lineNum = titleList.size - 1
                // The last title index is passed, so the indicator knows which position is the
                // mine page.
                val indicator = HomeLinePagerIndicator(context, lineNum)
                indicator.mode = 2
                indicator.lineHeight = DensityUtils.dp2px(6.5f)
                indicator.lineWidth = DensityUtils.dp2px(48f)
                indicator.setColors(Color.parseColor("#FFD330"))

                indicator.setListener(object : HomeLinePagerIndicator.PositionListener {
                    override fun onPositionSelected(position: Int) {
                        // The mine page is always the last page. It sits at position 2 when both
                        // list tabs are shown and at the last title index otherwise. The task button is
                        // yellow while that page is selected and grey on the others.
                        if (CTCTaskManager.showGameList && CTCTaskManager.showGameGrade) {
                            // With both flags on there are three titles, so 2 equals
                            // titleList.size - 1. Both branches therefore test the same last
                            // index.
                            if (position == 2) {
                                requireView().findViewById<TextView>(R.id.vBtnMyTask)
                                    .setBackgroundResource(R.drawable.cat_dr_color_yellow_corner_2dp)
                                requireView().findViewById<TextView>(R.id.vBtnMyTask)
                                    .setTextColor(Color.parseColor("#333333"))
                            } else {
                                requireView().findViewById<TextView>(R.id.vBtnMyTask)
                                    .setBackgroundResource(R.drawable.cat_dr_circle_color_gray_corner_2dp)
                                requireView().findViewById<TextView>(R.id.vBtnMyTask)
                                    .setTextColor(Color.parseColor("#AAAAAA"))
                            }
                        } else {
                            // For example, with one flag on there are two titles, so the mine page
                            // is at position 1.
                            if (position == titleList.size - 1) {
                                requireView().findViewById<TextView>(R.id.vBtnMyTask)
                                    .setBackgroundResource(R.drawable.cat_dr_color_yellow_corner_2dp)
                                requireView().findViewById<TextView>(R.id.vBtnMyTask)
                                    .setTextColor(Color.parseColor("#333333"))
                            } else {
                                requireView().findViewById<TextView>(R.id.vBtnMyTask)
                                    .setBackgroundResource(R.drawable.cat_dr_circle_color_gray_corner_2dp)
                                requireView().findViewById<TextView>(R.id.vBtnMyTask)
                                    .setTextColor(Color.parseColor("#AAAAAA"))
                            }
                        }
                    }
                })

                return indicator
            }
        }
        commonNavigator.adapter = homeCommonNavigator
        commonNavigator.setIndicatorContainerMargin(0, 0, 0, 9)

        requireView().findViewById<MagicIndicator>(R.id.vTabLayout).navigator = commonNavigator

        ViewPagerHelper.bind(
            requireView().findViewById<MagicIndicator>(R.id.vTabLayout),
            requireView().findViewById<CTCViewPager>(R.id.vViewPager)
        )
        requireView().findViewById<CTCViewPager>(R.id.vViewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Only the applications controller hears page changes. The call is skipped when
            // showGameGrade is off.
            override fun onPageSelected(position: Int) {
                applicationsViewController?.onPageChanged()
            }
        })



        // Runs after the adapter is attached, so the pager already has pages to move to.
        navToTab(currentTabIndex)

        requireView().findViewById<TextView>(R.id.vBtnMyTask).setOnClickListener {
            // Index 2 is the mine page only when both list tabs are shown. With fewer pages the
            // pager receives an index past its last page.
            navToTab(MK_TAB_DOING)
        }
    }

    fun navToTab(tabIndex: Int) {
        currentTabIndex = tabIndex
        // view?. makes this a no-op when the fragment has no view, unlike the requireView calls
        // above, which throw.
        view?.findViewById<CTCViewPager>(R.id.vViewPager)?.apply {
            setCurrentItem(currentTabIndex, false)
        }
    }

    override fun getPageName(): String {
        return ""
    }

    /**
     * Left empty. Data is refreshed through the controllers in onResume instead.
     */
    override fun lazyLoad() {
    }

    override fun onResume() {
        super.onResume()
        // Controllers are null until initTabPager runs and stay null for disabled flags, so these
        // calls only reach pages that exist.
        applicationsViewController?.refresh()
        mineViewController?.onRefresh()
        gameViewController?.refresh()
    }

    companion object {
        /**
         * These indices match the page order only when both flags are on. With one flag on, index
         * 1 is already the mine page.
         */
        const val MK_TAB_GAME = 0
        const val MK_TAB_APPLICATION = 1
        const val MK_TAB_DOING = 2

        const val KEY_SHOW_STATUS_BAR_MARGIN = "key_show_status_bar_margin"

        /**
         * The flag defaults to false and is read back in initView under
         * KEY_SHOW_STATUS_BAR_MARGIN.
         */
        fun newInstance(showStatusMargin: Boolean = false): MkFragment {
            return MkFragment().apply {
                val bundle = Bundle()
                bundle.putBoolean(KEY_SHOW_STATUS_BAR_MARGIN, showStatusMargin)
                this.arguments = bundle
            }
        }
    }
}
