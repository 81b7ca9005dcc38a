/*
 * Shows one game guide web page, chosen by a key passed through newInstance: "1" loads
 * CTCGameGuideActivity.gameGuide, "2" loads gameNewer, and any other value loads gameQuestion.
 * initView reads the key and switches off the pull-to-refresh container, so the page cannot be
 * refreshed by swiping.
 */
package com.valmevik.cattaskcore.ui.game

import android.os.Bundle
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.common.BaseFragment
import com.valmevik.cattaskcore.view.CustomSwipeRefreshLayout
import com.valmevik.cattaskcore.view.CustomWebView

class GameGuideFragment : BaseFragment() {

    companion object {
        /**
         * The parameter is a page key, not an address; it is stored under the "url" argument.
         */
        fun newInstance(url: String): GameGuideFragment {
            val frag = GameGuideFragment()
            val b = Bundle()
            b.putString("url", url)
            frag.arguments = b
            return frag
        }
    }

    private var url: String = "";

    override fun getLayoutId(): Int {
        return R.layout.ctc_common_web
    }

    override fun initView() {
        // Missing arguments fall back to "2"; arguments without the key give an empty string,
        // which reaches the else branch and loads gameQuestion.
        url = arguments?.getString("url", "") ?: "2"

        when (url) {
            "1" -> {
                requireView().findViewById<CustomWebView>(R.id.customWebView).loadUrl(
                    CTCGameGuideActivity.gameGuide ?: ""
                )
            }
            "2" -> {
                requireView().findViewById<CustomWebView>(R.id.customWebView).loadUrl(
                    CTCGameGuideActivity.gameNewer ?: ""
                )
            }
            else -> {
                requireView().findViewById<CustomWebView>(R.id.customWebView).loadUrl(
                    CTCGameGuideActivity.gameQuestion ?: ""
                )
            }
        }

        val swipeRefreshLayout =
            requireView().findViewById<CustomSwipeRefreshLayout>(R.id.vCustomSwipeRefreshLayout)
        swipeRefreshLayout.isEnabled = false
        swipeRefreshLayout.isRefreshing = false

    }

    override fun getPageName(): String {
        return "page_game_guide"
    }

    /**
     * Nothing is deferred here, because all loading happens in initView.
     */
    override fun lazyLoad() {

    }

}
