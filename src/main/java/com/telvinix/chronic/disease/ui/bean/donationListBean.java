/*
 * Represents one row of the donation ranking as six String properties with plain getters and
 * setters. Nothing is parsed, so createtime and price keep whatever text the server sends. Any
 * field not present in the data stays null.
 */
package com.telvinix.chronic.disease.ui.bean;

/**
 * 捐款榜的一项。
 */
public class donationListBean {
    private String headurl;
    private String nickname;
    private String createtime;
    /**
     * Kept as text. Summing or comparing amounts means parsing this value first.
     */
    private String price;
    private String content;
    /**
     * Stays null until set, so a view that shows a reply has to handle null.
     */
    private String reply;
    public String getHeadurl() {
        return headurl;
    }
    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }
    public String getNickname() {
        return nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getCreatetime() {
        return createtime;
    }
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getReply() {
        return reply;
    }
    public void setReply(String reply) {
        this.reply = reply;
    }
}
