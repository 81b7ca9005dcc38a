/*
 * Carries one day's withdrawal summary: the list of day strings and a bean with the date and the
 * received and unreceived totals as strings. The bean also holds that day's withdrawals, already
 * typed as MainNormalSectionItem. No field is assigned in this code, so all of them stay null
 * until filled from outside the getters.
 */
package com.hjq.demo.entity;

import java.util.List;

public class CalendarCheckTxDayData {

    private List<String> days;
    private WithdrawRecordDaySummaryBean withdrawRecordDaySummary;

    public List<String> getDays() {
        return days;
    }

    public WithdrawRecordDaySummaryBean getWithdrawRecordDaySummary() {
        return withdrawRecordDaySummary;
    }

    public static class WithdrawRecordDaySummaryBean {

        private String date;
        private String received;
        private String unreceived;
        private List<MainNormalSectionItem> withdraws;

        public String getDate() {
            return date;
        }

        public String getReceived() {
            return received;
        }

        public String getUnreceived() {
            return unreceived;
        }

        public List<MainNormalSectionItem> getWithdraws() {
            return withdraws;
        }
    }
}
