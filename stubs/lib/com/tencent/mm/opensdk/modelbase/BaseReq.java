// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.modelbase.BaseReq).
package com.tencent.mm.opensdk.modelbase;

/**
 * A request sent to the WeChat app.
 */
public abstract class BaseReq {
}
