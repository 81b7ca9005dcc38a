package com.cmcm.cmgame;

/**
 * Stand-in for a callback of the cmgame mini-game SDK (IGamePlayTimeCallback): play time.
 */
public interface IGamePlayTimeCallback {

    void gamePlayTimeCallback(String gameId, int playTimeInSeconds);
}
