/*
 * Holds four page URL strings, one field per page, each read and written directly through its
 * getter and setter. Nothing here builds, validates or opens the URLs, so they are passed on
 * exactly as set. Any field left unset reads back as null.
 */
package com.talrozo.medical.http.entity;

/**
 * class: 获取Wap配置的实体类
 */
public class WapConfigEntity {

  /**
   * 机构介绍
   */
  public String companyIntroUrl;
  /**
   * 考试指南
   */
  public String examGuideUrl;
  /**
   * 隐私政策
   */
  public String privacyServiceUrl;
  /**
   * 用户协议
   */
  public String userContractUrl;

  public String getCompanyIntroUrl() {
    return companyIntroUrl;
  }

  public String getExamGuideUrl() {
    return examGuideUrl;
  }

  public String getPrivacyServiceUrl() {
    return privacyServiceUrl;
  }

  public String getUserContractUrl() {
    return userContractUrl;
  }

  public void setCompanyIntroUrl(String companyIntroUrl) {
    this.companyIntroUrl = companyIntroUrl;
  }

  public void setExamGuideUrl(String examGuideUrl) {
    this.examGuideUrl = examGuideUrl;
  }

  public void setPrivacyServiceUrl(String privacyServiceUrl) {
    this.privacyServiceUrl = privacyServiceUrl;
  }

  public void setUserContractUrl(String userContractUrl) {
    this.userContractUrl = userContractUrl;
  }
}
