package com.cmcm.cmgame;

/**
 * Stand-in for a callback of the cmgame mini-game SDK (IGameAdCallback): game ad action.
 */
public interface IGameAdCallback {

    void onGameAdAction(String gameId, int adType, int adAction, String adChannel);
}
