/*
 * Holds an ongoing task's state: a long duration, a boxed id, the task id and name, a type code
 * and the nested DqbhTaskData. Because this class is Serializable, writing an instance with Java
 * serialization while taskInfo is non-null needs DqbhTaskData to be Serializable too, or it throws
 * NotSerializableException.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

public class DqbhTaskOngoingData implements Serializable {

    private long duration;
    private Integer id;
    private String taskId;
    private DqbhTaskData taskInfo;
    private String taskName;
    private int type;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public DqbhTaskData getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(DqbhTaskData taskInfo) {
        this.taskInfo = taskInfo;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getType() {
        return type;
    }
}
