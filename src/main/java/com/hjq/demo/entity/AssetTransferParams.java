/*
 * Gathers the inputs of a transfer between two asset accounts: the out and in ids, the amount, a
 * time and a remark, with plain accessors.
 */
package com.hjq.demo.entity;

public class AssetTransferParams {

    private int outId;
    private int inId;
    /**
     * The amount is kept as text and not parsed here; the ids and the time are primitives, so
     * unset ones read as 0.
     */
    private String money;
    private long time;
    private String remark;

    public int getOutId() {
        return outId;
    }

    public void setOutId(int outId) {
        this.outId = outId;
    }

    public int getInId() {
        return inId;
    }

    public void setInId(int inId) {
        this.inId = inId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
