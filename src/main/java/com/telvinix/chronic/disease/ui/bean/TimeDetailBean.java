/*
 * Holds a finished project's title, text, three amounts and an image list as plain fields.
 */
package com.telvinix.chronic.disease.ui.bean;

import java.util.List;

/**
 * 已完成项目的详情。
 */
public class TimeDetailBean {
    private String title;
    private String content;
    /**
     * price, onprice and total are Strings, so comparing them needs parsing. For example, "1000"
     * and "1200" parse to 1000 and 1200, while an empty string makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String price;
    private String onprice;
    private String total;
    /**
     * picurl can be null as well as empty, so loops over it need a null check.
     */
    private List<String> picurl;
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getOnprice() {
        return onprice;
    }
    public void setOnprice(String onprice) {
        this.onprice = onprice;
    }
    public String getTotal() {
        return total;
    }
    public void setTotal(String total) {
        this.total = total;
    }
    public List<String> getPicurl() {
        return picurl;
    }
    public void setPicurl(List<String> picurl) {
        this.picurl = picurl;
    }
}
