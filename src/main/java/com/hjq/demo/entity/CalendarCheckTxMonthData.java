package com.hjq.demo.entity;

import java.util.List;

public class CalendarCheckTxMonthData {

    private CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean withdrawRecordAssetsSummary;

    public CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean getWithdrawRecordAssetsSummary() {
        return withdrawRecordAssetsSummary;
    }

    public static class WithdrawRecordAssetsSummaryBean {

        private List<WithdrawRecordAssetsDetailSummaryListBean> withdrawRecordAssetsDetailSummaryList;

        public List<WithdrawRecordAssetsDetailSummaryListBean> getWithdrawRecordAssetsDetailSummaryList() {
            return withdrawRecordAssetsDetailSummaryList;
        }

        public static class WithdrawRecordAssetsDetailSummaryListBean {

            private Integer assetsAccountId;
            private String assetsAccountName;
            private String received;
            private String unreceived;
            private List withdrawRecordDaySummaries;

            public Integer getAssetsAccountId() {
                return assetsAccountId;
            }

            public String getAssetsAccountName() {
                return assetsAccountName;
            }

            public String getReceived() {
                return received;
            }

            public String getUnreceived() {
                return unreceived;
            }

            public List getWithdrawRecordDaySummaries() {
                return withdrawRecordDaySummaries;
            }

            public static class WithdrawRecordDaySummariesBean {

                private String date;
                private String received;
                private String unreceived;
                private List withdrawRecordVos;

                public String getDate() {
                    return date;
                }

                public String getReceived() {
                    return received;
                }

                public String getUnreceived() {
                    return unreceived;
                }

                public List getWithdrawRecordVos() {
                    return withdrawRecordVos;
                }

                public static class WithdrawRecordListVosBean {
                }
            }
        }
    }
}
