/*
 * Holds five push switches as ints, one each for exception tasks, product tasks, reservation
 * tasks, task audits and withdrawals, each with a plain getter and setter.
 */
package com.hjq.demo.entity;

public class WechatPushSwitchData {
    /**
     * Values are stored without range checks, so a switch can hold any int, and an unset switch
     * reads 0, the same as one explicitly set to 0.
     */
    private int exceptionTaskPush;
    private int productTaskPush;
    private int reservationTaskPush;
    private int taskAuditPush;
    private int withdrawPush;

    public int getExceptionTaskPush() {
        return exceptionTaskPush;
    }

    public void setExceptionTaskPush(int exceptionTaskPush) {
        this.exceptionTaskPush = exceptionTaskPush;
    }

    public int getProductTaskPush() {
        return productTaskPush;
    }

    public void setProductTaskPush(int productTaskPush) {
        this.productTaskPush = productTaskPush;
    }

    public int getReservationTaskPush() {
        return reservationTaskPush;
    }

    public void setReservationTaskPush(int reservationTaskPush) {
        this.reservationTaskPush = reservationTaskPush;
    }

    public int getTaskAuditPush() {
        return taskAuditPush;
    }

    public void setTaskAuditPush(int taskAuditPush) {
        this.taskAuditPush = taskAuditPush;
    }

    public int getWithdrawPush() {
        return withdrawPush;
    }

    public void setWithdrawPush(int withdrawPush) {
        this.withdrawPush = withdrawPush;
    }
}
