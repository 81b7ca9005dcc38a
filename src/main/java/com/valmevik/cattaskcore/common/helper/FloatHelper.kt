/*
 * Shows and removes a floating window by sending broadcast intents, after first making sure
 * MonitorService is started. Each show or remove call runs startService() and then builds an
 * intent. The intent's action comes from AppSession.actionNames, and its extras use keys from
 * CatFloatHelper.ExtraKeys. The show calls differ only in the type number, 0 to 4, and the extras
 * that go with it. Every method reads CTCTaskManager.context with !!, so that context must be set
 * before any call.
 */
package com.valmevik.cattaskcore.common.helper

import android.content.Context
import android.content.Intent
import android.os.Build
import com.valmevik.cattaskcore.app.CTCTaskManager
import com.valmevik.cattaskcore.ui.AppSession
import com.valmevik.cattaskcore.ui.sevice.MonitorService

/**
 * 浮动信息管理
 */

object FloatHelper {

    /**
     * 移除浮动提示
     */
    fun removeFloatWindow() {
        // The service start, the !! reads and the broadcast all sit inside the try, so removal
        // never throws to the caller; the show calls have no such guard.
        try {
            startService()
            val intent = Intent()
            intent.action = AppSession.actionNames.removeAction(CTCTaskManager.context!!)
            CTCTaskManager.context!!.sendBroadcast(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * 展示浮动类型0
     */
    fun showFloatWindowTypy0() {
        startService()
        val intent = Intent()
        intent.action = AppSession.actionNames.showAction(CTCTaskManager.context!!)
        // Type 0 carries only the show flag and the type number.
        intent.putExtra(CatFloatHelper.ExtraKeys.showKey(), true)
        intent.putExtra(CatFloatHelper.ExtraKeys.typeKey(), 0)
        CTCTaskManager.context!!.sendBroadcast(intent)
    }

    /**
     * 展示浮动类型1
     */
    fun showFloatWindowTypy1(tryUrl: String, tryRanking: String, tryTime: Long) {
        startService()
        val intent = Intent()
        intent.action = AppSession.actionNames.showAction(CTCTaskManager.context!!)
        intent.putExtra(CatFloatHelper.ExtraKeys.showKey(), true)
        intent.putExtra(CatFloatHelper.ExtraKeys.typeKey(), 1)
        // Type 1 adds the URL, the ranking text and a time value on top of the show flag.
        intent.putExtra(CatFloatHelper.ExtraKeys.tryUrlKey(), tryUrl)
        intent.putExtra(CatFloatHelper.ExtraKeys.tryRankingKey(), tryRanking)
        intent.putExtra(CatFloatHelper.ExtraKeys.tryTimeKey(), tryTime)
        CTCTaskManager.context!!.sendBroadcast(intent)
    }

    /**
     * 展示浮动类型2
     */
    fun showFloatWindowTypy2(tryUrl: String) {
        startService()
        val intent = Intent()
        intent.action = AppSession.actionNames.showAction(CTCTaskManager.context!!)
        intent.putExtra(CatFloatHelper.ExtraKeys.showKey(), true)
        intent.putExtra(CatFloatHelper.ExtraKeys.typeKey(), 2)
        // Type 2 sends just the URL besides the show flag and type.
        intent.putExtra(CatFloatHelper.ExtraKeys.tryUrlKey(), tryUrl)
        CTCTaskManager.context!!.sendBroadcast(intent)
    }

    /**
     * 展示浮动类型3
     */
    fun showFloatWindowTypy3(
        taskId: String,
        tryUrl: String,
        tryTime: Long,
        pkgName: String, tryPkgTime: Long
    ) {
        startService()
        val intent = Intent()
        intent.action = AppSession.actionNames.showAction(CTCTaskManager.context!!)
        intent.putExtra(CatFloatHelper.ExtraKeys.showKey(), true)
        intent.putExtra(CatFloatHelper.ExtraKeys.typeKey(), 3)
        intent.putExtra(CatFloatHelper.ExtraKeys.tryUrlKey(), tryUrl)
        intent.putExtra(CatFloatHelper.ExtraKeys.pkgNameKey(), pkgName)
        intent.putExtra(CatFloatHelper.ExtraKeys.tryTimeKey(), tryTime)
        // Sends the value actionNames.pkgInfo derives from pkgName alongside the raw pkgName.
        intent.putExtra(CatFloatHelper.ExtraKeys.pkgInfoKey(), AppSession.actionNames.pkgInfo(pkgName))
        intent.putExtra(CatFloatHelper.ExtraKeys.taskIdKey(), taskId)
        // Type 3 carries both tryTime and tryPkgTime, each under its own key.
        intent.putExtra(CatFloatHelper.ExtraKeys.tryPkgTimeKey(), tryPkgTime)
        CTCTaskManager.context!!.sendBroadcast(intent)
    }

    /**
     * 展示浮动类型4
     */
    fun showFloatWindowTypy4(pkgName: String) {
        startService()
        val intent = Intent()
        intent.action = AppSession.actionNames.showAction(CTCTaskManager.context!!)
        intent.putExtra(CatFloatHelper.ExtraKeys.showKey(), true)
        intent.putExtra(CatFloatHelper.ExtraKeys.typeKey(), 4)
        intent.putExtra(CatFloatHelper.ExtraKeys.pkgNameKey(), pkgName)
        CTCTaskManager.context!!.sendBroadcast(intent)
    }

    /**
     * Uses the same type 4 as showFloatWindowTypy4, but places tryTime under tryPkgTimeKey rather
     * than tryTimeKey and adds taskId.
     */
    fun showFloatWindowTypy4WithTryTime(taskId: String, pkgName: String, tryTime: Long) {
        startService()
        val intent = Intent()
        intent.action = AppSession.actionNames.showAction(CTCTaskManager.context!!)
        intent.putExtra(CatFloatHelper.ExtraKeys.showKey(), true)
        intent.putExtra(CatFloatHelper.ExtraKeys.typeKey(), 4)
        intent.putExtra(CatFloatHelper.ExtraKeys.pkgNameKey(), pkgName)
        intent.putExtra(CatFloatHelper.ExtraKeys.tryPkgTimeKey(), tryTime)
        intent.putExtra(CatFloatHelper.ExtraKeys.taskIdKey(), taskId)
        CTCTaskManager.context!!.sendBroadcast(intent)
    }


    /**
     * Returns early when MonitorService reports it is running, so repeated show calls do not start
     * it again.
     */
    fun startService() {
        //浮动窗口内容监听
        if (MonitorService.isRunning()) return
        try {
            // From Android O onward, a service started while the app is in the background must go
            // through startForegroundService; startup exceptions are swallowed here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CTCTaskManager.context!!.startForegroundService(Intent(CTCTaskManager.context!!, MonitorService::class.java))
            } else {
                CTCTaskManager.context!!.startService(Intent(CTCTaskManager.context!!, MonitorService::class.java))
            }
        } catch (e: Exception) {
        }
    }
}
