/*
 * Maps the wallet response into nested plain objects. Wallet carries the state code and the Date
 * payload. Date carries the balance text and a list of TuijianBean entries, each with a phone, a
 * creation time string and an int viptype. Nothing is parsed or checked here: values arrive
 * exactly as the JSON mapper sets them, and any field never set stays null or 0.
 */
package com.telvinix.chronic.disease.ui.bean;

import java.util.List;

/**
 * 钱包 api/User/mybag 的整个响应 {state, date:{balance, tuijian:[...]}}。
 */
public class Wallet {
    private int state;
    /**
     * This is the nested Date class below, not java.util.Date, which is not imported.
     */
    private Date date;
    public int getState() {
        return state;
    }
    public void setState(int state) {
        this.state = state;
    }
    public Date getDate() {
        return date;
    }
    public void setDate(Date date) {
        this.date = date;
    }

    public static class Date {
        private String balance;
        /**
         * Stays null until the setter is called. The getter hands back the same list reference
         * that was set.
         */
        private List<TuijianBean> tuijian;
        public String getBalance() {
            return balance;
        }
        public void setBalance(String balance) {
            this.balance = balance;
        }
        public List<TuijianBean> getTuijian() {
            return tuijian;
        }
        public void setTuijian(List<TuijianBean> tuijian) {
            this.tuijian = tuijian;
        }

        /**
         * Both time and phone are kept as the raw strings from the response, so sorting or
         * formatting them is up to the caller.
         */
        public static class TuijianBean {
            private String phone;
            private String createtime;
            private int viptype;
            public String getPhone() {
                return phone;
            }
            public void setPhone(String phone) {
                this.phone = phone;
            }
            public String getCreatetime() {
                return createtime;
            }
            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }
            public int getViptype() {
                return viptype;
            }
            public void setViptype(int viptype) {
                this.viptype = viptype;
            }
        }
    }
}
