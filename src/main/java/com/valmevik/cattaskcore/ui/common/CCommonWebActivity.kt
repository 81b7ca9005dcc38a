/*
 * Hosts a web page from the "url" extra, with an app bar, pull-to-refresh and an optional trial
 * countdown. A nonzero "time" extra places a CountdownView in the app bar's right container. Until
 * that countdown ends and sets tryTimeEnough, leaving through the back arrow or a back press is
 * refused with a toast. A zero or missing time allows exit from the start. A back press first
 * steps through the WebView's history, and refresh stays enabled only while the page reports it is
 * at the top.
 */
package com.valmevik.cattaskcore.ui.common

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.common.BaseActivity
import com.valmevik.cattaskcore.common.helper.SnackbarUtils
import com.valmevik.cattaskcore.ui.AppSession
import com.valmevik.cattaskcore.util.LogUtils
import com.valmevik.cattaskcore.util.ViewUtils
import com.valmevik.cattaskcore.view.CustomSwipeRefreshLayout
import com.valmevik.cattaskcore.view.CustomWebView
import com.valmevik.cattaskcore.view.countdownview.CountdownView

open class CCommonWebActivity : BaseActivity() {

    /**
     * Trial duration from the "time" extra, passed unchanged to CountdownView.start; 0 means there
     * is no trial.
     */
    private var tryTime = 0L
    private var countdownView: CountdownView? = null
    /**
     * Gate for leaving the page. It is true at once when tryTime is 0, and otherwise only the
     * countdown's end listener sets it.
     */
    private var tryTimeEnough = true
    private val customWebView by lazy { findViewById<CustomWebView>(R.id.customWebView) }
    private val vAppBarContainer by lazy { findViewById<View>(R.id.vAppBarContainer) }
    private val vAppBarTitle by lazy { findViewById<TextView>(R.id.vAppBarTitle) }
    private val vAppbarRightContainer by lazy { findViewById<ViewGroup>(R.id.vAppbarRightContainer) }
    private val vAppBarBack by lazy { findViewById<View>(R.id.vAppBarBack) }
    private val vCustomSwipeRefreshLayout by lazy { findViewById<CustomSwipeRefreshLayout>(R.id.vCustomSwipeRefreshLayout) }

    override fun getLayoutId(): Int {
        return R.layout.ctc_activity_common_web
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = intent.getStringExtra("url")
        tryTime = intent.getLongExtra("time", 0)
        // This must run before doBeforeContentView, which reads tryTimeEnough to decide whether to
        // add the timer. For example, a time of 30000 gives false and a timer, while a missing
        // time gives 0 and true.
        tryTimeEnough = tryTime == 0L

        doBeforeContentView()

        LogUtils.log("试玩时间 ：", tryTime," tryTimeEnough = ", tryTimeEnough)

        if (!TextUtils.isEmpty(web)) {
            customWebView.loadUrl(web ?: "")
        }

        initListener()

    }

    private fun doBeforeContentView(){
        ViewUtils.applyStatusBarPadding(vAppBarContainer)
        // A null or empty title extra falls back to the app name from AppSession.
        vAppBarTitle.text = intent.getStringExtra("title").let {
            if (TextUtils.isEmpty(it)) AppSession.getAppName() else it
        }

        if (!tryTimeEnough) {
            val timerView = LayoutInflater.from(self)
                .inflate(R.layout.ctc_layout_common_timer, null)

            countdownView = timerView.findViewById(R.id.vCountdownView)

            countdownView?.run {
                start(tryTime)

                LogUtils.log("试玩时间 ：", tryTime)
                setOnCountdownEndListener {
                    // INVISIBLE hides the timer but keeps its space in the app bar, because the
                    // view stays attached.
                    timerView.visibility = View.INVISIBLE
                    tryTimeEnough = true
                }
            }

            vAppbarRightContainer.addView(timerView)
        }

        vAppBarBack.setOnClickListener {
            if (tryTimeEnough) {
                finish()
            } else {
                SnackbarUtils.showToast("试玩时间太短，请继续试玩")
            }
        }
    }

    private fun initListener(){
        vCustomSwipeRefreshLayout.setOnRefreshListener {
            customWebView?.post {
                customWebView.reload()
            }
        }

        customWebView.setOnScrollChangeListener(object : CustomWebView.ScrollListener {
            // Refresh is turned off on any scroll away from the top and turned back on only in
            // onScrollTop, so a pull-down inside a scrolled page does not reload it.
            override fun onScrolling(l: Int, t: Int, oldl: Int, oldt: Int) {
                vCustomSwipeRefreshLayout.isEnabled = false

            }

            override fun onScrollBottom(l: Int, t: Int, oldl: Int, oldt: Int) {
                vCustomSwipeRefreshLayout.isEnabled = false
            }

            override fun onScrollTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                vCustomSwipeRefreshLayout.isEnabled = true
            }

            // Stops the refresh spinner when a page load finishes, including the reload that a
            // pull-to-refresh starts.
            override fun onPageFinished2() {
                vCustomSwipeRefreshLayout.isRefreshing = false
            }
        })
    }

    override fun onBackPressed() {

        // In-page history takes precedence: each back press steps back one page until none is
        // left, and only then does the trial gate apply.
        if (customWebView != null && customWebView.canGoBack()) {
            customWebView.goBack()
            return
        }

        if (tryTimeEnough) {
            finish()
        } else {
            SnackbarUtils.showToast("试玩时间太短，请继续试玩")
        }
    }
}
