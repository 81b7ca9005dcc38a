package com.hjq.demo.model.params;

public class DqbhTaskGetParams {

    private String phone;
    private String taskId;
    private String taskName;
    private String type;
    private String userId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
