/*
 * Singleton of app helpers: install checks, queries and uninstall go to CTCAppUtil, clipboard copy
 * goes to AppUtils, and only install builds its own intent.
 */
package com.valmevik.cattaskcore.common.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.valmevik.cattaskcore.util.CTCAppUtil
import java.io.File

/**
 * 安装下载好的 apk，查询应用是否已安装
 */
object ApkInstaller {

    /**
     * Returns the object itself, for callers written against an instance accessor.
     */
    val instance: ApkInstaller get() = this

    fun isAppInstalled(packageName: String?): Boolean = CTCAppUtil.isAppInstalled(packageName)

    fun isInstalled(packageName: String?): Boolean = isAppInstalled(packageName)

    fun uninstallApp(context: Context, packageName: String) = CTCAppUtil.uninstallApp(context, packageName)

    fun copyToClipboard(context: Context, text: String) = AppUtils.copyText(context, "label", text)

    /**
     * Android 7 起通过宿主的 FileProvider（authority 为「包名.fileprovider」）交给安装器
     */
    fun install(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }
}
