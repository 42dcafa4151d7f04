// Stand-in for the tsy share SDK (com.tsy.sdk.social.share_media.ShareWebMedia). No share reaches a
// platform, so the content is accepted and not kept.
package com.tsy.sdk.social.share_media;

import android.graphics.Bitmap;

/**
 * A web page link with title, description and thumbnail.
 */
public class ShareWebMedia implements IShareMedia {

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setWebPageUrl(String webPageUrl) {
    }

    public void setThumb(Bitmap thumb) {
    }
}
