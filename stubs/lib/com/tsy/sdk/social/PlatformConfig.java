// Stand-in for the tsy share SDK (com.tsy.sdk.social.PlatformConfig). Sharing is not rebuilt: no platform
// is reached, so the app keys are accepted and not used.
package com.tsy.sdk.social;

/**
 * App keys of the share platforms.
 */
public class PlatformConfig {

    public static void setWeixin(String appId) {
    }

    public static void setQQ(String appId) {
    }

    public static void setSinaWB(String appKey) {
    }
}
