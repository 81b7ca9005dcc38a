/*
 * Static holder for the init arguments and callbacks; loadGameInfoList and
 * setGameListReadyCallback answer their callback at once on the calling thread, while
 * setGameExtraCallback and startH5Game do nothing.
 */
package com.cmcm.cmgame;

import android.app.Application;

import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;

/**
 * Stand-in for the cmgame mini-game SDK (CmGameSdk): no game service, so the game list is empty (a valid,
 * successful answer), a game cannot be started, and the callbacks are only kept until cleared.
 */
public class CmGameSdk {

    private static CmGameAppInfo sAppInfo;
    private static IImageLoader sImageLoader;
    private static IAppCallback sClickCallback;
    private static IGamePlayTimeCallback sPlayTimeCallback;
    private static IGameAdCallback sAdCallback;
    private static IGameAccountCallback sAccountCallback;
    private static IGameExitInfoCallback sExitCallback;
    private static IGameListReadyCallback sListReadyCallback;

    public static void initCmGameSdk(Application application, CmGameAppInfo appInfo, IImageLoader imageLoader) {
        sAppInfo = appInfo;
        sImageLoader = imageLoader;
    }

    public static void loadGameInfoList(IGameInfoListCallback callback) {
        callback.onGameInfoListLoaded(new ArrayList<GameInfo>(), true);
    }

    public static void startH5Game(GameInfo game) {
    }

    public static void setGameClickCallback(IAppCallback callback) {
        sClickCallback = callback;
    }

    public static void setGamePlayTimeCallback(IGamePlayTimeCallback callback) {
        sPlayTimeCallback = callback;
    }

    public static void setGameAdCallback(IGameAdCallback callback) {
        sAdCallback = callback;
    }

    public static void setGameAccountCallback(IGameAccountCallback callback) {
        sAccountCallback = callback;
    }

    public static void setGameExitInfoCallback(IGameExitInfoCallback callback) {
        sExitCallback = callback;
    }

    public static void setGameListReadyCallback(IGameListReadyCallback callback) {
        sListReadyCallback = callback;
        callback.onGameListReady();
    }

    public static void setGameExtraCallback(IGameExtraCallback callback) {
    }

    public static void removeGameClickCallback() {
        sClickCallback = null;
    }

    public static void removeGamePlayTimeCallback() {
        sPlayTimeCallback = null;
    }

    public static void removeGameAdCallback() {
        sAdCallback = null;
    }

    public static void removeGameAccountCallback() {
        sAccountCallback = null;
    }

    public static void removeGameExitInfoCallback() {
        sExitCallback = null;
    }

    public static void removeGameListReadyCallback() {
        sListReadyCallback = null;
    }
}
