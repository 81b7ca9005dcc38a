/*
 * Service that, while it runs, listens for two AppSession broadcast actions. The show action loads
 * the mode, icon url, ranking and countdown from the intent extras into FloatTipController's
 * singleton and shows it. The remove action hides it. The receiver is registered in onCreate and
 * unregistered in onDestroy, and the static running flag follows the same lifecycle for isRunning.
 * On API 26 and later the service also runs in the foreground with a low-importance notification.
 */
package com.valmevik.cattaskcore.ui.sevice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import com.valmevik.cattaskcore.common.helper.CatFloatHelper
import com.valmevik.cattaskcore.floatview.FloatTipController
import com.valmevik.cattaskcore.ui.AppSession

/**
 * 试玩期间常驻的服务：接收 FloatHelper 发出的广播，显示或隐藏试玩浮窗
 */
class MonitorService : Service() {

    /**
     * Actions are compared with the values AppSession returns for the receiving context. An intent
     * that matches neither action is ignored.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                AppSession.showAction(context) -> FloatTipController.getInstance().apply {
                    // FloatHelper's extras: the float type (0-4), the app icon, the ranking and the time left
                    mode = intent.getIntExtra(CatFloatHelper.ExtraKeys.typeKey(), 0)
                    iconUrl = intent.getStringExtra(CatFloatHelper.ExtraKeys.tryUrlKey())
                    rank = intent.getStringExtra(CatFloatHelper.ExtraKeys.tryRankingKey())
                    // A missing countdown extra reads as 0, and a missing mode extra reads as 0
                    // too.
                    countdownMillis = intent.getLongExtra(CatFloatHelper.ExtraKeys.tryTimeKey(), 0L)
                }.show2()
                AppSession.removeAction(context) -> FloatTipController.getInstance().hide()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        running = true
        // FloatHelper starts this service with startForegroundService from API 26, which requires startForeground
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is named after the app label and the notification uses the app icon.
            // Creating a channel that already exists again has no effect.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, applicationInfo.loadLabel(packageManager), NotificationManager.IMPORTANCE_LOW))
            startForeground(NOTIFY_ID, Notification.Builder(this, CHANNEL_ID).setSmallIcon(applicationInfo.icon).build())
        }
        val filter = IntentFilter()
        filter.addAction(AppSession.showAction(this))
        filter.addAction(AppSession.removeAction(this))
        registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        // Passing true also removes the notification.
        stopForeground(true)
        running = false
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val CHANNEL_ID = "MonitorService"
        private const val NOTIFY_ID = 0x1215
        private var running = false

        @JvmStatic
        fun isRunning(): Boolean = running
    }
}
