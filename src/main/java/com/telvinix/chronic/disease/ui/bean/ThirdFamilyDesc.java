/*
 * Wraps one String returned unchanged, so any rendering or escaping is left to the caller.
 */
package com.telvinix.chronic.disease.ui.bean;

/**
 * 家庭互助说明；content 是 HTML。
 */
public class ThirdFamilyDesc {
    private String content;
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
}
