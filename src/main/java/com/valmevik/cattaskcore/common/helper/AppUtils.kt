/*
 * Static helpers for the task pages; @JvmStatic lets Java call each one as a plain static method.
 * Install checks and app launching go to CTCAppUtil.
 */
package com.valmevik.cattaskcore.common.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.valmevik.cattaskcore.util.CTCAppUtil

/**
 * 任务页用到的应用操作：是否安装、打开应用、浏览器打开、复制文字
 */
object AppUtils {

    @JvmStatic
    fun isInstalled(packageName: String?): Boolean = CTCAppUtil.isAppInstalled(packageName)

    @JvmStatic
    fun openApp(context: Context, packageName: String?) {
        CTCAppUtil.openApp(context, packageName)
    }

    @JvmStatic
    fun openInBrowser(context: Context, url: String?) {
        try {
            // A null url becomes an empty string; when no activity can handle the intent,
            // startActivity throws and a toast is shown instead.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: ""))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showToast("没有可以打开链接的浏览器")
        }
    }

    @JvmStatic
    fun copyText(context: Context, label: String, text: String) {
        // The safe cast returns quietly if no clipboard manager is available.
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        cm.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    @JvmStatic
    fun showCopyTip() {
        ToastUtils.showToast("已复制")
    }
}
