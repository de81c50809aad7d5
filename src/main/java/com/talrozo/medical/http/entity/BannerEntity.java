/*
 * Holds the fields of one banner advert: its name and picture strings, a type code, linked goods
 * and major identifiers, a jump target, and a flag for whether login is required. Every field is
 * public and has a plain getter and setter that read or write it unchanged. Callers may use either
 * route; the values live in one place, with no checks or conversion.
 */
package com.talrozo.medical.http.entity;

public class BannerEntity {
    public int advertId;
    public String advertName;
    public String advertPic;
    public String advertPicUrl;
    public int advertType;
    public int goodsId;
    /**
     * Boxed Integer rather than int, so it is null when no value has been set; unboxing it into an
     * int while it is null throws NullPointerException.
     */
    public Integer goodsType;
    public String jumpAddress;
    /**
     * Also a boxed Integer that starts as null, unlike the int fields, which start at 0.
     */
    public Integer jumpType;
    public int majorId;
    public String majorName;
    /**
     * Starts false until set and is read through isNeedLoginFlag, the is-prefixed form used for
     * boolean accessors.
     */
    public boolean needLoginFlag;

    public int getAdvertId() {
        return advertId;
    }

    public String getAdvertName() {
        return advertName;
    }

    public String getAdvertPic() {
        return advertPic;
    }

    public String getAdvertPicUrl() {
        return advertPicUrl;
    }

    public int getAdvertType() {
        return advertType;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public String getJumpAddress() {
        return jumpAddress;
    }

    public Integer getJumpType() {
        return jumpType;
    }

    public int getMajorId() {
        return majorId;
    }

    public String getMajorName() {
        return majorName;
    }

    public boolean isNeedLoginFlag() {
        return needLoginFlag;
    }

    public void setAdvertId(int advertId) {
        this.advertId = advertId;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public void setAdvertPic(String advertPic) {
        this.advertPic = advertPic;
    }

    public void setAdvertPicUrl(String advertPicUrl) {
        this.advertPicUrl = advertPicUrl;
    }

    public void setAdvertType(int advertType) {
        this.advertType = advertType;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public void setJumpAddress(String jumpAddress) {
        this.jumpAddress = jumpAddress;
    }

    public void setJumpType(Integer jumpType) {
        this.jumpType = jumpType;
    }

    public void setMajorId(int majorId) {
        this.majorId = majorId;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setNeedLoginFlag(boolean needLoginFlag) {
        this.needLoginFlag = needLoginFlag;
    }
}
