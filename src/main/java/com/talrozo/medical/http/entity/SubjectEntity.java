/*
 * Gson-mapped subject with an id and a display name.
 */
package com.talrozo.medical.http.entity;

/**
 * 模考科目
 */
public class SubjectEntity {

    /**
     * A long id, unlike the int ids of the other entities here.
     */
    public long subjectId;
    public String subjectName;

    public long getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
