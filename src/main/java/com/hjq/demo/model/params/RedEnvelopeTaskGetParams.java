package com.hjq.demo.model.params;

public class RedEnvelopeTaskGetParams {

    private String taskId;
    private String type;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
