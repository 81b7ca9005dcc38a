/*
 * An account String and a platform String with a Long id. The boxed id stays null when unset
 * instead of 0.
 */
package com.hjq.demo.model.params;

public class PlatformAccountModParams {

    private String account;
    private Long id;
    private String platform;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
