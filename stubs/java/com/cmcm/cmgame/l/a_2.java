package com.cmcm.cmgame.l;

/**
 * Stand-in for a callback of the cmgame mini-game SDK that the host only ever clears.
 */
public interface a_2 {
}
