/*
 * A read-only audit entry for a task. It holds commission, commit and order times, pass range,
 * remark, ids, image url and name, plus int codes for status and type. It is Serializable but
 * declares no serialVersionUID, so the runtime computes one from the class shape. Any field change
 * then makes copies serialized earlier unreadable.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

public class DqbhTaskAuditItem implements Serializable {

    private String commission;
    private String commitTime;
    private String id;
    private String orderTime;
    private String passRange;
    private String remark;
    private int status;
    private String taskId;
    private String taskImgUrl;
    private String taskName;
    private int type;

    public String getCommission() {
        return commission;
    }

    public String getCommitTime() {
        return commitTime;
    }

    public String getId() {
        return id;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPassRange() {
        return passRange;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskImgUrl() {
        return taskImgUrl;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getType() {
        return type;
    }
}
