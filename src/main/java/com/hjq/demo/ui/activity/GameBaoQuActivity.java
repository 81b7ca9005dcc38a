package com.hjq.demo.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.b_2;
import com.cmcm.cmgame.c_2;
import com.cmcm.cmgame.d_2;
import com.cmcm.cmgame.e_2;
import com.cmcm.cmgame.f_2;
import com.cmcm.cmgame.g_2;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

/**
 * Implements all six listener interfaces, and every callback only logs.
 */
public final class GameBaoQuActivity extends MyActivity implements b_2, c_2, d_2, e_2, f_2, g_2 {

    private BroadcastReceiver gameStateReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_bao_qu;
    }

    @Override
    protected void initView() {
        GameView mGameView = findViewById(R.id.gameview_baoqu);
        // The GameView receives this activity as its host.
        mGameView.a(this);

        // The casts choose which overload of a_2.a receives this activity, one for each interface
        // it implements.
        com.cmcm.cmgame.a_2.a((b_2) this);
        com.cmcm.cmgame.a_2.a((g_2) this);
        com.cmcm.cmgame.a_2.a((d_2) this);
        com.cmcm.cmgame.a_2.a((c_2) this);
        com.cmcm.cmgame.a_2.a((e_2) this);
        com.cmcm.cmgame.a_2.a((f_2) this);
    }

    @Override
    protected void initData() {
        registerGameStateReceiver();
    }

    /**
     * Logs every game-state broadcast. Absent extras log as null, or as 0 for the numeric ones.
     */
    private void registerGameStateReceiver() {
        gameStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String gameId = intent.getStringExtra("game_id");
                String gameName = intent.getStringExtra("game_name");
                int gameType = intent.getIntExtra("game_type", 0);
                String gameState = intent.getStringExtra("game_state");
                long playTime = intent.getLongExtra("play_time", 0);
                String launchFrom = intent.getStringExtra("launch_from");
                Log.i("cmgamesdk_Main2Activity","GameStateBroadcast::gameId:" + gameId + " gameName:" + gameName
                        + " gameType:" + gameType + " gameState:" + gameState + " playTime：" + playTime
                        + " launchFrom：" + launchFrom);
            }
        };

        // This is a local broadcast, so only senders inside this app process can reach this
        // receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                gameStateReceiver, new IntentFilter("cmgamesdk_game_state"));
    }

    private void unregisterGameStateReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(gameStateReceiver);
    }

    @Override
    public void a(String adInfo, String action) {
        Log.d("cmgamesdk_Main2Activity", action + "----" + adInfo);
    }

    @Override
    public void a(String gameId, int playTime) {
        Log.d("cmgamesdk_Main2Activity", "play game ：" + gameId + "playTimeInSeconds : " + playTime);
    }

    @Override
    public void a(String gameId, int adType, int adAction, String adChannel) {
        Log.d("cmgamesdk_Main2Activity", "onGameAdAction gameId: " + gameId + " adType: " + adType
                + " adAction: " + adAction + " adChannel: " + adChannel);
    }

    @Override
    public void a(String s) {
        Log.d("cmgamesdk_Main2Activity", "onGameAccount loginInfo: " + s);
    }

    @Override
    public void b(String s) {
        Log.d("cmgamesdk_Main2Activity", "gameExitInfoCallback: " + s);
    }

    @Override
    public void a() {
        Log.d("cmgamesdk_Main2Activity", "onGameListReady");
    }

    @Override
    public void onDestroy() {
        // The a_2 calls and the receiver unregistration run after super.onDestroy(), so the
        // activity is already destroyed when they run.
        super.onDestroy();
        com.cmcm.cmgame.a_2.e();
        com.cmcm.cmgame.a_2.a((com.cmcm.cmgame.l.a_2) null);
        com.cmcm.cmgame.a_2.f();
        com.cmcm.cmgame.a_2.h();
        com.cmcm.cmgame.a_2.i();
        com.cmcm.cmgame.a_2.g();
        com.cmcm.cmgame.a_2.j();
        unregisterGameStateReceiver();
    }

}
