/*
 * Holds search inputs: the query text, a sort key, a boxed youquan value and this class's own
 * nested page object with index and size.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeSearchParams {

    private TaoBaoKeSearchParams.PageBean page;
    private String q;
    private String sort;
    /**
     * Boxed, so it stays null until set and setYouquan(null) can clear it, unlike the int page
     * fields, which default to 0.
     */
    private Integer youquan;

    public void setPage(TaoBaoKeSearchParams.PageBean page) {
        this.page = page;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setYouquan(Integer youquan) {
        this.youquan = youquan;
    }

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
