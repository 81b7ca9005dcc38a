package com.cmcm.cmgame.gamedata;

/**
 * Stand-in for the cmgame mini-game SDK's app settings (CmGameAppInfo): app id, game
 * host and the user.
 */
public class CmGameAppInfo {

    private String appId;
    private String appHost;
    private UserInfo userInfo;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppHost(String appHost) {
        this.appHost = appHost;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The user's details handed to the SDK. What each of the four values means is not known here,
     * so the setters are named by their order.
     */
    public static class UserInfo {

        private String first;
        private String second;
        private String third;
        private String fourth;

        public void setFirst(String value) {
            first = value;
        }

        public void setSecond(String value) {
            second = value;
        }

        public void setThird(String value) {
            third = value;
        }

        public void setFourth(String value) {
            fourth = value;
        }
    }
}
