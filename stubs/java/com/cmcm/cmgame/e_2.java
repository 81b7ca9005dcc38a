package com.cmcm.cmgame;

/**
 * Stand-in for a callback of the cmgame mini-game SDK: game account.
 */
public interface e_2 {

    void a(String loginInfo);
}
