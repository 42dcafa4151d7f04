// Stand-in for the tsy share SDK (com.tsy.sdk.social.share_media.IShareMedia).
package com.tsy.sdk.social.share_media;

/**
 * Content handed to SocialApi.doShare.
 */
public interface IShareMedia {
}
