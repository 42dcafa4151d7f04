/*
 * Holds one video's id, cover image, title, text and video address as plain fields.
 */
package com.telvinix.chronic.disease.ui.bean;

/**
 * 家庭互助页顶部的视频。
 */
public class ThirdVideoBean {
    private int id;
    private String image;
    private String title;
    private String content;
    /**
     * videourl and image are Strings taken as sent, and nothing checks their form, so a player or
     * image loader must handle null or incomplete values.
     */
    private String videourl;
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getImage() {
        return image;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getVideourl() {
        return videourl;
    }
    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
}
