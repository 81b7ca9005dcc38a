/*
 * Broadcast receiver that checks NetworkUtils.isConnected on each broadcast it gets and posts a
 * new NetworkChangeEvent to the default EventBus only when connected; a disconnect posts nothing.
 */
package com.hjq.demo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.demo.other.event.NetworkChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 *    desc   : 网络状态变化监听，网络连上时发送 NetworkChangeEvent
 */
public class NetWorkChangReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isConnected()) {
            EventBus.getDefault().post(new NetworkChangeEvent());
        }
    }
}
