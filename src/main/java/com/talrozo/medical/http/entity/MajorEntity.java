/*
 * Models a major as a tree node: each entry carries an id, a name and a type code and may hold
 * child majors of the same class, while title and spread add grouping display state.
 */
package com.talrozo.medical.http.entity;

import java.util.List;

/**
 * Describe:专业
 */
public class MajorEntity {

    /**
     * A recursive list of the same type; a node whose list is null or empty has no children, so
     * code walking the tree must handle both cases.
     */
    public List<MajorEntity> childList;
    public int majorId;
    public String majorName;
    public int majorType;
    public String title; // 分组标题
    public boolean spread; // 分组是否展开

    public List<MajorEntity> getChildList() {
        return childList;
    }

    public int getMajorId() {
        return majorId;
    }

    public String getMajorName() {
        return majorName;
    }

    public int getMajorType() {
        return majorType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSpread() {
        return spread;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSpread(boolean spread) {
        this.spread = spread;
    }

    public void setChildList(List<MajorEntity> childList) {
        this.childList = childList;
    }

    public void setMajorId(int majorId) {
        this.majorId = majorId;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setMajorType(int majorType) {
        this.majorType = majorType;
    }
}
