/*
 * Holds clock-in figures for a date: commission, record count and share count as strings, plus a
 * list of custom entries, each with a code, name and value. Only an entry's value has a setter, so
 * a caller can fill in or edit custom values in place while code and name stay as received.
 */
package com.hjq.demo.entity;

import java.util.List;

public class ClockInInfo {

    private String commission;
    private List<ClockInInfo.CustomsBean> customs;
    private String date;
    private String name;
    private String recordNum;
    private String shareTimes;

    public String getCommission() {
        return commission;
    }

    public List<ClockInInfo.CustomsBean> getCustoms() {
        return customs;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getRecordNum() {
        return recordNum;
    }

    public String getShareTimes() {
        return shareTimes;
    }

    public static class CustomsBean {

        private String code;
        private String name;
        private String value;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
