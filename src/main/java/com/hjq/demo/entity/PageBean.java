/*
 * Carries a page index and page size set by setters; it exposes no getters.
 */
package com.hjq.demo.entity;

public class PageBean {

    private int pageIndex;
    private int pageSize;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
