/*
 * Shows MkFragment as a screen with its own top bar. onCreate sets up the app bar, makes the back
 * button finish the activity, and adds the fragment. onDestroy calls
 * CTCTaskManager.fetchSdkCplList with null.
 */
package com.valmevik.cattaskcore.app.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.app.CTCTaskManager
import com.valmevik.cattaskcore.common.BaseActivity
import com.valmevik.cattaskcore.util.ViewUtils

class CTCMkActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.ctc_activity_mk
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTopBar()
        addFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        CTCTaskManager.fetchSdkCplList(null)
    }

    private fun initTopBar() {
        ViewUtils.initAppBarContainer(findViewById<RelativeLayout>(R.id.vAppBarContainer))
        findViewById<ImageView>(R.id.vAppBarBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.vAppBarTitle).text = "游戏中心"
    }

    private fun addFragment() {
        // MkFragment.newInstance(false) is added into vMkContainer, not swapped in with replace.
        supportFragmentManager.beginTransaction()
            .add(R.id.vMkContainer, MkFragment.newInstance(false))
            .commit()
    }
}
