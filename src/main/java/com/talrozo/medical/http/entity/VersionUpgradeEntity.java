/*
 * Plain holder for version upgrade data: current and new version strings, an update type code, a
 * file size, a date, a description and a URL. Each getter and setter reads or writes its field
 * directly with no checking. Fields never set keep Java defaults, 0 for the ints and null for the
 * strings.
 */
package com.talrozo.medical.http.entity;

public class VersionUpgradeEntity {

  /**
   * The meaning of each update type value is not defined here; callers interpret the number.
   */
  public int    appUserUpdateType;
  public String currentVersionNo;
  public int    newVersionFileSize;
  public String newVersionNo;
  /**
   * Kept as a raw string; nothing here parses it or checks its format.
   */
  public String updateDate;
  public String updateDesc;
  public String updateUrl;

  public int getAppUserUpdateType() {
    return appUserUpdateType;
  }

  public String getCurrentVersionNo() {
    return currentVersionNo;
  }

  public int getNewVersionFileSize() {
    return newVersionFileSize;
  }

  public String getNewVersionNo() {
    return newVersionNo;
  }

  public String getUpdateDate() {
    return updateDate;
  }

  public String getUpdateDesc() {
    return updateDesc;
  }

  public String getUpdateUrl() {
    return updateUrl;
  }

  public void setAppUserUpdateType(int appUserUpdateType) {
    this.appUserUpdateType = appUserUpdateType;
  }

  public void setCurrentVersionNo(String currentVersionNo) {
    this.currentVersionNo = currentVersionNo;
  }

  public void setNewVersionFileSize(int newVersionFileSize) {
    this.newVersionFileSize = newVersionFileSize;
  }

  public void setNewVersionNo(String newVersionNo) {
    this.newVersionNo = newVersionNo;
  }

  public void setUpdateDate(String updateDate) {
    this.updateDate = updateDate;
  }

  public void setUpdateDesc(String updateDesc) {
    this.updateDesc = updateDesc;
  }

  public void setUpdateUrl(String updateUrl) {
    this.updateUrl = updateUrl;
  }
}
