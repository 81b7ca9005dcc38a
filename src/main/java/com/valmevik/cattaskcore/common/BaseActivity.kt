/*
 * Base for activities: on create it stores itself in self, applies a window style through
 * ViewUtils, then sets the subclass layout; every resume calls FloatHelper.removeFloatWindow.
 */
package com.valmevik.cattaskcore.common

import android.os.Bundle
import com.valmevik.cattaskcore.common.helper.FloatHelper
import com.valmevik.cattaskcore.util.ViewUtils
import com.valmevik.ctccore.CTCBaseActivity

abstract class BaseActivity : CTCBaseActivity() {

    lateinit var self: BaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        self = this
        // Runs before setContentView so the window style is set before any content exists.
        doBeforeContentView()
        // A layout id of 0 skips setContentView, leaving the subclass to supply its own content.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId())
        }
    }

    private fun doBeforeContentView() {
        ViewUtils.applyWindowStyle(this, 0)
    }

    override fun onResume() {
        super.onResume()
        FloatHelper.removeFloatWindow()
    }

    override fun onPause() {
        super.onPause()
    }

    abstract fun getLayoutId(): Int

}
