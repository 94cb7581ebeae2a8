/*
 * Reads and writes booleans in the private "gdttrack_sp" file. GDTTrackTest expects the
 * NEED_REPORT_GDTTRACK flag stored here to be false once reporting ends.
 */
package com.zensavia.plugin;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensavia.sdk.core.Sdk;

/**
 * gdttrack 插件的本地存储
 */
public class GDTTrackSpHelper {

    private static final String SP_NAME = "gdttrack_sp";

    private static SharedPreferences getSp(){
        // Every call needs Sdk's application to be set before it runs.
        return Sdk.getInstance().getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value){
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue){
        return getSp().getBoolean(key, defValue);
    }
}
