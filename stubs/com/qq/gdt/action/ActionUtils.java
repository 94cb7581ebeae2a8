// Stand-in for the GDT ad-tracking SDK's actions (an ad service, not rebuilt): each call is written to the Android log under "GDTAction".
package com.qq.gdt.action;

import android.util.Log;

public class ActionUtils {

    public static void onCreateRole(String roleId) {
        Log.i("GDTAction", "onCreateRole " + roleId);
    }

    public static void onUpdateLevel(int level) {
        Log.i("GDTAction", "onUpdateLevel " + level);
    }

    public static void onPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                  String paymentChannel, String currency, int currencyAmount, boolean isSuccess) {
        Log.i("GDTAction", "onPurchase " + contentName + " " + contentId + " x" + contentNumber + " " + currencyAmount
                + " " + isSuccess);
    }
}
