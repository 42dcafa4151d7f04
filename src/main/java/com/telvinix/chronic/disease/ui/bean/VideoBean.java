/*
 * Carries the fields a player screen needs as one Serializable object. The fixed serialVersionUID
 * lets it travel whole and still be read after fields are added.
 */
package com.telvinix.chronic.disease.ui.bean;

import java.io.Serializable;

/**
 * 交给播放页的视频（extra "bean"），由各列表项拼出，不从 JSON 解析。
 */
public class VideoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String content;
    /**
     * Source beans name their addresses differently (videourl, picurl, image). Whoever builds this
     * bean must therefore map the right source field into url and coverUrl.
     */
    private String url;
    private String coverUrl;
    private int id;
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
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getCoverUrl() {
        return coverUrl;
    }
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
}
