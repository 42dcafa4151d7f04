/*
 * Holds the profile fields as plain Strings with no checks or formatting.
 */
package com.telvinix.chronic.disease.ui.bean;

/**
 * 个人资料；headimgurl 只是服务器上的文件名。
 */
public class UserInfoBean {
    /**
     * headimgurl holds only a file name, so a base address has to be joined to it before an image
     * loader can fetch it.
     */
    private String headimgurl;
    private String phone;
    /**
     * idcard is a String, so leading zeros and non-digit characters survive; no format check
     * happens here.
     */
    private String idcard;
    private String realname;
    private String address;
    public String getHeadimgurl() {
        return headimgurl;
    }
    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getIdcard() {
        return idcard;
    }
    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
    public String getRealname() {
        return realname;
    }
    public void setRealname(String realname) {
        this.realname = realname;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
}
