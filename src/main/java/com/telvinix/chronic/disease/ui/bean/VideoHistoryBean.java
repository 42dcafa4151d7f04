/*
 * Extends VideoContentBean with one extra int, vid, which is read and written through a plain
 * getter and setter pair.
 */
package com.telvinix.chronic.disease.ui.bean;

/**
 * 观看记录；id 是记录本身的 id，vid 是视频 id。
 */
public class VideoHistoryBean extends VideoContentBean {
    private int vid;
    public int getVid() {
        return vid;
    }
    public void setVid(int vid) {
        this.vid = vid;
    }
}
