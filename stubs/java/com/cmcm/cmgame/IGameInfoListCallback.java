package com.cmcm.cmgame;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/**
 * Stand-in for the cmgame mini-game SDK's game-list callback (the SDK's
 * name for it is not known here; this one says what it is for): the list, or the failure.
 */
public interface IGameInfoListCallback {

    void onGameInfoListLoaded(List<GameInfo> games, boolean success);

    void onGameInfoListFailed(Throwable throwable);
}
