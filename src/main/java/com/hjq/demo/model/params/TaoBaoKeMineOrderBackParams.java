/*
 * Holds an order id and an order type as strings; both stay null until set.
 */
package com.hjq.demo.model.params;

public class TaoBaoKeMineOrderBackParams {

    private String orderId;
    private String orderType;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
