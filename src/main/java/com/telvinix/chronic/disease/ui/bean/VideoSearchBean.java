package com.telvinix.chronic.disease.ui.bean;

/**
 * 搜索到的视频；type 为 "new" 时显示新标签。
 */
public class VideoSearchBean extends VideoContentBean {
}
