package com.cmcm.cmgame;

/**
 * Stand-in for a callback of the cmgame mini-game SDK that the host only ever clears (the
 * SDK's name for it is not known here; this one only marks it as a further game callback).
 */
public interface IGameExtraCallback {
}
