/*
 * Defines the string keys under which login state and user data are stored in SharedPreferences;
 * each constant's value is the literal key written to the preference file.
 */
package com.telvinix.chronic.disease.util.shares;

/**
 * SharedPreferences存储数据对应的键值 {@link PreferenceKey}
 */
public class PreferenceKey {
    /**
     * SP保存是否退出 type：Boolean
     */
    public static final String isExitLogin = "isExitLogin";
    /**
     * SP保存用户信息 type：String
     */
    public static final String loginInfo = "loginInfo";
    /**
     * SP保存用户uid type：String
     */
    public static final String uid = "uid";

    /**
     * SP保存用户token type：String
     */
    public static final String token = "token";

    /**
     * 最后一次登录类型
     */
    public static final String LOGIN_PAGE="LOGIN_PAGE";
    /**
     * accesstoken type：String
     */
    public static final String accesstoken = "accesstoken";
    /**
     * phone type：String
     */
    public static final String phone = "phone";
    /**
     * 判断是否是第一次登陆
     */
    public static final String isfirstLogin = "isfirstLogin";
    /**
     * 判断是否是通过华健康登录
     */
    public static final String huajiankang = "huajiankang";
    /**
     * The key string is lowercase, unlike the constant name; changing the value orphans entries
     * already saved under the old key.
     */
    public static final String isUnGrade = "isungrade";
}
