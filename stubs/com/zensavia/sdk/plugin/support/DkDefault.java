// Stand-in for the channel SDK's action log: each action is written to the Android log under "DkDefault".
package com.zensavia.sdk.plugin.support;

import android.util.Log;

public class DkDefault {

    public static void reportActionLog(String sdkName, String action) {
        Log.i("DkDefault", "reportActionLog " + sdkName + " " + action);
    }
}
