/*
 * Holds a set of income totals plus a list of detail rows, each row repeating the same three
 * income fields under a name. No code sums the rows, so the top-level totals are whatever was set
 * and need not match them.
 */
package com.hjq.demo.entity;

import java.util.List;

public class StatisticalTaskListData {

    private String totalIncome;
    private String totalPrimaryIncome;
    private String totalSecondaryIncome;

    /**
     * The detail rows keep the order the setter received them in, and the list is null until set.
     */
    private List<DetailsVoListBean> detailsVoList;

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getTotalPrimaryIncome() {
        return totalPrimaryIncome;
    }

    public void setTotalPrimaryIncome(String totalPrimaryIncome) {
        this.totalPrimaryIncome = totalPrimaryIncome;
    }

    public String getTotalSecondaryIncome() {
        return totalSecondaryIncome;
    }

    public void setTotalSecondaryIncome(String totalSecondaryIncome) {
        this.totalSecondaryIncome = totalSecondaryIncome;
    }

    public List<DetailsVoListBean> getDetailsVoList() {
        return detailsVoList;
    }

    public void setDetailsVoList(List<DetailsVoListBean> detailsVoList) {
        this.detailsVoList = detailsVoList;
    }

    /**
     * One detail row holds a name with its total, primary and secondary income, all as Strings.
     * The secondary field is declared after the accessors, which Java allows.
     */
    public static class DetailsVoListBean {
        private String totalPrimaryIncome;
        private String totalIncome;
        private String name;


        public String getTotalPrimaryIncome() {
            return totalPrimaryIncome;
        }

        public void setTotalPrimaryIncome(String totalPrimaryIncome) {
            this.totalPrimaryIncome = totalPrimaryIncome;
        }

        public String getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(String totalIncome) {
            this.totalIncome = totalIncome;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTotalSecondaryIncome() {
            return totalSecondaryIncome;
        }

        public void setTotalSecondaryIncome(String totalSecondaryIncome) {
            this.totalSecondaryIncome = totalSecondaryIncome;
        }

        private String totalSecondaryIncome;

    }
}
