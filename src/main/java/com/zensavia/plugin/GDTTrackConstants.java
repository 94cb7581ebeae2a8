/*
 * Static settings shared by the tracking classes: app id, secret key, control switch, day limit
 * and the current report flag, all of which can be overwritten at runtime.
 */
package com.zensavia.plugin;

import com.zensavia.sdk.utils.SdkLogUtils;

public class GDTTrackConstants {

    public static String SDK_NAME_GDT = "gdttrack";

    public static String GDTTRACK_APP_ID = "";
    public static String GDTTRACK_APP_SECRETKEY = "";

    //是否控制游戏上报追踪数据
    public static boolean GDTTRACK_CONTROL_REPORT = false;
    //上报追踪数据的最大天数,默认8天
    public static int GDTTRACK_CONTROL_REPORT_DAYS = 8;

    // 是否需要上报到 gdttrack
    public static boolean NEED_REPORT_GDTTRACK = false;

    /**
     * Logs the id in full, but the key only as three asterisks when set, or as nothing when it is
     * null or empty.
     */
    public static void paramsToString(String LOG_TAG){

        //密钥不输出到日志
        SdkLogUtils.i(LOG_TAG, "params: GDTTRACK_APP_ID = " + GDTTRACK_APP_ID + " GDTTRACK_APP_SECRETKEY = "
                + (GDTTRACK_APP_SECRETKEY == null || GDTTRACK_APP_SECRETKEY.isEmpty() ? "" : "***") );
    }

}
