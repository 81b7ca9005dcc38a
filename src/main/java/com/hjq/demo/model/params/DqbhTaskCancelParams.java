package com.hjq.demo.model.params;

public class DqbhTaskCancelParams {

    private Integer id;
    private String taskId;
    private int taskType;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
