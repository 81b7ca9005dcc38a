package com.cmcm.cmgame;

import android.app.Application;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;

/**
 * Stand-in for the cmgame mini-game SDK: no game service, so the game list is empty (a valid,
 * successful answer), a game cannot be started, and the callbacks are only kept until cleared.
 */
public class a_2 {

    private static com.cmcm.cmgame.gamedata.a_2 sAppInfo;
    private static h_2 sImageLoader;
    private static b_2 sClickCallback;
    private static c_2 sPlayTimeCallback;
    private static d_2 sAdCallback;
    private static e_2 sAccountCallback;
    private static f_2 sExitCallback;
    private static g_2 sListReadyCallback;

    public static void a(Application application, com.cmcm.cmgame.gamedata.a_2 appInfo, h_2 imageLoader) {
        sAppInfo = appInfo;
        sImageLoader = imageLoader;
    }

    public static void a(com.cmcm.cmgame.c.a_2 callback) {
        callback.a(new ArrayList<GameInfo>(), true);
    }

    public static void a(GameInfo game) {
    }

    public static void a(b_2 callback) {
        sClickCallback = callback;
    }

    public static void a(c_2 callback) {
        sPlayTimeCallback = callback;
    }

    public static void a(d_2 callback) {
        sAdCallback = callback;
    }

    public static void a(e_2 callback) {
        sAccountCallback = callback;
    }

    public static void a(f_2 callback) {
        sExitCallback = callback;
    }

    public static void a(g_2 callback) {
        sListReadyCallback = callback;
        callback.a();
    }

    public static void a(com.cmcm.cmgame.l.a_2 callback) {
    }

    public static void e() {
        sClickCallback = null;
    }

    public static void f() {
        sPlayTimeCallback = null;
    }

    public static void g() {
        sAdCallback = null;
    }

    public static void h() {
        sAccountCallback = null;
    }

    public static void i() {
        sExitCallback = null;
    }

    public static void j() {
        sListReadyCallback = null;
    }
}
