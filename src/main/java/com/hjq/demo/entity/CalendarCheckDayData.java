/*
 * Holds one day's task-record summary for a calendar check screen. It has a list of day strings
 * and a summary bean with the day's commission and principal totals and its task records. The
 * summary and each record implement MultiItemEntity, so both can sit in one multi-type adapter
 * list, where getItemType picks the row layout: 0 for the date summary and 2 for a record. Apart
 * from the two clear-flag setters on a record, nothing here assigns a field, so values stay null
 * or 0 unless set from outside the accessors.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CalendarCheckDayData {

    /**
     * The getter returns this same list reference with no copy, parsing or sorting, so a change
     * made through it is seen by every holder of this object.
     */
    private List<String> days;
    private CalendarCheckDayData.TaskRecordDaySummaryBean taskRecordDaySummary;

    public List<String> getDays() {
        return days;
    }

    public CalendarCheckDayData.TaskRecordDaySummaryBean getTaskRecordDaySummary() {
        return taskRecordDaySummary;
    }

    public static class TaskRecordDaySummaryBean implements MultiItemEntity {

        /**
         * Amounts are kept as the strings received, so any arithmetic or formatting is left to
         * callers.
         */
        private String commission;
        private String date;
        private String principal;
        /**
         * Records for this date; reads null when never set, so iterating callers need a null
         * check.
         */
        private List<CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean> taskRecordListVos;

        public String getCommission() {
            return commission;
        }

        public String getDate() {
            return date;
        }

        public String getPrincipal() {
            return principal;
        }

        public List<CalendarCheckDayData.TaskRecordDaySummaryBean.TaskRecordListVosBean> getTaskRecordListVos() {
            return taskRecordListVos;
        }

        /** Date row of CalendarWzDayCheckAdapter. */
        @Override
        public int getItemType() {
            return 0;
        }

        public static class TaskRecordListVosBean implements MultiItemEntity {

            /** The record's server id and platform, carried over when the row is saved or opened as a record. */
            private Long id;
            private String platformCode;
            private String commission;
            /**
             * A primitive long, so an absent event time reads as 0 rather than null.
             */
            private long eventDate;
            private String imgCode;
            /**
             * The two clear flags are the only record fields with setters, so a row's commission
             * or principal state can be flipped in place after loading.
             */
            private int isClearCommission;
            private int isClearPrincipal;
            private int isDoubt;
            private String platformName;
            private String principal;
            private String taskAccountCode;
            private String taskShop;
            private String taskType;
            private String taskTypeName;

            public String getCommission() {
                return commission;
            }

            public long getEventDate() {
                return eventDate;
            }

            public String getImgCode() {
                return imgCode;
            }

            public int getIsClearCommission() {
                return isClearCommission;
            }

            public void setIsClearCommission(int isClearCommission) {
                this.isClearCommission = isClearCommission;
            }

            public int getIsClearPrincipal() {
                return isClearPrincipal;
            }

            public void setIsClearPrincipal(int isClearPrincipal) {
                this.isClearPrincipal = isClearPrincipal;
            }

            public int getIsDoubt() {
                return isDoubt;
            }

            public String getPlatformName() {
                return platformName;
            }

            public String getPrincipal() {
                return principal;
            }

            public String getTaskAccountCode() {
                return taskAccountCode;
            }

            public String getTaskShop() {
                return taskShop;
            }

            public String getTaskType() {
                return taskType;
            }

            public String getTaskTypeName() {
                return taskTypeName;
            }

            public Long getId() {
                return id;
            }

            public String getPlatformCode() {
                return platformCode;
            }

            /** Record row of CalendarWzDayCheckAdapter. */
            @Override
            public int getItemType() {
                return 2;
            }
        }
    }
}
