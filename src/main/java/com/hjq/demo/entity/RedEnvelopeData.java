/*
 * Describes one task entry with a name, description, note, type, cycle, commission, progress
 * counts and status codes, plus two pairs of company and space codes. Every field is read-only
 * through getters; counts such as completedTimes and joinedNum arrive as text, while statuses and
 * ids are ints.
 */
package com.hjq.demo.entity;

public class RedEnvelopeData {

    private String adCompany;
    private String adSpaceCode;
    private String commission;
    /**
     * Int status codes default to 0 when absent; nothing here names what each value means.
     */
    private int completeStatus;
    private String completedTimes;
    private String cycle;
    private String description;
    private int id;
    private String joinedNum;
    private String name;
    private int receiveStatus;
    /**
     * The second company and space code pair mirrors the first pair and is read through its own
     * getters.
     */
    private String secondAdCompany;
    private String secondAdSpaceCode;
    private int subId;
    private String taskNote;
    private String type;

    public String getAdCompany() {
        return adCompany;
    }

    public String getAdSpaceCode() {
        return adSpaceCode;
    }

    public String getCommission() {
        return commission;
    }

    public int getCompleteStatus() {
        return completeStatus;
    }

    public String getCompletedTimes() {
        return completedTimes;
    }

    public String getCycle() {
        return cycle;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getJoinedNum() {
        return joinedNum;
    }

    public String getName() {
        return name;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public String getSecondAdCompany() {
        return secondAdCompany;
    }

    public String getSecondAdSpaceCode() {
        return secondAdSpaceCode;
    }

    public int getSubId() {
        return subId;
    }

    public String getTaskNote() {
        return taskNote;
    }

    public String getType() {
        return type;
    }
}
