/*
 * Generic envelope that a JSON response binds to, with the payload typed by T. HttpResultFunc
 * reads state and either returns data or throws with msg.
 */
package com.telvinix.chronic.disease.http.base;

/**
 * 接口返回的外层结构 {state, msg, data}；state 为 1 表示成功。
 */
public class BaseResult<T> {
    private int state;
    private String msg;
    /**
     * Left null when the response has no data key.
     */
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
