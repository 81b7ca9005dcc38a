/*
 * Starts other apps and system screens through intents, and reads package data such as version,
 * label and icon from the PackageManager. The methods that launch something catch exceptions and
 * fall back to another step. Opening a browser retries through a chooser and then shows a toast,
 * the scanner shortcut falls back to openApp, and openApp reports failures as toasts. The query
 * methods with no Context argument use CTCTaskManager.context, which must already be set, because
 * `!!` throws otherwise. isSpace screens out null or blank package names before any lookup, and
 * those calls return -1, "" or null instead.
 */
package com.valmevik.cattaskcore.util

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.content.pm.PackageManager
import androidx.annotation.NonNull
import com.valmevik.cattaskcore.app.CTCTaskManager
import com.valmevik.cattaskcore.common.helper.SnackbarUtils

/**
 * APP跳转管理类
 */
object CTCAppUtil {

    /**
     * 使用浏览器打开地址
     * @param context 上下文
     * @param url 地址
     */
    fun openUrlFromBrowsers(context: Context, url: String) {
        // The first attempt adds FLAG_ACTIVITY_NEW_TASK so a non-Activity context can start the
        // view; any exception here moves on to the chooser attempt.
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                // The fallback wraps the same VIEW intent in the system chooser without the
                // new-task flag; if this also throws, the only result is a toast, and nothing is
                // passed back to the caller.
                context.startActivity(Intent.createChooser(intent, "请选择浏览器下载"))
            } catch (e: Exception) {
                SnackbarUtils.showToast("打开下载地址失败")
            }
        }

    }

    /**
     * 跳转到微信扫一扫页面
     */
    fun openWechatScanner(context: Context) {
        try {
            val intent = Intent()
            // The explicit component targets one activity in a hard-coded package; only
            // ActivityNotFoundException is caught below, so other exception types reach the
            // caller.
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.component = cmp
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
            // Assigning `flags` replaces any flags already on the intent rather than adding to
            // them.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            intent.action = "android.intent.action.VIEW"
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            //未安装微信客户端
            openApp(context, "com.tencent.mm")
        }


    }

    /**
     * 打开应用
     *
     * @param pkgName 应用包名
     */
    fun openApp(context: Context, pkgName: String?) {
        try {
            val packageManager = context.packageManager
            // getLaunchIntentForPackage returns null when the package is missing or has no
            // launcher activity, which gives the not-installed toast; a null pkgName makes `!!`
            // throw, and the catch turns that into the open-failed toast.
            val launchIntent = packageManager
                    .getLaunchIntentForPackage(pkgName!!)
            if (launchIntent == null) {
                SnackbarUtils.showToast("应用未安装，请先安装")
            } else {
                context.startActivity(launchIntent)
            }
        } catch (e: Exception) {
            SnackbarUtils.showToast("打开应用失败")
        }

    }

    /**
     * 调起系统的方式来卸载
     *
     * @param context     上下文
     * @param packageName 应用包名
     */
    fun uninstallApp(context: Context, packageName: String) {
        try {
            // ACTION_DELETE with a "package:" URI opens the system uninstall confirmation; any
            // failure to start it is silently dropped.
            val uri = Uri.parse("package:" + packageName)
            val intent = Intent(Intent.ACTION_DELETE, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            //ignore
        }

    }

    /**
     * 获取当前应用的版本号
     *
     * @return 当前应用的版本号
     */
    fun getAppVersionCode(): Int {
        return getAppVersionCode(CTCTaskManager.context!!.packageName)
    }

    /**
     * 获取指定包名的应用的版本号
     * @param packageName 包名
     *
     * @return 版本号
     */
    fun getAppVersionCode(packageName: String?): Int {
        // -1 is the sentinel for both a blank name and a package that cannot be found.
        var code = -1
        if (isSpace(packageName)) return code
        try {
            val pm = CTCTaskManager.context!!.packageManager
            // A null PackageInfo returns the -1 sentinel before versionCode is read.
            val pi = pm.getPackageInfo(packageName!!, 0) ?: return code
            code = pi.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return code
    }

    /**
     * 获取当前应用的版本号名字
     *
     * @return 返回版本号名字
     */
    fun getAppVersionName(): String? {
        return getAppVersionName(CTCTaskManager.context!!.packageName)
    }

    /**
     * 获取指定包名应用的版本号名字
     * @param packageName 包名
     *
     * @return 返回版本号名字
     */
    fun getAppVersionName(packageName: String?): String? {
        // A blank name or an unknown package gives "", but a null PackageInfo gives null, so
        // callers must handle both.
        if (isSpace(packageName)) return ""
        try {
            val pm = CTCTaskManager.context!!.packageManager
            val pi = pm.getPackageInfo(packageName!!, 0) ?: return null
            return pi.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * 判断是否安装应用
     *
     * @param packageName 包名
     * @return 是否安装
     */
    fun isAppInstalled(@NonNull packageName: String?): Boolean {
        // Installation is judged by the presence of a launch intent, so an installed package
        // without a launcher activity returns false.
        if (!isSpace(packageName)) {
            val packageManager = CTCTaskManager.context!!.packageManager
            val packageInfo = packageManager.getLaunchIntentForPackage(packageName!!)
            if (packageInfo != null) {
                return true
            }
        }
        return false
    }


    /**
     * 获取当前包名的应用的图标
     *
     * @return 返回应用的图标
     */
    fun getAppIcon(): Drawable? {
        return getAppIcon(CTCTaskManager.context!!.packageName)
    }

    /**
     * 获取当前包名的应用的名字
     *
     * @return 返回应用的名字
     */
    fun getAppName(): String? {
        return getAppName(CTCTaskManager.context!!.packageName)
    }


    /**
     * 获取指定包名的应用的名字
     * @param packageName 包名
     *
     * @return 返回应用的名字
     */
    fun getAppName(packageName: String?): String? {
        if (isSpace(packageName)) return ""
        try {
            val pm = CTCTaskManager.context!!.packageManager
            val pi = pm.getPackageInfo(packageName!!, 0)
            // The safe-call chain gives null if the PackageInfo or its applicationInfo is missing;
            // an unknown package is caught and yields "".
            return pi?.applicationInfo?.loadLabel(pm)?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * 获取指定包名的应用的图标
     * @param packageName 包名
     *
     * @return 返回应用的图标
     */
    fun getAppIcon(packageName: String?): Drawable? {
        // The result is null for a blank name, for a package that cannot be found, and for missing
        // package info.
        if (isSpace(packageName)) return null
        try {
            val pm = CTCTaskManager.context!!.packageManager
            val pi = pm.getPackageInfo(packageName!!, 0)
            return pi?.applicationInfo?.loadIcon(pm)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Return whether `s` is null or consists only of whitespace.
     *
     * @param s The string.
     * @return `true`: yes<br></br>`false`: no
     */
    private fun isSpace(s: String?): Boolean {
        // Each character is checked in turn, and the first non-whitespace character ends the loop:
        // for " a" it returns false at index 1, while "\t " scans to the end and returns true.
        if (s == null) return true
        var i = 0
        val len = s.length
        while (i < len) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
            ++i
        }
        return true
    }
}
