/*
 * Holds a phone and a price, both as Strings, so any masking or summing is left to callers.
 */
package com.telvinix.chronic.disease.ui.bean;

/**
 * 家庭互助捐款记录的一条。
 */
public class ThirdRaiseRecordBean {
    private String phone;
    private String price;
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
}
