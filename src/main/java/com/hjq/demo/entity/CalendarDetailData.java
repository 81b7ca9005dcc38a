/*
 * Bundles one calendar day's cash and withdrawal data. It holds the day strings, a cash summary
 * with income and pay totals plus its records, and a withdrawal summary with received and
 * unreceived totals plus its withdrawals. Both summaries hold their rows as MainNormalSectionItem
 * lists. All values are strings or lists kept as received, and no field is set inside these
 * classes.
 */
package com.hjq.demo.entity;

import java.util.List;

public class CalendarDetailData {

    private CalendarDetailData.CashRecordDaySummaryBean cashRecordDaySummary;
    private List<String> days;
    private CalendarDetailData.WithdrawRecordDaySummaryBean withdrawRecordDaySummary;

    public CalendarDetailData.CashRecordDaySummaryBean getCashRecordDaySummary() {
        return cashRecordDaySummary;
    }

    public List<String> getDays() {
        return days;
    }

    public CalendarDetailData.WithdrawRecordDaySummaryBean getWithdrawRecordDaySummary() {
        return withdrawRecordDaySummary;
    }

    public static class CashRecordDaySummaryBean {

        private List<MainNormalSectionItem> cashRecordListVos;
        private String date;
        private String income;
        private String pay;

        public List<MainNormalSectionItem> getCashRecordListVos() {
            return cashRecordListVos;
        }

        public String getDate() {
            return date;
        }

        public String getIncome() {
            return income;
        }

        public String getPay() {
            return pay;
        }
    }

    /**
     * Same shape as the withdrawal bean in CalendarCheckTxDayData, but it is a separate nested
     * type, so an instance of one cannot be used where the other is expected.
     */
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
