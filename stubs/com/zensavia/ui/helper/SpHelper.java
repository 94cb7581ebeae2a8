// Stand-in for the channel SDK's SharedPreferences, where the host keeps its launch count STARTUP_OPENCOUNT.
package com.zensavia.ui.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensavia.sdk.core.Sdk;

public class SpHelper {

    private static SharedPreferences getSp() {
        return Sdk.getInstance().getApplication().getSharedPreferences("zensavia_sdk", Context.MODE_PRIVATE);
    }

    public static int getInteger(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    /** The host's part: it counts launches here. */
    public static void putInteger(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }
}
