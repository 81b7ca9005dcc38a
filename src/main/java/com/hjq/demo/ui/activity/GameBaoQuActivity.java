/*
 * Shows the CmGameSdk game view and logs what the SDK reports. initView inflates the GameView and
 * registers this activity for the six SDK callbacks it implements, each of which only writes a log
 * line. initData registers a local broadcast receiver that logs game state changes. onDestroy
 * removes the callbacks and the receiver, so these registrations end with the activity.
 */
package com.hjq.demo.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.IAppCallback;
import com.cmcm.cmgame.IGameAccountCallback;
import com.cmcm.cmgame.IGameAdCallback;
import com.cmcm.cmgame.IGameExitInfoCallback;
import com.cmcm.cmgame.IGameListReadyCallback;
import com.cmcm.cmgame.IGamePlayTimeCallback;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

public final class GameBaoQuActivity extends MyActivity implements IAppCallback, IGamePlayTimeCallback, IGameAdCallback, IGameAccountCallback, IGameExitInfoCallback, IGameListReadyCallback {

    /**
     * Kept so the same instance can be unregistered in onDestroy; only registerGameStateReceiver
     * assigns it.
     */
    private BroadcastReceiver gameStateReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_bao_qu;
    }

    @Override
    protected void initView() {
        // A local variable is enough because nothing else in the activity uses the view after
        // inflation.
        GameView mGameView = findViewById(R.id.gameview_baoqu);
        mGameView.inflate(this);

        // Each setter takes this activity, so the interface methods below receive the events.
        CmGameSdk.setGameClickCallback(this);
        CmGameSdk.setGameListReadyCallback(this);
        CmGameSdk.setGameAdCallback(this);
        CmGameSdk.setGamePlayTimeCallback(this);
        CmGameSdk.setGameAccountCallback(this);
        CmGameSdk.setGameExitInfoCallback(this);
    }

    @Override
    protected void initData() {
        registerGameStateReceiver();
    }

    private void registerGameStateReceiver() {
        gameStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Missing string extras come back null and missing numbers as 0, so a partial
                // broadcast still logs, with "null" in the text.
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

        // LocalBroadcastManager delivers only broadcasts sent within this app's process, here on
        // the action "cmgamesdk_game_state".
        LocalBroadcastManager.getInstance(this).registerReceiver(
                gameStateReceiver, new IntentFilter("cmgamesdk_game_state"));
    }

    private void unregisterGameStateReceiver() {
        // Passes the instance stored at registration, which LocalBroadcastManager matches in order
        // to remove it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(gameStateReceiver);
    }

    @Override
    public void gameClickCallback(String gameName, String gameId) {
        Log.d("cmgamesdk_Main2Activity", gameId + "----" + gameName);
    }

    @Override
    public void gamePlayTimeCallback(String gameId, int playTime) {
        Log.d("cmgamesdk_Main2Activity", "play game ：" + gameId + "playTimeInSeconds : " + playTime);
    }

    @Override
    public void onGameAdAction(String gameId, int adType, int adAction, String adChannel) {
        // Ad type and action are logged as raw numbers; their meaning is defined by the SDK.
        Log.d("cmgamesdk_Main2Activity", "onGameAdAction gameId: " + gameId + " adType: " + adType
                + " adAction: " + adAction + " adChannel: " + adChannel);
    }

    @Override
    public void onGameAccount(String s) {
        Log.d("cmgamesdk_Main2Activity", "onGameAccount loginInfo: " + s);
    }

    @Override
    public void gameExitInfoCallback(String s) {
        Log.d("cmgamesdk_Main2Activity", "gameExitInfoCallback: " + s);
    }

    @Override
    public void onGameListReady() {
        Log.d("cmgamesdk_Main2Activity", "onGameListReady");
    }

    @Override
    public void onDestroy() {
        // The CmGameSdk calls and the receiver unregistration run after super.onDestroy(), so the
        // activity is already destroyed when they run.
        super.onDestroy();
        // Each of the six callbacks set in initView is removed here, and the receiver registered
        // in initData is removed last.
        CmGameSdk.removeGameClickCallback();
        CmGameSdk.setGameExtraCallback(null);
        CmGameSdk.removeGamePlayTimeCallback();
        CmGameSdk.removeGameAccountCallback();
        CmGameSdk.removeGameExitInfoCallback();
        CmGameSdk.removeGameAdCallback();
        CmGameSdk.removeGameListReadyCallback();
        unregisterGameStateReceiver();
    }

}
