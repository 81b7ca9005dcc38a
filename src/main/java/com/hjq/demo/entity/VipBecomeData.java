package com.hjq.demo.entity;

public class VipBecomeData {

    private String buy;
    private int hasUnread;
    private String invite;
    private String task;

    public String getBuy() {
        return buy;
    }

    public int getHasUnread() {
        return hasUnread;
    }

    public String getInvite() {
        return invite;
    }

    public String getTask() {
        return task;
    }
}
