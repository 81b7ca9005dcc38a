/*
 * Checks connectivity and usage-access permission, and works out how much try time is left for an
 * app. On its first call, calcRestTime stores a start time per task and package in shared
 * preferences. It then sums that package's foreground spans from the UsageStatsManager events
 * since that start. recordTryTime deletes the stored start, so the next calculation begins again.
 */
package com.valmevik.cattaskcore.util

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Process
import android.provider.Settings

/**
 * 网络状态，以及试玩时长（按系统的应用使用情况统计）
 */
object NetworkUtils2 {

    private const val TRY_TIME_STORE = "ctc_try_time"

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        // A null context or a missing ConnectivityManager counts as not connected.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = isNetworkConnected(context)

    @JvmStatic
    fun isAvailable(context: Context?): Boolean = isNetworkConnected(context)

    /**
     * 是否已允许本应用读取应用使用情况
     */
    @JvmStatic
    fun isUsageAccessGranted(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager ?: return false
        @Suppress("DEPRECATION")
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }

    @JvmStatic
    fun openUsageAccessSettings(context: Context) {
        // Errors from opening the settings screen, such as no activity handling the intent, are
        // ignored.
        try {
            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * 剩余试玩毫秒数：第一次计算时记下开始时间，之后用该应用自开始以来在前台的时长抵扣
     */
    @JvmStatic
    fun calcRestTime(context: Context, taskId: String, pkgName: String, tryTime: Long): Long {
        val sp = context.getSharedPreferences(TRY_TIME_STORE, Context.MODE_PRIVATE)
        val key = "$taskId-$pkgName"
        val now = System.currentTimeMillis()
        var start = sp.getLong(key, 0L)
        // 0 marks an unset start, so the first call for a task and package starts at now. Used
        // time is then 0 and the result equals tryTime.
        if (start == 0L) {
            start = now
            sp.edit().putLong(key, start).apply()
        }
        var used = 0L
        val usm = context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager
        val events = usm?.queryEvents(start, now)
        val event = UsageEvents.Event()
        var fgStart = 0L
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event)
            if (event.packageName != pkgName) continue
            @Suppress("DEPRECATION")
            when (event.eventType) {
                // Only the first foreground event opens a span, and a background event closes only
                // an open one, so repeated events of one kind add no time twice.
                UsageEvents.Event.MOVE_TO_FOREGROUND -> if (fgStart == 0L) fgStart = event.timeStamp
                UsageEvents.Event.MOVE_TO_BACKGROUND -> if (fgStart != 0L) {
                    // A foreground event at 1,000 followed by a background event at 61,000 adds
                    // 60,000 ms.
                    used += event.timeStamp - fgStart
                    fgStart = 0L
                }
            }
        }
        // An app still in front when the events run out is counted up to now.
        if (fgStart != 0L) used += now - fgStart
        // The result goes negative once use passes tryTime.
        return tryTime - used
    }

    /**
     * 任务结束后清除该任务的试玩开始时间
     */
    @JvmStatic
    fun recordTryTime(taskId: String, pkgName: String) {
        val context = com.valmevik.cattaskcore.app.CTCTaskManager.context ?: return
        context.getSharedPreferences(TRY_TIME_STORE, Context.MODE_PRIVATE).edit().remove("$taskId-$pkgName").apply()
    }
}
