// Stand-in for the tsy share SDK (com.tsy.sdk.social.share_media.ShareTextImageMedia).
package com.tsy.sdk.social.share_media;

/**
 * Plain text (with an optional image in the real SDK; the app sends text only).
 */
public class ShareTextImageMedia implements IShareMedia {

    private String mText;

    public void setText(String text) {
        mText = text;
    }
}
