/*
 * Holds the detail view of one exam-paper product: purchase flag, cover key, description and intro
 * text, enrollment, exam type, goods id, name and price, major, question count, sale type, subject
 * and a nested TeacherInfoBean. Fields are public and mirrored by getters and setters with no
 * checks or derived values. It carries every field of ShopExamPagerEntity with the same types,
 * plus description, majorId, majorName, subjectName and teacherInfo, but the two classes share no
 * supertype.
 */
package com.talrozo.medical.http.entity;

/**
 * @Describe 商城数据集entity
 */

public class ShopExamPagerDetailEntity {

    public boolean buyFlag;
    public String coverKey;
    public String description;
    public int enrollment;
    /**
     * examinationType and saleType are bare ints with no constants declared here, so valid values
     * are fixed only by the code that sets and reads them.
     */
    public int examinationType;
    public int goodsId;
    public String goodsName;
    /**
     * Stored as a double, matching ShopExamPagerEntity, whereas ShopQuestionBankDetailEntity keeps
     * its price as an int.
     */
    public double goodsPrice;
    public String intro;
    public int majorId;
    public String majorName;
    public int questionNum;
    public int saleType;
    public String subjectName;
    /**
     * This is null until filled, and getTeacherInfo returns the reference as held.
     */
    public TeacherInfoBean teacherInfo;

    public String getCoverKey() {
        return coverKey;
    }

    public String getDescription() {
        return description;
    }

    public int getEnrollment() {
        return enrollment;
    }

    public int getExaminationType() {
        return examinationType;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getGoodsPrice() {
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

    public String getSubjectName() {
        return subjectName;
    }

    public TeacherInfoBean getTeacherInfo() {
        return teacherInfo;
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

    public void setExaminationType(int examinationType) {
        this.examinationType = examinationType;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(double goodsPrice) {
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

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTeacherInfo(TeacherInfoBean teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    /**
     * Holds the lecturer's name, phone and two picture fields. It is a separate type from
     * ShopQuestionBankDetailEntity.TeacherInfoBean despite having identical fields, so an instance
     * of one cannot be used where the other is expected without copying field by field.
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
