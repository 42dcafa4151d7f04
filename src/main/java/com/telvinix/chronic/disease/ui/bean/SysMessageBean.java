/*
 * Holds one system message as plain fields: time, title, text, an int flag and an optional image
 * address.
 */
package com.telvinix.chronic.disease.ui.bean;

/**
 * 系统消息；type1 为 1 时带图片 picurl。
 */
public class SysMessageBean {
    private String createtime;
    private String title;
    private String desc;
    /**
     * type1 is an int, so an absent flag reads as 0. picurl can still be null when type1 is 1,
     * because nothing ties the two fields together.
     */
    private int type1;
    private String picurl;
    public String getCreatetime() {
        return createtime;
    }
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public int getType1() {
        return type1;
    }
    public void setType1(int type1) {
        this.type1 = type1;
    }
    public String getPicurl() {
        return picurl;
    }
    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
