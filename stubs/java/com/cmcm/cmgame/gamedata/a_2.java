package com.cmcm.cmgame.gamedata;

/**
 * Stand-in for the cmgame mini-game SDK's app settings: app id, game host and the user.
 */
public class a_2 {

    private String appId;
    private String appHost;
    private d userInfo;

    public void a(String appId) {
        this.appId = appId;
    }

    public void b(String appHost) {
        this.appHost = appHost;
    }

    public void a(d userInfo) {
        this.userInfo = userInfo;
    }

    /** The user's details handed to the SDK. */
    public static class d {

        private String first;
        private String second;
        private String third;
        private String fourth;

        public void a(String value) {
            first = value;
        }

        public void e(String value) {
            second = value;
        }

        public void o(String value) {
            third = value;
        }

        public void l(String value) {
            fourth = value;
        }
    }
}
