/*
 * Mutable bean of task list values, with appClass defaulting to "1" and the device id read once
 * from UserPrefs when the instance is built.
 */
package com.hjq.demo.model.params;

import com.hjq.demo.other.UserPrefs;

public class DqbhTaskListParams {

    private String appClass = "1";
    /**
     * Boxed Integers, so each stays null until set.
     */
    private Integer type;
    private Integer size;
    private Integer expensive;
    private Integer showCancel;
    /**
     * Read once at construction and never refreshed; it has no accessor, so a device id changed
     * later in UserPrefs does not reach an existing instance.
     */
    private String deviceId = UserPrefs.getInstance().getDeviceId();

    public String getAppClass() {
        return appClass;
    }

    public void setAppClass(String appClass) {
        this.appClass = appClass;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getExpensive() {
        return expensive;
    }

    public void setExpensive(Integer expensive) {
        this.expensive = expensive;
    }

    public Integer getShowCancel() {
        return showCancel;
    }

    public void setShowCancel(Integer showCancel) {
        this.showCancel = showCancel;
    }
}
