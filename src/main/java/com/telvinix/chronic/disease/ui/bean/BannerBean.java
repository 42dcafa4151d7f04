/*
 * Plain data holder whose property names match the keys of a banner list item, so binding fills
 * id, link, picurl, status and record by name. It has the same fields as DetailBean.BannerBean
 * apart from createtime, so copying from that type carries every field across except createtime.
 */
package com.telvinix.chronic.disease.ui.bean;

/**
 * 轮播图一页（api/index/banner、api/User/lunbo 的列表项；详情页由 DetailBean.BannerBean 转来）。
 */
public class BannerBean {
    private int id;
    private String link;
    private String picurl;
    private int status;
    private String record;
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getLink() {
        return link;
    }
    public void setLink(String link) {
        this.link = link;
    }
    public String getPicurl() {
        return picurl;
    }
    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public String getRecord() {
        return record;
    }
    public void setRecord(String record) {
        this.record = record;
    }
}
