/*
 * Holds the SSL switch and relative storage paths; PATH_ERRORLOG is derived by appending the file
 * name to PATH_LOG, giving "/log/crash.log".
 */
package com.telvinix.chronic.disease.http.constant;

public class CacheConstant {

    //是否连接代码
    public static final boolean SSL_CONNECT = false;
    //SSL证书
    public static final String SSL_VER = "keys.cer";

    //数据库保存
    public static final String PATH_DATABASE = "/db";
    //log日志
    public static final String PATH_LOG = "/log/";
    //紧接着上面的log日志,补充crash文件名
    public static final String PATH_ERRORLOG = PATH_LOG + "crash.log";
    //缓存图片
    public static final String IMAGE_PATH = "/cache/img/";
    //缓存下载的文件
    public static final String FILE_PATH = "/cache/file/";
}
