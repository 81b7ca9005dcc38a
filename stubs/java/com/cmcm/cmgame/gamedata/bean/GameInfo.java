package com.cmcm.cmgame.gamedata.bean;

/**
 * Stand-in for a game of the cmgame mini-game SDK.
 */
public class GameInfo {

    private String name;
    private String slogan;
    private String iconUrlSquare;

    public String getName() {
        return name;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getIconUrlSquare() {
        return iconUrlSquare;
    }
}
