/*
 * Pairs a numeric news type with its name as a plain holder with getters and setters.
 */
package com.talrozo.medical.http.entity;

/**
 * Describe:新闻分类
 */
public class NewsCategoryEntity {

    public int newsType;
    public String newsTypeName;

    public int getNewsType() {
        return newsType;
    }

    public String getNewsTypeName() {
        return newsTypeName;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public void setNewsTypeName(String newsTypeName) {
        this.newsTypeName = newsTypeName;
    }
}
