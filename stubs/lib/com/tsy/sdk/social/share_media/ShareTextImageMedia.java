// Stand-in for the tsy share SDK (com.tsy.sdk.social.share_media.ShareTextImageMedia). No share reaches a
// platform, so the text is accepted and not kept.
package com.tsy.sdk.social.share_media;

/**
 * Plain text (with an optional image in the real SDK; the app sends text only).
 */
public class ShareTextImageMedia implements IShareMedia {

    public void setText(String text) {
    }
}
