/*
 * Holds one help-center category: a type name plus its list of help entries, each entry carrying
 * an id, a type code, a title and a detail URL as public fields with matching getters and setters.
 */
package com.talrozo.medical.http.entity;

import java.util.List;

/**
 * Describe:帮助中心实体
 */
public class HelpEntity {

    /**
     * Null until set; getHelpList returns this same list reference, so a caller that changes the
     * returned list changes this entity.
     */
    public List<HelpListBean> helpList;
    public String typeName;

    public List<HelpListBean> getHelpList() {
        return helpList;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setHelpList(List<HelpListBean> helpList) {
        this.helpList = helpList;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * One element of helpList; being static, it can be created without an enclosing HelpEntity.
     */
    public static class HelpListBean {

        public String detailUrl;
        public int helpType;
        public int id;
        public String title;

        public String getDetailUrl() {
            return detailUrl;
        }

        public int getHelpType() {
            return helpType;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public void setHelpType(int helpType) {
            this.helpType = helpType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
