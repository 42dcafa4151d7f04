// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.openapi.IWXAPI). Billing is not rebuilt.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Connection to the WeChat app.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
