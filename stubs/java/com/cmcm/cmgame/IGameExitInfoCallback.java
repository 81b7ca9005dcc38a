package com.cmcm.cmgame;

/**
 * Stand-in for a callback of the cmgame mini-game SDK (IGameExitInfoCallback): game exit info.
 */
public interface IGameExitInfoCallback {

    void gameExitInfoCallback(String exitInfo);
}
