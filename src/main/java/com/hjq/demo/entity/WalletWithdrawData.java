/*
 * One page of withdrawal records. The data field holds the rows and pageInfo holds the total page
 * count, which a caller can compare with its current page to decide whether to load more. Each
 * DataBean row has an amount, a time, a payee account code and name, a numeric processing status
 * with its display name, and a remark.
 */
package com.hjq.demo.entity;

import java.util.List;

public class WalletWithdrawData {

    /**
     * Null, not empty, when the source carries no list.
     */
    private List<WalletWithdrawData.DataBean> data;
    private WalletWithdrawData.PageInfoBean pageInfo;

    public List<WalletWithdrawData.DataBean> getData() {
        return data;
    }

    public WalletWithdrawData.PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class DataBean {

        private String cash;
        private String createTime;
        private String payAccountCode;
        private String payAccountUsername;
        /**
         * Numeric status not interpreted here; processingStatusName carries the text to show.
         */
        private int processingStatus;
        private String processingStatusName;
        private String remark;

        public String getCash() {
            return cash;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayAccountCode() {
            return payAccountCode;
        }

        public String getPayAccountUsername() {
            return payAccountUsername;
        }

        public int getProcessingStatus() {
            return processingStatus;
        }

        public String getProcessingStatusName() {
            return processingStatusName;
        }

        public String getRemark() {
            return remark;
        }
    }

    public static class PageInfoBean {

        /**
         * Primitive int, so it reads as 0 when absent.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }
}
