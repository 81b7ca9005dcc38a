/*
 * Hosts a tab strip over a pager whose pages are GameGuideFragment instances showing web pages.
 * The page URLs live in the companion's gameGuide, gameNewer and gameQuestion fields, which must
 * be set before this screen is created: initView reads gameGuide to decide whether a first tab
 * exists, and the fragments read all three when their views initialise. initView builds the tab
 * list and the fragment list under the same condition, so tab index and page index stay equal,
 * then wires tab taps and page swipes to drive each other.
 */
package com.valmevik.cattaskcore.ui.game

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.app.GameGuideActivity
import com.valmevik.cattaskcore.common.BaseActivity
import com.valmevik.cattaskcore.common.FragmentListPagerAdapter
import com.valmevik.cattaskcore.entity.CustomTabBean
import com.valmevik.cattaskcore.tablayout.CommonTabLayout
import com.valmevik.cattaskcore.tablayout.listener.OnTabSelectListener
import com.valmevik.cattaskcore.tablayout.listener.TabEntity
import com.valmevik.cattaskcore.util.ViewUtils
import com.valmevik.ctccore.view.CTCViewPager

open class CTCGameGuideActivity : BaseActivity() {
    companion object GuideLauncher {
        /**
         * Launches GameGuideActivity rather than this class, passing taskId as an extra; nothing
         * in this class reads that extra.
         */
        fun startActivity(self: Context, taskId: String) {
            val intent = Intent(self, GameGuideActivity::class.java)
            intent.putExtra("taskId", taskId)
            self.startActivity(intent)
        }

        /**
         * These are static page URLs shared with GameGuideFragment; a null or empty gameGuide
         * drops the first tab and its page.
         */
        var gameGuide: String? = ""
        var gameNewer: String? = "";
        var gameQuestion: String? = "";
    }

    override fun getLayoutId(): Int {
        return R.layout.ctc_activity_game_guide
    }

    /**
     * Holds the pages in tab order; it is created in initView and handed to the pager adapter.
     */
    private var fragments: ArrayList<Fragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initAppBar() {
        ViewUtils.adjustAppBarPadding(findViewById<RelativeLayout>(R.id.vAppBarContainer))
        val vTitle = findViewById<TextView>(R.id.vAppBarTitle)
        vTitle.text = "游戏攻略"
        findViewById<ImageView>(R.id.vAppBarBack).setOnClickListener {
            finish()
        }
    }

    private fun initView() {
        initAppBar()
        // With gameGuide set there are three tabs mapped to fragment keys "1", "2" and "3";
        // without it there are two, so position 0 maps to key "2" and position 1 to key "3".
        val mTabEntities: ArrayList<TabEntity> = ArrayList()
        if (!TextUtils.isEmpty(gameGuide)) {
            mTabEntities.add(CustomTabBean("游戏说明"))
        }
        mTabEntities.add(CustomTabBean("新手引导"))
        mTabEntities.add(CustomTabBean("常见问题"))
        findViewById<CommonTabLayout>(R.id.vCommonTabLayout).setTabData(mTabEntities)

        fragments = ArrayList()
        fragments?.let {
            if (!TextUtils.isEmpty(gameGuide)) {
                it.add(GameGuideFragment.newInstance("1"))
            }
            it.add(GameGuideFragment.newInstance("2"))
            it.add(GameGuideFragment.newInstance("3"))

            // A limit equal to the page count keeps every page within the retained range, so no
            // page is torn down when the user swipes away from it.
            findViewById<CTCViewPager>(R.id.viewPager).offscreenPageLimit = it.size
        }

        findViewById<CTCViewPager>(R.id.viewPager).adapter =
            FragmentListPagerAdapter(supportFragmentManager, fragments)

        findViewById<CommonTabLayout>(R.id.vCommonTabLayout).setOnTabSelectListener(object :
            OnTabSelectListener {
            // Tab taps move the pager and the page listener below moves the tab, keeping both in
            // step whichever one the user touches.
            override fun onTabSelect(position: Int) {
                findViewById<CTCViewPager>(R.id.viewPager).currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })

        findViewById<CTCViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                findViewById<CommonTabLayout>(R.id.vCommonTabLayout).currentTab = position
            }
        })

        // Opens on position 0, which is the key "1" page only when gameGuide is set.
        findViewById<CTCViewPager>(R.id.viewPager).setCurrentItem(0, true)
    }

    /**
     * Back closes the activity directly.
     */
    override fun onBackPressed() {
        finish()
    }
}
