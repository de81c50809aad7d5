package com.talrozo.medical.http.entity;

/**
 * The order the server created from a confirmed goods list; it starts unpaid.
 */
public class GoodsCreateOrderEntity {

    public String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
