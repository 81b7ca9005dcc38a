package com.cmcm.cmgame;

/**
 * Stand-in for a callback of the cmgame mini-game SDK: play time.
 */
public interface c_2 {

    void a(String gameId, int playTimeInSeconds);
}
