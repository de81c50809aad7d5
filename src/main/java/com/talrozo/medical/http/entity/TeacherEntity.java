/*
 * Plain holder for three string fields about a teacher, each with a direct getter and setter and
 * no checking; any field never set reads back as null.
 */
package com.talrozo.medical.http.entity;

public class TeacherEntity {

  public String headKeyUrl;
  public String photoKey;
  public String stageName;

  public String getHeadKeyUrl() {
    return headKeyUrl;
  }

  public String getPhotoKey() {
    return photoKey;
  }

  public String getStageName() {
    return stageName;
  }

  public void setHeadKeyUrl(String headKeyUrl) {
    this.headKeyUrl = headKeyUrl;
  }

  public void setPhotoKey(String photoKey) {
    this.photoKey = photoKey;
  }

  public void setStageName(String stageName) {
    this.stageName = stageName;
  }
}
