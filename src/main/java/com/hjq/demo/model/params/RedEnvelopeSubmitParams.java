/*
 * Three ints, click, task id and task order id, each 0 until its setter is called.
 */
package com.hjq.demo.model.params;

public class RedEnvelopeSubmitParams {

    private int click;
    private int taskId;
    private int taskOrderId;

    public void setClick(int click) {
        this.click = click;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskOrderId(int taskOrderId) {
        this.taskOrderId = taskOrderId;
    }
}
