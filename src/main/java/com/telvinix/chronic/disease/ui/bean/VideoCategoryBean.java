/*
 * Holds one category's id, name, image, flag and description. It is Serializable with a fixed
 * serialVersionUID, so it can be stored or passed whole.
 */
package com.telvinix.chronic.disease.ui.bean;

import java.io.Serializable;

/**
 * 视频分类；hot 为 2 时显示热门角标。也以 JSON 存在 "huajiankang" 里。
 */
public class VideoCategoryBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String name;
    private String picurl;
    /**
     * hot is an int, so a missing value reads as 0 and turns no badge on.
     */
    private int hot;
    private String desc;
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPicurl() {
        return picurl;
    }
    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
    public int getHot() {
        return hot;
    }
    public void setHot(int hot) {
        this.hot = hot;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
}
