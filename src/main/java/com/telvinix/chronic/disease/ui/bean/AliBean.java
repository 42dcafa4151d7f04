/*
 * Plain holder for the Alipay order response. Unlike BaseResult, its success field is named
 * status, so the caller checks it before using data.
 */
package com.telvinix.chronic.disease.ui.bean;

/**
 * 支付宝下单结果 {status, msg, data}；status 为 1 时 data 是交给 PayUtil.payV2 的订单串。
 */
public class AliBean {
    private int status;
    private String msg;
    private String data;
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public String getData() {
        return data;
    }
    public void setData(String data) {
        this.data = data;
    }
}
