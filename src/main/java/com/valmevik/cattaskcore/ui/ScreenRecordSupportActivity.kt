/*
 * Asks the system for screen-capture permission as soon as the page is created. When the
 * permission result arrives, a granted result with its data Intent is forwarded to
 * ScreenCaptureService under the action from AppSession. The page closes itself whatever the
 * answer was.
 */
package com.valmevik.cattaskcore.ui

import android.app.Activity
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import com.valmevik.cattaskcore.ui.sevice.ScreenCaptureService

/**
 * 无界面的页面：向系统申请截屏，把结果交给 ScreenCaptureService 后关闭
 */
class ScreenRecordSupportActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // The consent screen's answer comes back in onActivityResult, tagged with this request
        // code.
        startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE_CAPTURE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CAPTURE && resultCode == RESULT_OK && data != null) {
            startService(Intent(this, ScreenCaptureService::class.java).apply {
                action = AppSession.getCaptureAction(this@ScreenRecordSupportActivity)
                putExtra("EXTRA_RESULT_CODE", resultCode)
                putExtra("EXTRA_DATA", data)
            })
        }
        // Finishing on every outcome, including a refusal or a null data Intent, keeps this page,
        // which sets no content view, from staying on the stack.
        finish()
    }

    companion object {
        private const val REQUEST_CODE_CAPTURE = 0x51
    }
}
