/*
 * Holds one submitted feedback item and its reply: content, creation and update times, feedback
 * and user ids, picture URLs, reply content, reply time, replier name and a replied flag. All
 * fields are public, with getters and setters that pass values through. Times stay as strings.
 */
package com.talrozo.medical.http.entity;

public class FeedbackRecordEntity {
    public String content;
    public String createTime;
    public int feedBackId;
    /**
     * A single String, unlike the List used by FeedbackSubmitEntity for outgoing pictures;
     * splitting it into separate URLs is left to callers.
     */
    public String picUrls;
    public String replyContent;
    /**
     * Read through isReplyFlag and stored apart from the reply fields, so a false flag does not
     * clear replyContent or replyTime.
     */
    public boolean replyFlag;
    public String replyTime;
    public String replyUserName;
    public String updateTime;
    public int userId;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFeedBackId() {
        return feedBackId;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isReplyFlag() {
        return replyFlag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFeedBackId(int feedBackId) {
        this.feedBackId = feedBackId;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyFlag(boolean replyFlag) {
        this.replyFlag = replyFlag;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
