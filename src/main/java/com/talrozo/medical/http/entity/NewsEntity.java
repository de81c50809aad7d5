/*
 * Holds one news item: id, title, intro, author, keywords, creation time, view count, a picture
 * key, a content URL, and top and recommend flags. Every field is public with a getter and setter,
 * and nothing here computes or formats any value.
 */
package com.talrozo.medical.http.entity;

/**
 * Describe:新闻
 */
public class NewsEntity {

    /**
     * This flag and topFlag both default to false and are independent, so an item can carry both
     * at once.
     */
    public boolean recommendFlag;
    public String newsContentUrl;
    /**
     * A plain int with no increment method; within this class it changes only through setViewNum
     * or a direct write to the field.
     */
    public int viewNum;
    public String author;
    public String createTime;
    public boolean topFlag;
    public String intro;
    public String keywords;
    public int newsId;
    /**
     * Held as a key, separate from the newsContentUrl field; this class does not turn it into an
     * address.
     */
    public String newsPicKey;
    public String newsTitle;

    public String getAuthor() {
        return author;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIntro() {
        return intro;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getNewsContentUrl() {
        return newsContentUrl;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getNewsPicKey() {
        return newsPicKey;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public int getViewNum() {
        return viewNum;
    }

    public boolean isRecommendFlag() {
        return recommendFlag;
    }

    public boolean isTopFlag() {
        return topFlag;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setNewsContentUrl(String newsContentUrl) {
        this.newsContentUrl = newsContentUrl;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setNewsPicKey(String newsPicKey) {
        this.newsPicKey = newsPicKey;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setRecommendFlag(boolean recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public void setTopFlag(boolean topFlag) {
        this.topFlag = topFlag;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }
}
