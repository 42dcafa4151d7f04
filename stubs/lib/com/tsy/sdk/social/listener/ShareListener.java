// Stand-in for the tsy share SDK (com.tsy.sdk.social.listener.ShareListener).
package com.tsy.sdk.social.listener;

import com.tsy.sdk.social.PlatformType;

/**
 * Outcome of a share.
 */
public interface ShareListener {

    void onComplete(PlatformType platform_type);

    void onError(PlatformType platform_type, String err);

    void onCancel(PlatformType platform_type);
}
