/*
 * Holds one progress entry as plain fields with no logic: each getter returns the stored value and
 * each setter overwrites it, so a null or empty value from the source passes through unchanged.
 */
package com.telvinix.chronic.disease.ui.bean;

import java.util.List;

/**
 * 治疗及善款使用进展的一条；type 为 2 是提现。
 */
public class DynamicListBean {
    /**
     * picurl and pic are two separate image lists, and nothing here keeps them the same length, so
     * code that pairs them by index must check both sizes.
     */
    private List<String> picurl;
    private List<String> pic;
    private int type;
    private String content;
    private String a_name;
    /**
     * price is a String, so any sum or comparison must parse it first and handle a null or
     * non-numeric value.
     */
    private String price;
    private String createtime;
    private String title;
    public List<String> getPicurl() {
        return picurl;
    }
    public void setPicurl(List<String> picurl) {
        this.picurl = picurl;
    }
    public List<String> getPic() {
        return pic;
    }
    public void setPic(List<String> pic) {
        this.pic = pic;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getA_name() {
        return a_name;
    }
    public void setA_name(String a_name) {
        this.a_name = a_name;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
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
}
