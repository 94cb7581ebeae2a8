// Stand-in for the channel SDK's log helper: writes to the Android log.
package com.zensavia.sdk.utils;

import android.util.Log;

public class SdkLogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void printStackTrace(Throwable t) {
        Log.e("SdkLogUtils", Log.getStackTraceString(t));
    }
}
