// Stand-in for the social SDK's WeChat/QQ sign-in types. No real sign-in can be had: a login
// signs in as a plain stand-in account of the platform (open id, union id and name made from the
// platform and this device's id), unless a test has set another user (setUserInfo).
package com.hjq.umeng;

/**
 * 第三方登录的监听和用户信息。
 */
public final class ThirdPartyLoginListenerHolder {

    /** 测试设置的登录用户，为空时登录为本设备的替身账号 */
    private static ThirdPartyUserInfo userInfo;

    private ThirdPartyLoginListenerHolder() {
    }

    /**
     * 设置之后的登录要得到的用户（测试用），传空则登录为本设备的替身账号
     */
    public static void setUserInfo(ThirdPartyUserInfo info) {
        userInfo = info;
    }

    static ThirdPartyUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 第三方登录监听。各界面给回调起的名字不同，每个默认方法转到下一个名字，
     * 监听只需重写自己用的那个：成功 onLoginSuccess → onLoginSucceed → onSuccess → onSucceed，
     * 出错 onLoginError → onError，取消 onLoginCancel → onCancel。
     */
    public interface ThirdPartyLoginListener {

        /** 开始登录 */
        default void onLoginStart(Platform platform) {
        }

        /** 登录成功 */
        default void onLoginSuccess(Platform platform, ThirdPartyUserInfo userInfo) {
            onLoginSucceed(platform, userInfo);
        }

        default void onLoginSucceed(Platform platform, ThirdPartyUserInfo userInfo) {
            onSuccess(platform, userInfo);
        }

        default void onSuccess(Platform platform, ThirdPartyUserInfo userInfo) {
            onSucceed(platform, userInfo);
        }

        default void onSucceed(Platform platform, ThirdPartyUserInfo userInfo) {
        }

        /** 登录出错 */
        default void onLoginError(Platform platform, Throwable t) {
            onError(platform, t);
        }

        default void onError(Platform platform, Throwable t) {
        }

        /** 登录取消 */
        default void onLoginCancel(Platform platform) {
            onCancel(platform);
        }

        default void onCancel(Platform platform) {
        }
    }

    /**
     * 第三方用户信息
     */
    public static final class ThirdPartyUserInfo {

        private final String openId;
        private final String unionId;
        private final String accessToken;
        private final String nickName;
        private final String sex;
        private final String avatar;

        public ThirdPartyUserInfo(String openId, String unionId, String accessToken,
                                  String nickName, String sex, String avatar) {
            this.openId = openId;
            this.unionId = unionId;
            this.accessToken = accessToken;
            this.nickName = nickName;
            this.sex = sex;
            this.avatar = avatar;
        }

        public String getOpenId() {
            return openId;
        }

        public String getUnionId() {
            return unionId;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getNickName() {
            return nickName;
        }

        /** 同 {@link #getNickName()} */
        public String getName() {
            return nickName;
        }

        public String getSex() {
            return sex;
        }

        public String getAvatar() {
            return avatar;
        }

        /** 同 {@link #getAvatar()} */
        public String getHeaderUrl() {
            return avatar;
        }
    }
}
