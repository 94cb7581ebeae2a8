// Replacement for the channel SDK's install-time helpers.
package com.zensavia.sdk.utils;

import android.content.Context;

public class SdkUtils {

    /**
     * First install time of this package, 0 where the package manager doesn't know it.
     */
    public static long getFirstInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Whole days from start to end.
     */
    public static int diffDays(long start, long end) {
        return (int) ((end - start) / (24L * 60 * 60 * 1000));
    }
}
