/*
 * Holds one donation entry with the donor's avatar, name, amount, time, message and reply, stored
 * as plain fields with no logic.
 */
package com.telvinix.chronic.disease.ui.bean;

/**
 * 项目收到的一笔捐款；reply 是发起人的回复。
 */
public class ProjectRecordBean {
    private int id;
    private String headurl;
    private String nickname;
    /**
     * price is a String taken as sent, so formatting or summing amounts needs parsing.
     */
    private String price;
    private String createtime;
    private String content;
    /**
     * reply stays null when the source omits it, so display code should check it before showing a
     * reply.
     */
    private String reply;
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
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
