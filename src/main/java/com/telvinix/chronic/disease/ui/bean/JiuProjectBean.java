/*
 * Holds the id, type and title of one finished project as a Serializable object. Its fixed
 * serialVersionUID lets stored or passed copies still deserialize after fields are added; the new
 * fields take their Java defaults.
 */
package com.telvinix.chronic.disease.ui.bean;

import java.io.Serializable;

/**
 * 已完成项目列表的一项（extra "bean"）。
 */
public class JiuProjectBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private int type;
    private String title;
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
