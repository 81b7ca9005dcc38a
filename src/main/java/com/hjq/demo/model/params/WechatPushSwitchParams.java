/*
 * Bean of five Integer switches, each exposed by a plain getter and setter that pass the boxed
 * value through unchanged, with no checks on range or meaning.
 */
package com.hjq.demo.model.params;

public class WechatPushSwitchParams {
    /**
     * Boxed rather than int, so a switch whose setter is never called remains null, which is
     * distinct from an explicit 0; callers that unbox these getters must handle that null.
     */
    private Integer exceptionTaskPush;
    private Integer productTaskPush;
    private Integer reservationTaskPush;
    private Integer taskAuditPush;
    private Integer withdrawPush;

    public Integer getExceptionTaskPush() {
        return exceptionTaskPush;
    }

    public void setExceptionTaskPush(Integer exceptionTaskPush) {
        this.exceptionTaskPush = exceptionTaskPush;
    }

    public Integer getProductTaskPush() {
        return productTaskPush;
    }

    public void setProductTaskPush(Integer productTaskPush) {
        this.productTaskPush = productTaskPush;
    }

    public Integer getReservationTaskPush() {
        return reservationTaskPush;
    }

    public void setReservationTaskPush(Integer reservationTaskPush) {
        this.reservationTaskPush = reservationTaskPush;
    }

    public Integer getTaskAuditPush() {
        return taskAuditPush;
    }

    public void setTaskAuditPush(Integer taskAuditPush) {
        this.taskAuditPush = taskAuditPush;
    }

    public Integer getWithdrawPush() {
        return withdrawPush;
    }

    public void setWithdrawPush(Integer withdrawPush) {
        this.withdrawPush = withdrawPush;
    }
}
