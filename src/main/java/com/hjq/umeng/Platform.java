// Stand-in for the social SDK's share/sign-in platform list: each platform names the app package
// that serves it on the device.
package com.hjq.umeng;

/**
 * 分享和第三方登录的平台。
 */
public enum Platform {

    /** 微信 */
    WECHAT("com.tencent.mm"),
    /** 微信朋友圈 */
    CIRCLE("com.tencent.mm"),
    /** QQ */
    QQ("com.tencent.mobileqq"),
    /** QQ 空间 */
    QZONE("com.tencent.mobileqq"),
    /** 新浪微博 */
    WEIBO("com.sina.weibo");

    /** 平台客户端的包名 */
    private final String packageName;

    Platform(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
