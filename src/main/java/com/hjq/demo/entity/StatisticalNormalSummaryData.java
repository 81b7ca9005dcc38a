/*
 * Splits a cash summary into an income part and a pay part, each a CashSummaryVoBean holding a
 * total amount, a per-category breakdown and a per-time-point breakdown. The two wrapper
 * subclasses add nothing, so the same getters and nested types serve both sides, and either part
 * can be null until filled.
 */
package com.hjq.demo.entity;

import java.util.List;

public class StatisticalNormalSummaryData {

    private StatisticalNormalSummaryData.IncomeCashSummaryVoBean incomeCashSummaryVo;
    private StatisticalNormalSummaryData.PayCashSummaryVoBean payCashSummaryVo;

    public StatisticalNormalSummaryData.IncomeCashSummaryVoBean getIncomeCashSummaryVo() {
        return incomeCashSummaryVo;
    }

    public StatisticalNormalSummaryData.PayCashSummaryVoBean getPayCashSummaryVo() {
        return payCashSummaryVo;
    }

    /** 收入与支出的汇总同形，两者共用 CashSummaryVoBean 的字段与嵌套类 */
    public static class IncomeCashSummaryVoBean extends CashSummaryVoBean {
    }

    public static class PayCashSummaryVoBean extends CashSummaryVoBean {
    }

    /**
     * Static so its subclasses and nested list types can be created without an outer instance.
     */
    public static class CashSummaryVoBean {

        private String totalAmount;
        /**
         * Each category entry carries amount, image code, name and rate, all as text; rate is not
         * parsed or checked here.
         */
        private List<CashSummaryVoBean.BigCategorySummaryVoListBean> bigCategorySummaryVoList;
        private List<CashSummaryVoBean.TimePointSummaryVoListBean> timePointSummaryVoList;

        public String getTotalAmount() {
            return totalAmount;
        }

        public List<CashSummaryVoBean.BigCategorySummaryVoListBean> getBigCategorySummaryVoList() {
            return bigCategorySummaryVoList;
        }

        public List<CashSummaryVoBean.TimePointSummaryVoListBean> getTimePointSummaryVoList() {
            return timePointSummaryVoList;
        }

        public static class BigCategorySummaryVoListBean {

            private String amount;
            private String imgCode;
            private String name;
            private String rate;

            public String getAmount() {
                return amount;
            }

            public String getImgCode() {
                return imgCode;
            }

            public String getName() {
                return name;
            }

            public String getRate() {
                return rate;
            }
        }

        /**
         * Each time point entry pairs a name with an amount as text.
         */
        public static class TimePointSummaryVoListBean {

            private String amount;
            private String name;

            public String getAmount() {
                return amount;
            }

            public String getName() {
                return name;
            }
        }
    }
}
