/*
 * Holds the same token and accesstoken pair as LoginBean and nothing else, so id and profile
 * fields are not available from this bean.
 */
package com.telvinix.chronic.disease.ui.bean;

/**
 * 注册返回的登录凭证。
 */
public class RegisterBean {
    private String token;
    private String accesstoken;
    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getAccesstoken() {
        return accesstoken;
    }
    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }
}
