package com.cmcm.cmgame;

/**
 * Stand-in for a callback of the cmgame mini-game SDK (IGameAccountCallback): game account.
 */
public interface IGameAccountCallback {

    void onGameAccount(String loginInfo);
}
