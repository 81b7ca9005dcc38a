/*
 * Paging input: an id, a minId int that is 0 unless set, and a nested PageBean holding page index
 * and size.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeMainListIndexParams {

    private String id;
    private int minId;
    private TaoBaoKeMainListIndexParams.PageBean page;

    public void setId(String id) {
        this.id = id;
    }

    public void setMinId(int minId) {
        this.minId = minId;
    }

    public void setPage(TaoBaoKeMainListIndexParams.PageBean page) {
        this.page = page;
    }

    /**
     * Its own PageBean type, separate from the one in TaoBaoKeGoodShopParams although the fields
     * match.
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
