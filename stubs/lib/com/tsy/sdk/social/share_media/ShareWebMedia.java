// Stand-in for the tsy share SDK (com.tsy.sdk.social.share_media.ShareWebMedia).
package com.tsy.sdk.social.share_media;

import android.graphics.Bitmap;

/**
 * A web page link with title, description and thumbnail.
 */
public class ShareWebMedia implements IShareMedia {

    private String mTitle;
    private String mDescription;
    private String mWebPageUrl;
    private Bitmap mThumb;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setWebPageUrl(String webPageUrl) {
        mWebPageUrl = webPageUrl;
    }

    public void setThumb(Bitmap thumb) {
        mThumb = thumb;
    }
}
