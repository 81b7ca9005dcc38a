/*
 * Submission values: content, mobile number and SMS code as Strings, with the task and order ids
 * as longs. The ids are primitives, so an unset id reads 0, never null.
 */
package com.hjq.demo.model.params;

public class DqbhTaskSubmitParams {

    private String content;
    private String mobile;
    private String smsCode;
    private long taskId;
    private long taskOrderId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setTaskOrderId(long taskOrderId) {
        this.taskOrderId = taskOrderId;
    }
}
