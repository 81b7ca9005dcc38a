/*
 * Holds four summary values: a balance and three counts. All are strings, so a count such as
 * taskNum must be parsed before comparison or arithmetic. Any value absent from the source stays
 * null.
 */
package com.hjq.demo.entity;

public class DqbhSummaryData {

    private String balance;
    private String taskNum;
    private String teamMemberNum;
    private String totalTask;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public String getTeamMemberNum() {
        return teamMemberNum;
    }

    public void setTeamMemberNum(String teamMemberNum) {
        this.teamMemberNum = teamMemberNum;
    }

    public String getTotalTask() {
        return totalTask;
    }

    public void setTotalTask(String totalTask) {
        this.totalTask = totalTask;
    }
}
