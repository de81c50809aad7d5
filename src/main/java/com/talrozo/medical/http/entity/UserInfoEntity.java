/*
 * Gson-mapped user record with public fields and getters; it has no setters.
 */
package com.talrozo.medical.http.entity;

/**
 * class: 用户信息实体类（登录、注册、个人中心共用）
 */
public class UserInfoEntity {

    /**
     * 用户ID
     */
    public int userId;
    /**
     * 昵称
     */
    public String userName;
    /**
     * 手机号
     */
    public String phone;
    /**
     * 登录凭证，只在登录接口返回
     */
    public String token;
    /**
     * 头像地址
     */
    public String avatarUrl;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Outside the login answer this is null, so copying it over a saved token would erase that
     * token.
     */
    public String getToken() {
        return token;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
