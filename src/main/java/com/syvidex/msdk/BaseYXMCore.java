/*
 * Keeps process-wide init and login flags, and logs debug messages under the tag "DS".
 */
package com.syvidex.msdk;

import android.util.Log;

/**
 * SDK 全局状态与日志
 */
public class BaseYXMCore {

	public static boolean isInitSuccess = false;

	public static boolean isLoginSuccess = false;

	public static void sendLog(String msg) {
		Log.d("DS", msg);
	}
}
