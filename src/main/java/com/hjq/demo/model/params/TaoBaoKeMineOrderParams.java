package com.hjq.demo.model.params;

public class TaoBaoKeMineOrderParams {

    private String orderStatus;
    private com.hjq.demo.entity.PageBean page;
    private String platformType;
    private int wq;

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPage(com.hjq.demo.entity.PageBean page) {
        this.page = page;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setWq(int wq) {
        this.wq = wq;
    }
}
