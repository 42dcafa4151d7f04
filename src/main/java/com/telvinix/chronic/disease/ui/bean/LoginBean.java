/*
 * Carries the user's credentials, identifiers and counters as plain fields with no checks, so
 * whatever the source sends, nulls included, is returned as is.
 */
package com.telvinix.chronic.disease.ui.bean;

/**
 * 登录与自动登录返回的用户信息；整体以 JSON 存在 "loginInfo" 里。endtime 为 "0" 表示不是会员。
 */
public class LoginBean {
    /**
     * token and accesstoken are two separate credentials, and RegisterBean carries the same two
     * fields under the same names.
     */
    private String token;
    private String accesstoken;
    /**
     * id is an int while user_id is a String, so the two identifiers cannot be compared or swapped
     * without conversion.
     */
    private int id;
    private int love_number;
    private int lovecount;
    /**
     * endtime is a String, so testing it against a marker value needs equals rather than ==.
     * Putting the literal first, as in "0".equals(endtime), also avoids a NullPointerException
     * when endtime was never set.
     */
    private String endtime;
    private String realname;
    private String user_id;
    private String headimgurl;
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
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getLove_number() {
        return love_number;
    }
    public void setLove_number(int love_number) {
        this.love_number = love_number;
    }
    public int getLovecount() {
        return lovecount;
    }
    public void setLovecount(int lovecount) {
        this.lovecount = lovecount;
    }
    public String getEndtime() {
        return endtime;
    }
    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
    public String getRealname() {
        return realname;
    }
    public void setRealname(String realname) {
        this.realname = realname;
    }
    public String getUser_id() {
        return user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public String getHeadimgurl() {
        return headimgurl;
    }
    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
