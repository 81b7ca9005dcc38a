/*
 * Holds one page of income records plus page info. getPageInfo returns null when page info was
 * never set, and totalPage is a primitive int that reads 0 when absent.
 */
package com.hjq.demo.entity;

import java.util.List;

public class DqbhIncomeData {

    private List<DqbhIncomeDetailData> data;
    private DqbhIncomeData.PageInfoBean pageInfo;

    public List<DqbhIncomeDetailData> getData() {
        return data;
    }

    public DqbhIncomeData.PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }
}
