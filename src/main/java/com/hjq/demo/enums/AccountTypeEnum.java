/*
 * Lists four account kinds, each binding a drawable icon, a short code, a display title and a
 * description.
 */
package com.hjq.demo.enums;

import com.hjq.demo.R;

public enum AccountTypeEnum {
    /**
     * Every constant passes null as its description, so getDescription returns null for all four.
     */
    TYPE_ACCOUNT_LIST_CASH(R.drawable.cash, "cash", "现金", null),
    TYPE_ACCOUNT_LIST_DEBIT_CARD(R.drawable.qtcxk, "debitCard", "储蓄卡", null),
    TYPE_ACCOUNT_LIST_NETWORK_ACCOUNT(R.drawable.qtwlzh, "netAccount", "网络账户", null),
    TYPE_ACCOUNT_LIST_CREDIT_CARD(R.drawable.qtxyk, "creditCard", "信用卡", null),
    ;
    /**
     * There are no setters and the fields are assigned only in the constructor, so each constant's
     * values stay fixed.
     */
    private int icon;
    private String code;
    private String title;
    private String description;

    AccountTypeEnum(int icon, String code, String title, String desc) {
        this.icon = icon;
        this.code = code;
        this.title = title;
        this.description = desc;
    }

    public int getIcon() {
        return icon;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
