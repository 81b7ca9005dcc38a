/*
 * Holds two DqbhTaskData lists from one response, taskInfoList and pendTaskInfoList. Either may be
 * null when absent, so check before building rows from them.
 */
package com.hjq.demo.entity;

import java.util.List;

public class DqbhTaskListData {

    private List<DqbhTaskData> taskInfoList;
    private List<DqbhTaskData> pendTaskInfoList;

    public List<DqbhTaskData> getTaskInfoList() {
        return taskInfoList;
    }

    public void setTaskInfoList(List<DqbhTaskData> taskInfoList) {
        this.taskInfoList = taskInfoList;
    }

    public List<DqbhTaskData> getPendTaskInfoList() {
        return pendTaskInfoList;
    }

    public void setPendTaskInfoList(List<DqbhTaskData> pendTaskInfoList) {
        this.pendTaskInfoList = pendTaskInfoList;
    }
}
