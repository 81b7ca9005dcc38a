/*
 * Holds a withdrawal statistics summary as plain getter/setter pairs, with one set of totals at
 * the top level and a list of per-entry breakdowns in DetailsVoListBean. No method computes
 * anything: each getter returns exactly what the matching setter stored, or null if it was never
 * set. Every amount and count is kept as a String, so any arithmetic, formatting or comparison is
 * left to the caller after parsing.
 */
package com.hjq.demo.entity;

import java.util.List;

public class StatisticalWithdrawListData {

    /**
     * The already/wait fields split income, order count and withdraw into two states each. Nothing
     * here checks that they add up to totalWithdraw or to the entries in detailsVoList.
     */
    private String alreadySuccessIncome;
    private String alreadySuccessOrderCount;
    private String alreadySuccessWithdraw;
    private String name;
    private String totalWithdraw;
    private String waitSuccessIncome;
    private String waitSuccessOrderCount;
    private String waitSuccessWithdraw;
    /**
     * Null until set. The getter returns the stored list reference itself, so callers should treat
     * a missing list separately from an empty one, and changes made through the returned list show
     * in this object.
     */
    private List<DetailsVoListBean> detailsVoList;

    public String getAlreadySuccessIncome() {
        return alreadySuccessIncome;
    }

    public void setAlreadySuccessIncome(String alreadySuccessIncome) {
        this.alreadySuccessIncome = alreadySuccessIncome;
    }

    public String getAlreadySuccessOrderCount() {
        return alreadySuccessOrderCount;
    }

    public void setAlreadySuccessOrderCount(String alreadySuccessOrderCount) {
        this.alreadySuccessOrderCount = alreadySuccessOrderCount;
    }

    public String getAlreadySuccessWithdraw() {
        return alreadySuccessWithdraw;
    }

    public void setAlreadySuccessWithdraw(String alreadySuccessWithdraw) {
        this.alreadySuccessWithdraw = alreadySuccessWithdraw;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotalWithdraw() {
        return totalWithdraw;
    }

    public void setTotalWithdraw(String totalWithdraw) {
        this.totalWithdraw = totalWithdraw;
    }

    public String getWaitSuccessIncome() {
        return waitSuccessIncome;
    }

    public void setWaitSuccessIncome(String waitSuccessIncome) {
        this.waitSuccessIncome = waitSuccessIncome;
    }

    public String getWaitSuccessOrderCount() {
        return waitSuccessOrderCount;
    }

    public void setWaitSuccessOrderCount(String waitSuccessOrderCount) {
        this.waitSuccessOrderCount = waitSuccessOrderCount;
    }

    public String getWaitSuccessWithdraw() {
        return waitSuccessWithdraw;
    }

    public void setWaitSuccessWithdraw(String waitSuccessWithdraw) {
        this.waitSuccessWithdraw = waitSuccessWithdraw;
    }

    public List<DetailsVoListBean> getDetailsVoList() {
        return detailsVoList;
    }

    public void setDetailsVoList(List<DetailsVoListBean> detailsVoList) {
        this.detailsVoList = detailsVoList;
    }

    /**
     * Per-entry breakdown that carries only six of the outer fields. It has no
     * alreadySuccessIncome or alreadySuccessOrderCount, so code that needs those must read them
     * from the outer object. As in the outer class, every value is a String that stays null until
     * set.
     */
    public static class DetailsVoListBean {

        private String name;
        private String totalWithdraw;
        private String waitSuccessOrderCount;
        private String waitSuccessIncome;
        private String alreadySuccessWithdraw;
        private String waitSuccessWithdraw;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTotalWithdraw() {
            return totalWithdraw;
        }

        public void setTotalWithdraw(String totalWithdraw) {
            this.totalWithdraw = totalWithdraw;
        }

        public String getWaitSuccessOrderCount() {
            return waitSuccessOrderCount;
        }

        public void setWaitSuccessOrderCount(String waitSuccessOrderCount) {
            this.waitSuccessOrderCount = waitSuccessOrderCount;
        }

        public String getWaitSuccessIncome() {
            return waitSuccessIncome;
        }

        public void setWaitSuccessIncome(String waitSuccessIncome) {
            this.waitSuccessIncome = waitSuccessIncome;
        }

        public String getAlreadySuccessWithdraw() {
            return alreadySuccessWithdraw;
        }

        public void setAlreadySuccessWithdraw(String alreadySuccessWithdraw) {
            this.alreadySuccessWithdraw = alreadySuccessWithdraw;
        }

        public String getWaitSuccessWithdraw() {
            return waitSuccessWithdraw;
        }

        public void setWaitSuccessWithdraw(String waitSuccessWithdraw) {
            this.waitSuccessWithdraw = waitSuccessWithdraw;
        }
    }
}
