// Stand-in for the tsy share SDK (com.tsy.sdk.social.PlatformType). Only the platforms the app shares to.
package com.tsy.sdk.social;

/**
 * Platforms a share can go to.
 */
public enum PlatformType {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA_WB
}
