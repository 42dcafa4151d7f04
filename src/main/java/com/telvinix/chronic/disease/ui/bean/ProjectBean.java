/*
 * Holds one project's id, text, money amounts, creation time and status as plain fields. Because
 * it is Serializable with a fixed serialVersionUID, an instance can be passed or stored whole and
 * still be read after fields are added.
 */
package com.telvinix.chronic.disease.ui.bean;

import java.io.Serializable;

/**
 * 筹款项目（extra "bean"）。status: 0 审核中, 1 正在发布中, 2 审核失败, 3 项目暂停, 4 发布中, 5/6 已结束。
 */
public class ProjectBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String title;
    private String content;
    /**
     * price, onprice and putforward are all Strings, so any ratio or difference between them needs
     * parsing first. For example, "500" and "2000" parse to 500.0 and 2000.0, a ratio of 0.25. A
     * null price makes Double.parseDouble throw NullPointerException, and an empty one makes it
     * throw NumberFormatException.
     */
    private String price;
    private String onprice;
    private String putforward;
    private String createtime;
    /**
     * status is an int, so a missing value reads as 0 and looks the same as a status that really
     * was 0.
     */
    private int status;
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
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
    public String getPutforward() {
        return putforward;
    }
    public void setPutforward(String putforward) {
        this.putforward = putforward;
    }
    public String getCreatetime() {
        return createtime;
    }
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
}
