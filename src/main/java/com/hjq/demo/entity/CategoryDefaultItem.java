/*
 * Holds a Gson-parsed response with two category groups. Each group is an inner bean with an id
 * and lists of CategoryItem, and the "default" group adds an other list that the "common" group
 * lacks. Nothing here supplies defaults, so any group or list absent from the JSON stays null and
 * must be checked before iterating.
 */
package com.hjq.demo.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryDefaultItem {

    @SerializedName("default")
    private DefaultBean defaultX;
    private CommonBean common;

    public DefaultBean getDefaultX() {
        return defaultX;
    }

    public void setDefaultX(DefaultBean defaultX) {
        this.defaultX = defaultX;
    }

    public CommonBean getCommon() {
        return common;
    }

    public void setCommon(CommonBean common) {
        this.common = common;
    }

    /**
     * Has the same shape as DefaultBean minus other, but the two are unrelated types, so one
     * method cannot read both without a shared supertype.
     */
    public static class CommonBean {

        /**
         * This is a primitive int, so a missing key reads as 0 rather than null, and a real id of
         * 0 cannot be told apart from an absent one.
         */
        private int cashbookTypeId;
        private List<CategoryItem> pay;
        private List<CategoryItem> income;

        public int getCashbookTypeId() {
            return cashbookTypeId;
        }

        public void setCashbookTypeId(int cashbookTypeId) {
            this.cashbookTypeId = cashbookTypeId;
        }

        public List<CategoryItem> getPay() {
            return pay;
        }

        public void setPay(List<CategoryItem> pay) {
            this.pay = pay;
        }

        public List<CategoryItem> getIncome() {
            return income;
        }

        public void setIncome(List<CategoryItem> income) {
            this.income = income;
        }

    }

    public static class DefaultBean {

        private int cashbookTypeId;
        private List<CategoryItem> pay;
        private List<CategoryItem> income;
        private List<CategoryItem> other;

        public int getCashbookTypeId() {
            return cashbookTypeId;
        }

        public void setCashbookTypeId(int cashbookTypeId) {
            this.cashbookTypeId = cashbookTypeId;
        }

        public List<CategoryItem> getPay() {
            return pay;
        }

        public void setPay(List<CategoryItem> pay) {
            this.pay = pay;
        }

        public List<CategoryItem> getIncome() {
            return income;
        }

        public void setIncome(List<CategoryItem> income) {
            this.income = income;
        }

        public List<CategoryItem> getOther() {
            return other;
        }

        public void setOther(List<CategoryItem> other) {
            this.other = other;
        }
    }
}
