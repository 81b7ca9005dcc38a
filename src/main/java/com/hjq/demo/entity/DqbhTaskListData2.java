/*
 * Has the same shape as DqbhTaskListData, with beeTaskInfoList in place of the pending list. The
 * two classes are unrelated, so code written for one cannot accept the other.
 */
package com.hjq.demo.entity;

import java.util.List;

public class DqbhTaskListData2 {

    private List<DqbhTaskData> taskInfoList;
    private List<DqbhTaskData> beeTaskInfoList;

    public List<DqbhTaskData> getTaskInfoList() {
        return taskInfoList;
    }

    public void setTaskInfoList(List<DqbhTaskData> taskInfoList) {
        this.taskInfoList = taskInfoList;
    }

    public List<DqbhTaskData> getBeeTaskInfoList() {
        return beeTaskInfoList;
    }

    public void setBeeTaskInfoList(List<DqbhTaskData> beeTaskInfoList) {
        this.beeTaskInfoList = beeTaskInfoList;
    }
}
