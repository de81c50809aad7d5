/*
 * Groups a label name with a list of CourseLookRecordEntity items; the getter returns and the
 * setter stores the same list reference, and the list is null until set.
 */
package com.talrozo.medical.http.entity;

import java.util.List;

public class CourseLookRecordLabelEntity {
    public String labelName;
    public List<CourseLookRecordEntity> recordList;

    public String getLabelName() {
        return labelName;
    }

    public List<CourseLookRecordEntity> getRecordList() {
        return recordList;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setRecordList(List<CourseLookRecordEntity> recordList) {
        this.recordList = recordList;
    }
}
