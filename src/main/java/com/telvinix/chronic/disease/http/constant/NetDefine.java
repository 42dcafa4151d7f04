/*
 * Constants for the HTTP layer: a logging flag, a placeholder app ID, action names, and a base URL
 * read from the chronic.api.url system property.
 */
package com.telvinix.chronic.disease.http.constant;

public class NetDefine {

    //是否开启log
    public static final boolean DEBUG = true;

    //微信切换配置APP_ID地址
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    //Base地址
    public static final String BaseUrl = System.getProperty("chronic.api.url", "http://api.example");
    //IM消息地址
    public static final String BaseImUrl = BaseUrl.replaceAll("/$", "") + "/upload/";
    //登录
    public static final String LOGIN_ACTION = "getorderlist";
    //获取订单列表
    public static final String GET_ORDER_ACTION = "getorder";

    /**
     * Action name for CC calls.
     */
    public static final String CC_ACTION  = "cc";

    //CC微信配置
    public static final int CC_TYPE = 17;


}
