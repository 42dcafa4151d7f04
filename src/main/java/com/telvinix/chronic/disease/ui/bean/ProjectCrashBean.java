/*
 * Holds one withdrawal record as plain fields; nothing here checks or converts the values.
 */
package com.telvinix.chronic.disease.ui.bean;

/**
 * 项目提现记录；status 0 审核中，1 已通过，其它为未通过。
 */
public class ProjectCrashBean {
    private int id;
    /**
     * status defaults to 0 when never set, which falls in the first listed case, so a record whose
     * status is missing looks like one still under review.
     */
    private int status;
    /**
     * serial_number is a String, so leading zeros and letters in it stay intact.
     */
    private String serial_number;
    private String content;
    private String createtime;
    private String price;
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public String getSerial_number() {
        return serial_number;
    }
    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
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
}
