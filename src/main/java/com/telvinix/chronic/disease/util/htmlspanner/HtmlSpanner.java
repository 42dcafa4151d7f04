/*
 * Turns an HTML string into a Spannable. fromHtml parses with android.text.Html, using the call
 * that fits the platform level, then trims whitespace in place on the same builder if the flag is
 * set. The flag is read on each fromHtml call, so set it before parsing.
 */
package com.telvinix.chronic.disease.util.htmlspanner;

import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

/**
 * 把 HTML 转成可直接给 TextView 显示的 Spannable，解析交给 android.text.Html
 */
public class HtmlSpanner {

    private boolean stripExtraWhiteSpace = false;

    public HtmlSpanner() {
    }

    /**
     * 为 true 时去掉首尾的空白，并把连续的空行压成一个
     */
    public void setStripExtraWhiteSpace(boolean stripExtraWhiteSpace) {
        this.stripExtraWhiteSpace = stripExtraWhiteSpace;
    }

    /**
     * 解析 HTML，null 当作空串
     */
    @SuppressWarnings("deprecation")
    public Spannable fromHtml(String html) {
        if (html == null) {
            html = "";
        }
        SpannableStringBuilder builder;
        // From Android N the one-argument fromHtml is deprecated. FROM_HTML_MODE_LEGACY keeps the
        // older block spacing, so both branches render alike.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            builder = new SpannableStringBuilder(Html.fromHtml(html));
        }
        if (stripExtraWhiteSpace) {
            strip(builder);
        }
        return builder;
    }

    private void strip(SpannableStringBuilder builder) {
        // Deleting through the builder, rather than building a new string, keeps the spans on the
        // remaining text attached.
        while (builder.length() > 0 && Character.isWhitespace(builder.charAt(0))) {
            builder.delete(0, 1);
        }
        while (builder.length() > 0 && Character.isWhitespace(builder.charAt(builder.length() - 1))) {
            builder.delete(builder.length() - 1, builder.length());
        }
        // 超过两个的连续换行只保留两个
        int newlines = 0;
        int i = 0;
        // newlines counts the current run of '\n'. Any other character resets it, so only
        // consecutive newlines are capped.
        while (i < builder.length()) {
            if (builder.charAt(i) == '\n') {
                newlines++;
                // Example: "a\n\n\n\nb" counts 1, 2, 3, 4, and the third and fourth are deleted,
                // leaving "a\n\nb". i is not advanced after a delete because the next character
                // has shifted into position i.
                if (newlines > 2) {
                    builder.delete(i, i + 1);
                    continue;
                }
            } else {
                newlines = 0;
            }
            i++;
        }
    }
}
