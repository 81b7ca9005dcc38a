/*
 * List query values: banner, icon and special type pairs, cid and cidType, a sort type, an id,
 * minId and a nested PageBean. All filters are Strings that stay null when unset, while minId is
 * an int that reads 0.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeMainListOtherParams {

    /**
     * bannerType and bannerTypeValue, like the icon and special pairs, come as a type plus a value
     * and are set separately.
     */
    private String bannerType;
    private String bannerTypeValue;
    private String cid;
    private String cidType;
    private String iconType;
    private String iconTypeValue;
    private String id;
    private int minId;
    private TaoBaoKeMainListOtherParams.PageBean page;
    private String sortType;
    private String specialType;
    private String specialTypeValue;

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setBannerTypeValue(String bannerTypeValue) {
        this.bannerTypeValue = bannerTypeValue;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCidType(String cidType) {
        this.cidType = cidType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public void setIconTypeValue(String iconTypeValue) {
        this.iconTypeValue = iconTypeValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMinId(int minId) {
        this.minId = minId;
    }

    public void setPage(TaoBaoKeMainListOtherParams.PageBean page) {
        this.page = page;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public void setSpecialTypeValue(String specialTypeValue) {
        this.specialTypeValue = specialTypeValue;
    }

    /**
     * A third PageBean with the same two int fields, 0 unless set, but it is a distinct type from
     * the others.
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
