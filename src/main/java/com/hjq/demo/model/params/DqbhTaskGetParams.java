/*
 * Lookup values: phone, task id, task name, type and user id. taskId and type are boxed and may
 * stay null, but userId is a primitive int and is 0 until set.
 */
package com.hjq.demo.model.params;

public class DqbhTaskGetParams {

    private String phone;
    private Integer taskId;
    private String taskName;
    private Integer type;
    private int userId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
