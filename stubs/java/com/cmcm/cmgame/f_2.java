package com.cmcm.cmgame;

/**
 * Stand-in for a callback of the cmgame mini-game SDK: game exit info.
 */
public interface f_2 {

    void b(String exitInfo);
}
