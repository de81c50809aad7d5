/*
 * Gson-mapped order row with its goods items as a nested type. The fields are public and are also
 * exposed by plain getters and setters, with no checks or conversion.
 */
package com.talrozo.medical.http.entity;

import java.util.List;

/**
 * One order of the user. orderStatus: 0 closed, 10 waiting for payment, 20 paid; paymentType: 10
 * WeChat, 15 Alipay.
 */
public class MyOrderEntity {

    public String orderId;
    /**
     * An absent key leaves 0, which the codes above read as closed.
     */
    public int orderStatus;
    /**
     * Stored as a double, so sums of prices can show binary rounding such as 0.30000000000000004;
     * format to two decimals before showing.
     */
    public double actualPayPrice;
    /**
     * Kept as the server's text; nothing here parses it.
     */
    public String createTime;
    /**
     * An absent key leaves 0, which matches neither payment code.
     */
    public int paymentType;
    /**
     * Null when the answer has no item list; the getter and the setter pass the same list
     * reference.
     */
    public List<OrderGoodsEntity> itemList;

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public double getActualPayPrice() {
        return actualPayPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public List<OrderGoodsEntity> getItemList() {
        return itemList;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setActualPayPrice(double actualPayPrice) {
        this.actualPayPrice = actualPayPrice;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setItemList(List<OrderGoodsEntity> itemList) {
        this.itemList = itemList;
    }

    /**
     * One goods item of an order.
     */
    public static class OrderGoodsEntity {

        public int goodsId;
        public int goodsType;
        public String goodsName;
        public String goodsPic;

        public int getGoodsId() {
            return goodsId;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }
    }
}
