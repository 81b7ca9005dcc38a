/*
 * Holds avatar and nick name strings; a field left unset stays null.
 */
package com.hjq.demo.model.params;

public class UserParams {

    private String avatar;
    private String nickName;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
