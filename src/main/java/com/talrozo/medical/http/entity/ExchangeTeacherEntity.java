/*
 * Pairs a goods id and name with a WeChat id and a QR code string, each as a public field with a
 * pass-through getter and setter.
 */
package com.talrozo.medical.http.entity;

public class ExchangeTeacherEntity {
    public int goodsId;
    public String goodsName;
    public String weChatId;
    /**
     * Stored as a String; this class does not fix whether it holds a link or encoded data.
     */
    public String weQrCode;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getWeChatId() {
        return weChatId;
    }

    public String getWeQrCode() {
        return weQrCode;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setWeChatId(String weChatId) {
        this.weChatId = weChatId;
    }

    public void setWeQrCode(String weQrCode) {
        this.weQrCode = weQrCode;
    }
}
