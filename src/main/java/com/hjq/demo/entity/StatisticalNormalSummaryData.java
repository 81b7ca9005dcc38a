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

    public static class IncomeCashSummaryVoBean {

        private String totalAmount;
        private List<StatisticalNormalSummaryData.IncomeCashSummaryVoBean.BigCategorySummaryVoListBean> bigCategorySummaryVoList;
        private List<StatisticalNormalSummaryData.IncomeCashSummaryVoBean.TimePointSummaryVoListBean> timePointSummaryVoList;

        public String getTotalAmount() {
            return totalAmount;
        }

        public List<StatisticalNormalSummaryData.IncomeCashSummaryVoBean.BigCategorySummaryVoListBean> getBigCategorySummaryVoList() {
            return bigCategorySummaryVoList;
        }

        public List<StatisticalNormalSummaryData.IncomeCashSummaryVoBean.TimePointSummaryVoListBean> getTimePointSummaryVoList() {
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

    public static class PayCashSummaryVoBean {

        private String totalAmount;
        private List<StatisticalNormalSummaryData.PayCashSummaryVoBean.BigCategorySummaryVoListBean> bigCategorySummaryVoList;
        private List<StatisticalNormalSummaryData.PayCashSummaryVoBean.TimePointSummaryVoListBean> timePointSummaryVoList;

        public String getTotalAmount() {
            return totalAmount;
        }

        public List<StatisticalNormalSummaryData.PayCashSummaryVoBean.BigCategorySummaryVoListBean> getBigCategorySummaryVoList() {
            return bigCategorySummaryVoList;
        }

        public List<StatisticalNormalSummaryData.PayCashSummaryVoBean.TimePointSummaryVoListBean> getTimePointSummaryVoList() {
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
