/*
 * Bundles a record id, a question id, a list of correction titles and a description, all set only
 * through the constructor, which stores the list reference as given.
 */
package com.talrozo.medical.http.entity;

import java.util.List;

public class CorrectSubmitEntity {
    public long recordId;
    public long questionId;
    public List<String> correctTitleList;
    public String description;

    public CorrectSubmitEntity(long recordId, long questionId, List<String> correctTitleList, String description) {
        this.recordId = recordId;
        this.questionId = questionId;
        this.correctTitleList = correctTitleList;
        this.description = description;
    }
}
