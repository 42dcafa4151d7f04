package com.telvinix.chronic.disease.ui.bean;

import java.util.List;

/**
 * One group of JiuProjectBean entries under a createtime string; isItemExpand is an int flag, not
 * a boolean.
 */
public class TimeBean {
    private String createtime;
    private int isItemExpand;
    /**
     * Stays null until setListChild is called.
     */
    private List<JiuProjectBean> listChild;
    public List<JiuProjectBean> getListChild() {
        return listChild;
    }
    public void setListChild(List<JiuProjectBean> listChild) {
        this.listChild = listChild;
    }
    public String getCreatetime() {
        return createtime;
    }
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
    public int getIsItemExpand() {
        return isItemExpand;
    }
    public void setIsItemExpand(int isItemExpand) {
        this.isItemExpand = isItemExpand;
    }
}
