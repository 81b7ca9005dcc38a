/*
 * Mutable bean of settings copied in and out by plain getters and setters with no validation or
 * conversion. Only id and recorderId are boxed Integer values that can be null; every other field
 * is a primitive int, so on a fresh object those read as 0. A 0 in an int field therefore cannot
 * be told apart from a value that was never set.
 */
package com.hjq.demo.model.params;

public class UserKeepAccountInfoParams {
    /**
     * Integer, unlike the int fields below, so a missing id stays null instead of collapsing to 0.
     */
    private Integer id;
    private Integer recorderId;
    private int status;

    private int asset;
    private int commission;
    private int goodReturn;
    private int goods;

    private int isRebates;
    private int orderElectricity;
    private int orderTask;
    private int principal;
    private int shop;

    private int taskType;

    private int platformAccount;
    private int taskAccount;
    /**
     * remark is an int here, unlike the String remark in UserHabitParams, so it holds a number
     * rather than text.
     */
    private int remark;

    private int paymentMethod;

    private int received;

    public int getAsset() {
        return asset;
    }

    public void setAsset(int asset) {
        this.asset = asset;
    }

    public int getCommission() {
        return commission;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }

    public int getGoodReturn() {
        return goodReturn;
    }

    public void setGoodReturn(int goodReturn) {
        this.goodReturn = goodReturn;
    }

    public int getGoods() {
        return goods;
    }

    public void setGoods(int goods) {
        this.goods = goods;
    }

    /**
     * getId and getRecorderId return the boxed Integer, so callers may get null; the int getters
     * in this class never do.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getIsRebates() {
        return isRebates;
    }

    public void setIsRebates(int isRebates) {
        this.isRebates = isRebates;
    }

    public int getOrderElectricity() {
        return orderElectricity;
    }

    public void setOrderElectricity(int orderElectricity) {
        this.orderElectricity = orderElectricity;
    }

    public int getOrderTask() {
        return orderTask;
    }

    public void setOrderTask(int orderTask) {
        this.orderTask = orderTask;
    }

    public int getPrincipal() {
        return principal;
    }

    public void setPrincipal(int principal) {
        this.principal = principal;
    }

    public Integer getRecorderId() {
        return recorderId;
    }

    public void setRecorderId(Integer recorderId) {
        this.recorderId = recorderId;
    }

    public int getShop() {
        return shop;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTaskAccount() {
        return taskAccount;
    }

    public void setTaskAccount(int taskAccount) {
        this.taskAccount = taskAccount;
    }

    public int getPlatformAccount() {
        return platformAccount;
    }

    public void setPlatformAccount(int platformAccount) {
        this.platformAccount = platformAccount;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    /**
     * Returns the int remark; a remark that was never set reads 0.
     */
    public int getRemark() {
        return remark;
    }

    public void setRemark(int remark) {
        this.remark = remark;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getReceived() {
        return received;
    }

    public void setReceived(int received) {
        this.received = received;
    }
}
