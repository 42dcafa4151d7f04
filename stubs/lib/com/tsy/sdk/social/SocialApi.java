// Stand-in for the tsy share SDK (com.tsy.sdk.social.SocialApi). Sharing is not rebuilt: doShare reaches no
// platform and answers the listener that the platform's app is not installed.
package com.tsy.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tsy.sdk.social.listener.ShareListener;
import com.tsy.sdk.social.share_media.IShareMedia;

/**
 * Entry point for sharing to WeChat, WeChat Moments, QQ and Weibo.
 */
public class SocialApi {

    private static SocialApi sSocialApi;

    private SocialApi() {
    }

    public static SocialApi get(Context context) {
        if (sSocialApi == null) {
            sSocialApi = new SocialApi();
        }
        return sSocialApi;
    }

    /**
     * No platform's app is present, so every share ends in onError saying which client is missing.
     */
    public void doShare(Activity activity, PlatformType platformType, IShareMedia shareMedia, ShareListener listener) {
        listener.onError(platformType, "未安装" + clientName(platformType) + "客户端");
    }

    /**
     * doShare opens no platform screen, so there is no result to take here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static String clientName(PlatformType platformType) {
        switch (platformType) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "微信";
            case QQ:
                return "QQ";
            default:
                return "微博";
        }
    }
}
