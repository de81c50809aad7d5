/*
 * Pairs a type name with an int type code, both public with plain accessors.
 */
package com.talrozo.medical.http.entity;

public class GoodsTypeEntity {

    public int goodsType;
    public String goodsTypeName;

    /**
     * This is the only constructor, so every instance needs both values, and the name comes first,
     * then the code.
     */
    public GoodsTypeEntity(String goodsTypeName, int goodsType) {
        this.goodsTypeName = goodsTypeName;
        this.goodsType = goodsType;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }
}
