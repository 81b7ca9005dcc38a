/*
 * id and taskId are Integers and stay null when unset, while taskType is an int that defaults to
 * 0.
 */
package com.hjq.demo.model.params;

public class DqbhTaskCancelParams {

    private Integer id;
    private Integer taskId;
    private int taskType;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
