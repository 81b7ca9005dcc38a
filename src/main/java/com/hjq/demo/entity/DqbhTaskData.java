/*
 * Java-serializable task record with one getter and setter per field and no logic. Serialization
 * succeeds only if every field value is serializable. The String and Integer fields are, but
 * subTaskInfoAppVoList is an Object and works only when it holds a serializable value. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field makes previously serialized copies unreadable.
 */
package com.hjq.demo.entity;

import java.io.Serializable;

public class DqbhTaskData implements Serializable{

    /**
     * Numeric fields use Integer, so a missing value is null. An expression like getAppClass() ==
     * 1 unboxes and throws NullPointerException on null. Comparing two Integers with == compares
     * identity, which fails for values outside -128 to 127, so use equals.
     */
    private Integer id;
    private Integer sort;
    private Integer cancelDuration;
    private String difficultyLevel;
    private Integer expectedEndTime;
    private String externalLinkUrl;
    private String taskCommision;
    private String subTaskCommision;
    /**
     * The three commission fields are separate strings. Nothing here derives commision from
     * taskCommision or subTaskCommision, so each must be set on its own.
     */
    private String commision; //任务佣金，根据当前账号是否为vip账号判断
    private Integer num;
    private Integer type;
    /**
     * Each code field has a paired text field (type/typeName, status/statusName,
     * appClass/appClassName). The pairs are independent, so setting the code does not update its
     * text.
     */
    private String typeName;
    private String pkgUrl;
    /**
     * These are Integer fields, not boolean, so a check must compare against a number and guard
     * against null, for example Integer.valueOf(1).equals(getIsAudit()).
     */
    private Integer isContainSubtask;
    private Integer isAudit;
    private Integer status; //状态，用于需要先选择的任务
    private String statusName;
    private String remark; //任务备注
    private Integer passRate; //最高通过率
    private String name;
    /**
     * Guard this against null before using it in a switch, because switching on a null Integer
     * throws NullPointerException.
     */
    private Integer appClass;    //1-今日必做 2-普通任务 3-提现任务
    private String appClassName;
    private String headImgUrl; //应用图标地址
    private Integer appSize;
    private String taskNote; //任务说明
    private Integer incomeTime; //每个账号今日可剩转赚任务次数
    private String incomeTimeStr; //今日可转赚次数的文案
    private String appName; //应用名称
    private String iosBundleId; //iOS appId
    /**
     * Because the value is in seconds, convert with care. For example, 90 is 1 min 30 s, and a
     * millisecond timer needs duration * 1000L; the long literal keeps large values from
     * overflowing int.
     */
    private Integer duration;//提现任务时长，单位秒
    private Integer channelId;//渠道ID
    private String channelName;//渠道名称
    /**
     * Both times are strings. Comparing them as text orders them correctly only if both use the
     * same fixed-width format.
     */
    private String startTime;//提现任务，活动开始时间
    private String endTime;//提现任务，活动结束时间
    private String externalCommitUrl;//提现任务，提交截图地址
    private Integer isCheckProcessing;
    private Object subTaskInfoAppVoList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getAppClass() {
        return appClass;
    }

    public void setAppClass(Integer appClass) {
        this.appClass = appClass;
    }

    public String getAppClassName() {
        return appClassName;
    }

    public void setAppClassName(String appClassName) {
        this.appClassName = appClassName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getCommision() {
        return commision;
    }

    public void setCommision(String commision) {
        this.commision = commision;
    }

    public String getTaskCommision() {
        return taskCommision;
    }

    public void setTaskCommision(String taskCommision) {
        this.taskCommision = taskCommision;
    }

    public String getSubTaskCommision() {
        return subTaskCommision;
    }

    public void setSubTaskCommision(String subTaskCommision) {
        this.subTaskCommision = subTaskCommision;
    }

    public Integer getCancelDuration() {
        return cancelDuration;
    }

    public void setCancelDuration(Integer cancelDuration) {
        this.cancelDuration = cancelDuration;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getPkgUrl() {
        return pkgUrl;
    }

    public void setPkgUrl(String pkgUrl) {
        this.pkgUrl = pkgUrl;
    }

    public Integer getAppSize() {
        return appSize;
    }

    public void setAppSize(Integer appSize) {
        this.appSize = appSize;
    }

    public Integer getIsContainSubtask() {
        return isContainSubtask;
    }

    public void setIsContainSubtask(Integer isContainSubtask) {
        this.isContainSubtask = isContainSubtask;
    }

    public Integer getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(Integer isAudit) {
        this.isAudit = isAudit;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getPassRate() {
        return passRate;
    }

    public void setPassRate(Integer passRate) {
        this.passRate = passRate;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getIncomeTime() {
        return incomeTime;
    }

    public void setIncomeTime(Integer incomeTime) {
        this.incomeTime = incomeTime;
    }

    public String getIncomeTimeStr() {
        return incomeTimeStr;
    }

    public void setIncomeTimeStr(String incomeTimeStr) {
        this.incomeTimeStr = incomeTimeStr;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIosBundleId() {
        return iosBundleId;
    }

    public void setIosBundleId(String iosBundleId) {
        this.iosBundleId = iosBundleId;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExternalLinkUrl() {
        return externalLinkUrl;
    }

    public void setExternalLinkUrl(String externalLinkUrl) {
        this.externalLinkUrl = externalLinkUrl;
    }

    public String getExternalCommitUrl() {
        return externalCommitUrl;
    }

    public void setExternalCommitUrl(String externalCommitUrl) {
        this.externalCommitUrl = externalCommitUrl;
    }

    public Integer getExpectedEndTime() {
        return expectedEndTime;
    }

    public void setExpectedEndTime(Integer expectedEndTime) {
        this.expectedEndTime = expectedEndTime;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public String getTaskNote() {
        return taskNote;
    }

    public void setTaskNote(String taskNote) {
        this.taskNote = taskNote;
    }

    public Integer getIsCheckProcessing() {
        return isCheckProcessing;
    }

    public void setIsCheckProcessing(Integer isCheckProcessing) {
        this.isCheckProcessing = isCheckProcessing;
    }

    /**
     * Returns the raw Object as set or parsed, and callers must check its type before casting.
     */
    public Object getSubTaskInfoAppVoList() {
        return subTaskInfoAppVoList;
    }

    public void setSubTaskInfoAppVoList(Object subTaskInfoAppVoList) {
        this.subTaskInfoAppVoList = subTaskInfoAppVoList;
    }
}
