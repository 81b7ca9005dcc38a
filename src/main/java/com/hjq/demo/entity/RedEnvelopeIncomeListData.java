/*
 * Wraps a list of income entries with paging info whose only field is the total page count.
 */
package com.hjq.demo.entity;

import java.util.List;

public class RedEnvelopeIncomeListData {

    private List<RedEnvelopeIncomeDetailData> data;
    /**
     * Null when absent, so callers reading getTotalPage must check it first.
     */
    private RedEnvelopeIncomeListData.PageInfoBean pageInfo;

    public List<RedEnvelopeIncomeDetailData> getData() {
        return data;
    }

    public RedEnvelopeIncomeListData.PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }
}
