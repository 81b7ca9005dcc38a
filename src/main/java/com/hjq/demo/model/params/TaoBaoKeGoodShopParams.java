/*
 * Pairs a seller id with a nested PageBean that gives page index and size. The page field stays
 * null until setPage is called.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeGoodShopParams {

    private TaoBaoKeGoodShopParams.PageBean page;
    private String sellerId;

    public void setPage(TaoBaoKeGoodShopParams.PageBean page) {
        this.page = page;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * Page index and size are ints and default to 0.
     */
    public static class PageBean {

        private int pageIndex;
        private int pageSize;

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
