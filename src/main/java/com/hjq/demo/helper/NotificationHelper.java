/*
 * Shows one ongoing notification with a custom three-button layout, either the normal or the brush
 * variant, and turns button taps into broadcasts that open the matching screen. The constructor
 * creates both channels on Android O and later, and showNotification cancels the other variant
 * before posting the chosen one. registerReceiver must be called for taps to reach
 * PlayNotifyReceiver, which logs an analytics event, starts an Activity and hides the notification
 * bar. unregister removes the receiver and both notifications, so it pairs with registerReceiver
 * on the same helper.
 */
package com.hjq.demo.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.NotificationUtils;
import com.hjq.demo.R;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.activity.CategoryListActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.PlatformListActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMainActivity;
import com.hjq.umeng.UmengAnalytics;

/**
 * 通知工具类
 */
public class NotificationHelper {

    /**
     * Action of the implicit broadcasts fired by the buttons; the receiver's IntentFilter matches
     * only this action.
     */
    private static final String ACTION_PLAY_NOTIFY = "play_notify";
    private static final String EXTRA_CODE = "play_notify_code";

    /**
     * Each code is both the extra read by PlayNotifyReceiver and the PendingIntent request code of
     * its button, so the values must stay distinct. PendingIntents that differ only in extras
     * count as the same one, and FLAG_UPDATE_CURRENT would overwrite the earlier extra.
     */
    private static final int CODE_NORMAL_FIRST   = 0;   // 普通
    private static final int CODE_NORMAL_SECOND  = 1;   // 普通第二个按钮
    private static final int CODE_BRUSH_FIRST    = 2;   // 网赚
    private static final int CODE_BRUSH_SECOND   = 3;   // 网赚第二个按钮
    /**
     * Shared by the third button of both layouts, so that button opens the same screen in either
     * variant.
     */
    private static final int CODE_THIRD   = 4;   // 第三个按钮

    private static final String CHANNEL_NORMAL = "normal";
    private static final String CHANNEL_BRUSH = "brush";

    private static final String CHANNEL_NAME_NORMAL = "日常账本";
    private static final String CHANNEL_NAME_BRUSH = "网赚账本";

    /**
     * Each notification is posted and cancelled under the pair of its channel name as tag and this
     * id, and cancel must use the same pair to reach it.
     */
    private static final int  NOTIFY_ID_NORMAL    = 0x1211;
    private static final int  NOTIFY_ID_BRUSH     = 0x1213;

    private final Activity activity;
    private final PlayNotifyReceiver receiver;
    private final NotificationManagerCompat notificationManager;

    /**
     * On Android O and later a notification needs an existing channel, so both channels are
     * created here before any showNotification call.
     */
    public NotificationHelper(Activity activity) {
        this.activity = activity;
        notificationManager = NotificationManagerCompat.from(activity);
        receiver = new PlayNotifyReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(CHANNEL_NORMAL, CHANNEL_NAME_NORMAL, NotificationManager.IMPORTANCE_DEFAULT);
            createChannel(CHANNEL_BRUSH, CHANNEL_NAME_BRUSH, NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    private Notification buildNormalNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, NotificationHelper.CHANNEL_NORMAL);
        Intent at = new Intent(activity, HomeActivity.class);
        // Tapping the notification body opens HomeActivity. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses the same PendingIntent each time the notification is rebuilt.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, at, PendingIntent.FLAG_UPDATE_CURRENT);
        // setOngoing keeps the user from swiping the notification away.
        builder.setTicker(activity.getString(R.string.app_name))
            .setContentIntent(pendingIntent)
            .setWhen(System.currentTimeMillis())
            .setCustomContentView(buildNormalRemoteViews())
            .setOngoing(true)
            .setChannelId(NotificationHelper.CHANNEL_NORMAL)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSmallIcon(R.drawable.icon_jtr);
        return builder.build();
    }

