/*
 * Pairs a state code with a String data field. data is taken as sent, so check it for null or bad
 * form before using it.
 */
package com.telvinix.chronic.disease.ui.bean;

/**
 * 项目分享链接；data 是分享的网址。
 */
public class ShareDetailBean {
    private int state;
    private String data;
    public int getState() {
        return state;
    }
    public void setState(int state) {
        this.state = state;
    }
    public String getData() {
        return data;
    }
    public void setData(String data) {
        this.data = data;
    }
}
