/*
 * Holds two lists of AccountBookItem, appersList and hideList, with plain accessors; nothing here
 * fills, copies or null-checks them, so either getter may return null.
 */
package com.hjq.demo.entity;

import java.util.List;

public class AccountBookList {
    private List<AccountBookItem> appersList;
    private List<AccountBookItem> hideList;

    public List<AccountBookItem> getHideList() {
        return hideList;
    }

    public void setHideList(List<AccountBookItem> hideList) {
        this.hideList = hideList;
    }

    public List<AccountBookItem> getAppersList() {
        return appersList;
    }

    public void setAppersList(List<AccountBookItem> appersList) {
        this.appersList = appersList;
    }
}
