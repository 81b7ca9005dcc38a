/*
 * Holds order filters: a status, a platform type, the shared entity page object and an optional wq
 * value.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeMineOrderParams {

    private String orderStatus;
    private com.hjq.demo.entity.PageBean page;
    private String platformType;
    /** 0 normal orders, 1 orders in a rights dispute; unset for all. */
    private Integer wq;

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPage(com.hjq.demo.entity.PageBean page) {
        this.page = page;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    /**
     * Takes a primitive int that is boxed into the Integer field, so this setter cannot put wq
     * back to the unset null state.
     */
    public void setWq(int wq) {
        this.wq = wq;
    }
}
