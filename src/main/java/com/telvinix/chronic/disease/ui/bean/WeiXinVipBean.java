/*
 * Holds the WeChat order response as a plain object. The outer class carries the status code, a
 * message and the payment payload, and DataBean carries the parameters that a client passes on to
 * start WeChat Pay. data stays null until set, so a caller reads it only after checking status.
 */
package com.telvinix.chronic.disease.ui.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 微信下单结果 {status, msg, data}；status 为 1 时 data 带调起微信支付所需的字段，整个交给 PayUtil.wxPay。
 */
public class WeiXinVipBean {
    private int status;
    private String msg;
    private DataBean data;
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
    public DataBean getData() {
        return data;
    }
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every parameter, timestamp included, is a String and is not changed here, so values reach
     * the payment call exactly as the server sent them.
     */
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * fastjson maps the JSON key "package" onto this field because package is a reserved word
         * in Java and cannot be used as a field name.
         */
        @JSONField(name = "package")
        private String packageValue;
        private String noncestr;
        private String timestamp;
        private String sign;
        public String getAppid() {
            return appid;
        }
        public void setAppid(String appid) {
            this.appid = appid;
        }
        public String getPartnerid() {
            return partnerid;
        }
        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }
        public String getPrepayid() {
            return prepayid;
        }
        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }
        public String getPackageValue() {
            return packageValue;
        }
        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }
        public String getNoncestr() {
            return noncestr;
        }
        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }
        public String getTimestamp() {
            return timestamp;
        }
        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
        public String getSign() {
            return sign;
        }
        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
