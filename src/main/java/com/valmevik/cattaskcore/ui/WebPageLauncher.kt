/*
 * Opens CommonWebActivity with the title, url and stay time as the extras "title", "url" and
 * "time". openPage only forwards to launchPage.
 */
package com.valmevik.cattaskcore.ui

import android.content.Context
import android.content.Intent
import com.valmevik.cattaskcore.app.CommonWebActivity

/**
 * 打开任务模块的网页页面；time 为需要停留的毫秒数，0 表示可直接返回
 */
object WebPageLauncher {

    @JvmStatic
    fun launchPage(context: Context, title: String?, url: String?, time: Long) {
        val intent = Intent(context, CommonWebActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        intent.putExtra("time", time)
        // Starting an activity from a non-Activity context, such as an Application or a Service,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun openPage(context: Context, title: String?, url: String?, time: Long) {
        launchPage(context, title, url, time)
    }
}
