/*
 * Holds one membership price option as two plain properties. price stays a String, so any number
 * formatting or arithmetic on it happens in the caller.
 */
package com.telvinix.chronic.disease.ui.bean;

/**
 * 会员价格；type 为 1 是包年，其它是包月。
 */
public class VipTypeBean {
    private int type;
    private String price;
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
}
