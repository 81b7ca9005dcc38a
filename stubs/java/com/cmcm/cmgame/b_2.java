package com.cmcm.cmgame;

/**
 * Stand-in for a callback of the cmgame mini-game SDK: game click.
 */
public interface b_2 {

    void a(String gameName, String gameId);
}
