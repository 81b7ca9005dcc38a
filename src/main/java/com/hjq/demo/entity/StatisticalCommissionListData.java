/*
 * Holds commission totals with order and platform counts, plus a per-entry breakdown where each
 * DetailsVoListBean repeats those three figures under a name. All amounts and counts are text,
 * read-only through getters.
 */
package com.hjq.demo.entity;

import java.util.List;

public class StatisticalCommissionListData {

    private String commission;
    private List<DetailsVoListBean> detailsVoList;
    private String orderCount;
    private String platformCount;

    public String getCommission() {
        return commission;
    }

    public List<DetailsVoListBean> getDetailsVoList() {
        return detailsVoList;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getPlatformCount() {
        return platformCount;
    }

    /**
     * Static nested, so entries can be built without an outer instance; its field names match the
     * outer totals.
     */
    public static class DetailsVoListBean {

        private String commission;
        private String name;
        private String orderCount;
        private String platformCount;

        public String getCommission() {
            return commission;
        }

        public String getName() {
            return name;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public String getPlatformCount() {
            return platformCount;
        }
    }
}
