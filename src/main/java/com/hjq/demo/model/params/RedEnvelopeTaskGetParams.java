/*
 * A task id as an int, 0 when unset, and a type String.
 */
package com.hjq.demo.model.params;

public class RedEnvelopeTaskGetParams {

    private int taskId;
    private String type;

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
