/*
 * Write-only holder: the setters store cid, cidType, id, sortType and a nested page object, and no
 * member of the class reads any field back.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeMainListOtherSecondParams {

    private String cid;
    private String cidType;
    private String id;
    /**
     * Typed as this class's own nested PageBean, not the shared entity PageBean, so callers must
     * build the nested type.
     */
    private TaoBaoKeMainListOtherSecondParams.PageBean page;
    private String sortType;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCidType(String cidType) {
        this.cidType = cidType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPage(TaoBaoKeMainListOtherSecondParams.PageBean page) {
        this.page = page;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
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
