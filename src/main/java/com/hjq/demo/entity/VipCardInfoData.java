/*
 * Holds VIP card status in one mutable object: a nested VipPackageInfo plus status codes, an
 * expiry time and a joined count. Each value is reached through a plain getter and setter that
 * does no checks.
 */
package com.hjq.demo.entity;

public class VipCardInfoData {
    /**
     * Null until set, so callers that read fields of the nested package must check it first.
     */
    private VipPackageInfo defaultPackageInfo;
    /**
     * Unset int fields read as 0, so a 0 cannot be told apart from a value that was never
     * assigned.
     */
    private int expireStatus;
    private String expireTime;
    private int privilegeNums;
    private int vipStatus;
    /**
     * Kept as text, so no arithmetic happens here and callers that want a number must parse it.
     */
    private String joinedNum;

    public VipPackageInfo getDefaultPackageInfo() {
        return defaultPackageInfo;
    }

    public void setDefaultPackageInfo(VipPackageInfo defaultPackageInfo) {
        this.defaultPackageInfo = defaultPackageInfo;
    }

    public int getExpireStatus() {
        return expireStatus;
    }

    public void setExpireStatus(int expireStatus) {
        this.expireStatus = expireStatus;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public int getPrivilegeNums() {
        return privilegeNums;
    }

    public void setPrivilegeNums(int privilegeNums) {
        this.privilegeNums = privilegeNums;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getJoinedNum() {
        return joinedNum;
    }

    public void setJoinedNum(String joinedNum) {
        this.joinedNum = joinedNum;
    }
}