    private Notification buildBrushNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, CHANNEL_BRUSH);
        Intent at = new Intent(activity, HomeActivity.class);
        // Same Intent and request code as the normal variant, so both variants share one body
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, at, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setTicker(activity.getString(R.string.app_name))
            .setContentIntent(pendingIntent)
            .setWhen(System.currentTimeMillis())
            .setCustomContentView(buildBrushRemoteViews())
            .setOngoing(true)
            .setChannelId(NotificationHelper.CHANNEL_BRUSH)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSmallIcon(R.drawable.icon_jtr);
        return builder.build();
    }

    /**
     * Called only under the SDK check in the constructor, since NotificationChannel exists from
     * Android O.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        notificationManager.createNotificationChannel(channel);
    }

    private RemoteViews buildNormalRemoteViews() {
        // 自定义通知 UI
        RemoteViews remoteViews = new RemoteViews(activity.getPackageName(), R.layout.notification_record_normal);
        // Example: tapping ll_two sends a play_notify broadcast with play_notify_code = 1, which
        // the receiver maps to CategoryListActivity with recordType 1.
        Intent broadcastIntentOne = new Intent(ACTION_PLAY_NOTIFY);
        broadcastIntentOne.putExtra(EXTRA_CODE, CODE_NORMAL_FIRST);
        remoteViews.setOnClickPendingIntent(R.id.ll_one, PendingIntent.getBroadcast(activity, CODE_NORMAL_FIRST, broadcastIntentOne, PendingIntent.FLAG_UPDATE_CURRENT));
        Intent broadcastIntentTwo = new Intent(ACTION_PLAY_NOTIFY);
        broadcastIntentTwo.putExtra(EXTRA_CODE, CODE_NORMAL_SECOND);
        remoteViews.setOnClickPendingIntent(R.id.ll_two, PendingIntent.getBroadcast(activity, CODE_NORMAL_SECOND, broadcastIntentTwo, PendingIntent.FLAG_UPDATE_CURRENT));
        Intent broadcastIntentThree = new Intent(ACTION_PLAY_NOTIFY);
        broadcastIntentThree.putExtra(EXTRA_CODE, CODE_THIRD);
        remoteViews.setOnClickPendingIntent(R.id.ll_three, PendingIntent.getBroadcast(activity, CODE_THIRD, broadcastIntentThree, PendingIntent.FLAG_UPDATE_CURRENT));
        return remoteViews;
    }

    private RemoteViews buildBrushRemoteViews() {
        // 自定义通知 UI
        RemoteViews remoteViews = new RemoteViews(activity.getPackageName(), R.layout.notification_record_brush);
        // Same three views as the normal layout, but the first two carry codes 2 and 3, which the
        // receiver maps to PlatformListActivity.
        Intent broadcastIntentOne = new Intent(ACTION_PLAY_NOTIFY);
        broadcastIntentOne.putExtra(EXTRA_CODE, CODE_BRUSH_FIRST);
        remoteViews.setOnClickPendingIntent(R.id.ll_one, PendingIntent.getBroadcast(activity, CODE_BRUSH_FIRST, broadcastIntentOne, PendingIntent.FLAG_UPDATE_CURRENT));
        Intent broadcastIntentTwo = new Intent(ACTION_PLAY_NOTIFY);
        broadcastIntentTwo.putExtra(EXTRA_CODE, CODE_BRUSH_SECOND);
        remoteViews.setOnClickPendingIntent(R.id.ll_two, PendingIntent.getBroadcast(activity, CODE_BRUSH_SECOND, broadcastIntentTwo, PendingIntent.FLAG_UPDATE_CURRENT));
        Intent broadcastIntentThree = new Intent(ACTION_PLAY_NOTIFY);
        broadcastIntentThree.putExtra(EXTRA_CODE, CODE_THIRD);
        remoteViews.setOnClickPendingIntent(R.id.ll_three, PendingIntent.getBroadcast(activity, CODE_THIRD, broadcastIntentThree, PendingIntent.FLAG_UPDATE_CURRENT));
        return remoteViews;
    }

    /**
     * 显示通知栏
     */
    public void showNotification(boolean isNormal) {

        // Cancelling the other variant first keeps at most one of the two notifications shown.
        if (isNormal) {
            Notification notification = buildNormalNotification();
            notificationManager.cancel(CHANNEL_NAME_BRUSH, NOTIFY_ID_BRUSH);
            notificationManager.notify(CHANNEL_NAME_NORMAL, NOTIFY_ID_NORMAL, notification);
        }  else {
            Notification notification = buildBrushNotification();
            notificationManager.cancel(CHANNEL_NAME_NORMAL, NOTIFY_ID_NORMAL);
            notificationManager.notify(CHANNEL_NAME_BRUSH, NOTIFY_ID_BRUSH, notification);
        }

    }

    /**
     * 注册广播接收器
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PLAY_NOTIFY);
        // Registered on the Activity, so taps are handled only between this call and unregister on
        // the same helper.
        activity.registerReceiver(receiver, intentFilter);
    }

    /**
     * 取消通知和广播接收器
     */
    public void unregister() {
        // registerReceiver must have run first, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        activity.unregisterReceiver(receiver);
        if (notificationManager != null) {
            notificationManager.cancel(CHANNEL_NAME_NORMAL, NOTIFY_ID_NORMAL);
            notificationManager.cancel(CHANNEL_NAME_BRUSH, NOTIFY_ID_BRUSH);
        }
    }

    private static class PlayNotifyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 marks a broadcast without the code extra, which returns early without hiding the
            // bar.
            int code = intent.getIntExtra(EXTRA_CODE, -1);
            if (code == -1) {
                return;
            }
            switch (code) {
                case CODE_NORMAL_FIRST :
                    UmengAnalytics.onEvent(context, "20006");
                    Intent intent0 = new Intent(context, CategoryListActivity.class);
                    // recordType tells the two normal buttons apart: 0 for the first, 1 for the
                    // second.
                    intent0.putExtra("recordType", 0);
                    context.startActivity(intent0);
                    break;
                case CODE_NORMAL_SECOND:
                    UmengAnalytics.onEvent(context, "20007");
                    Intent intent1 = new Intent(context, CategoryListActivity.class);
                    intent1.putExtra("recordType", 1);
                    context.startActivity(intent1);
                    break;
                case CODE_BRUSH_FIRST:
                    UmengAnalytics.onEvent(context, "20008");
                    Intent intent2 = new Intent(context, PlatformListActivity.class);
                    // recordType is 1 for the first brush button and 3 for the second.
                    intent2.putExtra("recordType", 1);
                    context.startActivity(intent2);
                    break;
                case CODE_BRUSH_SECOND:
                    UmengAnalytics.onEvent(context, "20009");
                    Intent intent3 = new Intent(context, PlatformListActivity.class);
                    intent3.putExtra("recordType", 3);
                    context.startActivity(intent3);
                    break;
                case CODE_THIRD:
                    UmengAnalytics.onEvent(context, "20010");
                    Intent intent4;
                    // The third button opens the main screen for a logged-in user and the login
                    // screen for anyone else.
                    if (UserPrefs.getInstance().isLogin()) {
                        intent4 = new Intent(context, TaoBaoKeMainActivity.class);
                    } else {
                        intent4 = new Intent(context, LoginActivity.class);
                    }
                    context.startActivity(intent4);
                    break;
                default:
                    break;
            }
            // Reached for every code other than -1, unknown codes included.
            NotificationUtils.setNotificationBarVisibility(false);
        }
    }
}
