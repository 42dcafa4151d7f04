/*
 * Holds only a state code and a message; when absent, state reads 0 and msg reads null, since
 * nothing sets defaults.
 */
package com.telvinix.chronic.disease.ui.bean;

/**
 * 发起筹款的提交结果。
 */
public class RaiseInfoBean {
    private int state;
    private String msg;
    public int getState() {
        return state;
    }
    public void setState(int state) {
        this.state = state;
    }
    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
