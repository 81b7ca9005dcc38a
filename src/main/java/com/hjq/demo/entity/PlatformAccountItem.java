/*
 * Describes one account on a platform, with its platform code and name, a sort position and a
 * selection flag, and is Serializable.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

public class PlatformAccountItem implements Serializable {

    private String account;
    private Long id;
    private String platformCode;
    private String platformName;
    /**
     * Read through getSelect rather than isSelect; defaults to false.
     */
    private boolean select;
    /**
     * Written only; the class has no getter for it.
     */
    private int sort;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformName() {
        return platformName;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
