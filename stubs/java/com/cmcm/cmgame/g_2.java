package com.cmcm.cmgame;

/**
 * Stand-in for a callback of the cmgame mini-game SDK: game list ready.
 */
public interface g_2 {

    void a();
}
