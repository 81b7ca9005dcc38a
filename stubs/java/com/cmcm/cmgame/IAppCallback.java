package com.cmcm.cmgame;

/**
 * Stand-in for a callback of the cmgame mini-game SDK (IAppCallback): game click.
 */
public interface IAppCallback {

    void gameClickCallback(String gameName, String gameId);
}
