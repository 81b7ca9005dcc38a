/*
 * Models a month of withdrawal records as a three-level tree: asset account, then date, then
 * record, with received and unreceived totals as strings at the upper two levels. Each level
 * implements MultiItemEntity with its own item type: 0 for an account, 1 for a date, 2 for a
 * record. When the tree is flattened into one list, a multi-type adapter can pick a layout for
 * each row from the type alone. The isEnd int on the top bean comes with the list, and nothing
 * here gives its values a meaning.
 */
package com.hjq.demo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CalendarCheckTxMonthData {

    private CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean withdrawRecordAssetsSummary;

    public CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean getWithdrawRecordAssetsSummary() {
        return withdrawRecordAssetsSummary;
    }

    public static class WithdrawRecordAssetsSummaryBean {

        /**
         * Read only through getIsEnd; as a primitive it reads 0 when never set.
         */
        private int isEnd;
        private List<WithdrawRecordAssetsDetailSummaryListBean> withdrawRecordAssetsDetailSummaryList;

        public int getIsEnd() {
            return isEnd;
        }

        public List<WithdrawRecordAssetsDetailSummaryListBean> getWithdrawRecordAssetsDetailSummaryList() {
            return withdrawRecordAssetsDetailSummaryList;
        }

        /**
         * Holds one asset account's totals for the month. Its received and unreceived strings are
         * kept as given, and nothing here sums the child days to check them.
         */
        public static class WithdrawRecordAssetsDetailSummaryListBean implements MultiItemEntity {

            /**
             * A boxed Integer, so a missing account id stays null instead of becoming 0, and
             * unboxing that null into an int would throw NullPointerException.
             */
            private Integer assetsAccountId;
            private String assetsAccountName;
            private String received;
            private String unreceived;
            /**
             * The per-day summaries for this account; null if absent, so callers that iterate it
             * need a null check.
             */
            private List<WithdrawRecordDaySummariesBean> withdrawRecordDaySummaries;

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

            public List<WithdrawRecordDaySummariesBean> getWithdrawRecordDaySummaries() {
                return withdrawRecordDaySummaries;
            }

            /** Asset row of CalendarCheckTxMonthAdapter. */
            @Override
            public int getItemType() {
                return 0;
            }

            public static class WithdrawRecordDaySummariesBean implements MultiItemEntity {

                private String date;
                private String received;
                private String unreceived;
                /**
                 * The field is named withdrawRecordVos while its element type is
                 * WithdrawRecordListVosBean, and the getter follows the field name.
                 */
                private List<WithdrawRecordListVosBean> withdrawRecordVos;

                public String getDate() {
                    return date;
                }

                public String getReceived() {
                    return received;
                }

                public String getUnreceived() {
                    return unreceived;
                }

                public List<WithdrawRecordListVosBean> getWithdrawRecordVos() {
                    return withdrawRecordVos;
                }

                /** Date row of CalendarCheckTxMonthAdapter. */
                @Override
                public int getItemType() {
                    return 1;
                }

                public static class WithdrawRecordListVosBean implements MultiItemEntity {

                    // id and assetAccountId are read after conversion to MainNormalSectionItem.
                    private Long id;
                    private Integer assetAccountId;
                    private String assetAccountName;
                    private String amount;
                    /**
                     * A primitive long, so a missing event time reads as 0.
                     */
                    private long eventDate;
                    private String imgCode;
                    private String platformName;
                    private String platformAccountCode;
                    private String remark;
                    private int withdrawType;
                    /**
                     * status is the only record field with a setter, so a row's status can change
                     * in place without rebuilding the tree, while withdrawType keeps the value it
                     * was given.
                     */
                    private int status;

                    public String getAssetAccountName() {
                        return assetAccountName;
                    }

                    public String getAmount() {
                        return amount;
                    }

                    public long getEventDate() {
                        return eventDate;
                    }

                    public String getImgCode() {
                        return imgCode;
                    }

                    public String getPlatformName() {
                        return platformName;
                    }

                    public String getPlatformAccountCode() {
                        return platformAccountCode;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public int getWithdrawType() {
                        return withdrawType;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }

                    /** Record row of CalendarCheckTxMonthAdapter. */
                    @Override
                    public int getItemType() {
                        return 2;
                    }
                }
            }
        }
    }
}
