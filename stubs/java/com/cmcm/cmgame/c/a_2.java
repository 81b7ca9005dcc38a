package com.cmcm.cmgame.c;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/**
 * Stand-in for the cmgame mini-game SDK's game-list callback: the list, or the failure.
 */
public interface a_2 {

    void a(List<GameInfo> games, boolean success);

    void a(Throwable throwable);
}
