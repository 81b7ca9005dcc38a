package com.cmcm.cmgame;

/**
 * Stand-in for a callback of the cmgame mini-game SDK (IGameListReadyCallback): game list ready.
 */
public interface IGameListReadyCallback {

    void onGameListReady();
}
