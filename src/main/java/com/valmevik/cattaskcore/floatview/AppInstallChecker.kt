package com.valmevik.cattaskcore.floatview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * 悬浮窗权限：是否已允许、去设置页打开
 */
object AppInstallChecker {

    val instance: AppInstallChecker get() = this

    fun hasOverlayPermission(context: Context?): Boolean {
        if (context == null) return false
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
    }

    /**
     * 任务页用它判断能否显示试玩悬浮窗，与 hasOverlayPermission 相同
     */
    fun isInstalled(context: Context?): Boolean = hasOverlayPermission(context)

    fun requestOverlayPermission(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }
}
