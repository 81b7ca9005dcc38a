/*
 * Values of an account being bound: access token, open and union ids, nickname, header URL and
 * sex. All are kept as Strings and set one at a time, and none can be read back through this
 * class.
 */
package com.hjq.demo.model.params;

public class BindWxParams {

    private String accessToken;
    private String headerUrl;
    private String nickName;
    private String openId;
    private String sex;
    private String unionId;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
