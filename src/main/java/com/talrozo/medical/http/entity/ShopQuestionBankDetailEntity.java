/*
 * Holds the detail view of one question-bank product: purchase flag, cover key, description and
 * intro, enrollment, goods id, name and price, major, question and unit counts, sale type and a
 * nested TeacherInfoBean. Every field is public, with a matching getter and setter and no logic.
 * It carries the fields of ShopQuestionBankEntity plus description, majorId, majorName and
 * teacherInfo, though it has no type relation to that class, and its goodsPrice has a different
 * type.
 */
package com.talrozo.medical.http.entity;

/**
 * @Describe 商城数据集entity
 */

public class ShopQuestionBankDetailEntity {

    public boolean buyFlag;
    public String coverKey;
    public String description;
    public int enrollment;
    public int goodsId;
    public String goodsName;
    /**
     * goodsPrice is an int here, while ShopQuestionBankEntity and both exam-paper entities use
     * double. Copying a list price into this field needs a cast that drops any fraction, so 9.9
     * becomes 9.
     */
    public int goodsPrice;
    public String intro;
    public int majorId;
    public String majorName;
    public int questionNum;
    public int saleType;
    public TeacherInfoBean teacherInfo;
    /**
     * unitNum has the same int type as in ShopQuestionBankEntity and has no counterpart in the
     * exam-paper entities.
     */
    public int unitNum;

    public String getCoverKey() {
        return coverKey;
    }

    public String getDescription() {
        return description;
    }

    public int getEnrollment() {
        return enrollment;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public String getIntro() {
        return intro;
    }

    public int getMajorId() {
        return majorId;
    }

    public String getMajorName() {
        return majorName;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getSaleType() {
        return saleType;
    }

    public TeacherInfoBean getTeacherInfo() {
        return teacherInfo;
    }

    public int getUnitNum() {
        return unitNum;
    }

    public boolean isBuyFlag() {
        return buyFlag;
    }

    public void setBuyFlag(boolean buyFlag) {
        this.buyFlag = buyFlag;
    }

    public void setCoverKey(String coverKey) {
        this.coverKey = coverKey;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnrollment(int enrollment) {
        this.enrollment = enrollment;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMajorId(int majorId) {
        this.majorId = majorId;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public void setTeacherInfo(TeacherInfoBean teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public void setUnitNum(int unitNum) {
        this.unitNum = unitNum;
    }

    /**
     * Has the same four lecturer fields as ShopExamPagerDetailEntity.TeacherInfoBean but is a
     * distinct type, so values must be copied field by field to move between them.
     */
    public static class TeacherInfoBean {

        public String lecturerDefaultPic;
        public String lecturerHeadPic;
        public String lecturerName;
        public String lecturerPhone;

        public String getLecturerDefaultPic() {
            return lecturerDefaultPic;
        }

        public String getLecturerHeadPic() {
            return lecturerHeadPic;
        }

        public String getLecturerName() {
            return lecturerName;
        }

        public String getLecturerPhone() {
            return lecturerPhone;
        }

        public void setLecturerDefaultPic(String lecturerDefaultPic) {
            this.lecturerDefaultPic = lecturerDefaultPic;
        }

        public void setLecturerHeadPic(String lecturerHeadPic) {
            this.lecturerHeadPic = lecturerHeadPic;
        }

        public void setLecturerName(String lecturerName) {
            this.lecturerName = lecturerName;
        }

        public void setLecturerPhone(String lecturerPhone) {
            this.lecturerPhone = lecturerPhone;
        }
    }
}
