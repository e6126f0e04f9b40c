/*
 * Shared strings: YES ("ok") is the success value Platform.check returns, and CALLBACK is the line
 * it looks for in a file.
 */
package com.umeng.util;

public class Constants {

    public static final String YES = "ok";

    /**
     * This is matched as a plain substring, so the same call written with other spacing or
     * argument names does not match.
     */
    public static final String CALLBACK = "UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);";

    public static final String pkName = "";

    public static final String UMQQACTIVITY = "com.umeng.qq.tencent.AuthActivity";
    public static final String QQACTIVITY = "com.tencent.tauth.AuthActivit";

    public final static String IP = "ip";
    public static final String NAME = "name";
    public static final String MAC = "mac";
    public static String PARAMS_STATS_TYPE = "stats_type";
    public static String PARAMS_STATS_BUTTON = "button";
    public static String PARAMS_STATS_SATISFY = "satisfy";
    public static String PARAMS_STATS_CONTEXT = "context";

}
