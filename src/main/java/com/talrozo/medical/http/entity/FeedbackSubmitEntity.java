/*
 * Packs feedback content and a list of picture URLs, set once by the constructor, which keeps the
 * given list reference.
 */
package com.talrozo.medical.http.entity;

import java.util.List;

public class FeedbackSubmitEntity {
    public String content;
    public List<String> picUrlList;

    public FeedbackSubmitEntity(String content, List<String> picUrlList) {
        this.content = content;
        this.picUrlList = picUrlList;
    }
}
