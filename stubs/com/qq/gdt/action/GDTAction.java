// Stand-in for the GDT ad-tracking SDK (an ad service, not rebuilt): each call is written to the Android log under "GDTAction".
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class GDTAction {

    public static void init(Context context, String appId, String secretKey) {
        Log.i("GDTAction", "init " + appId);
    }

    public static void logAction(String action) {
        Log.i("GDTAction", "logAction " + action);
    }

    public static void logAction(String action, JSONObject actionParam) {
        Log.i("GDTAction", "logAction " + action + " " + actionParam);
    }

    public static void setUserUniqueId(String userId) {
        Log.i("GDTAction", "setUserUniqueId " + userId);
    }
}
