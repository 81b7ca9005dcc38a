package com.cmcm.cmgame;

/**
 * Stand-in for a callback of the cmgame mini-game SDK: game ad action.
 */
public interface d_2 {

    void a(String gameId, int adType, int adAction, String adChannel);
}
