/*
 * Stores SDK settings and the logged-in identity as strings in the private "multi_sdk" preference
 * file. The Platform constructor writes pid, gid, key and verify URL, and MRequestManager reads
 * pid and gid back. The identity setters have no getters here, so the tests read userid, username
 * and token straight from the file.
 */
package com.syvidex.msdk.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 参数与用户信息, 保存在 SharedPreferences 中
 */
public class MultiSDKUtils {

	public static final String SP_NAME = "multi_sdk";

	/**
	 * The file is looked up on every call; Android returns the same instance for the same name.
	 */
	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	private static void putString(Context context, String key, String value) {
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// getter called right after a setter sees the new value.
		getSp(context).edit().putString(key, value).apply();
	}

	public static void setPID(Context context, String pid) {
		putString(context, "pid", pid);
	}

	public static String getPID(Context context) {
		return getSp(context).getString("pid", null);
	}

	public static void setGID(Context context, String gid) {
		putString(context, "gid", gid);
	}

	public static String getGID(Context context) {
		return getSp(context).getString("gid", null);
	}

	public static void setKey(Context context, String key) {
		putString(context, "key", key);
	}

	public static String getKey(Context context) {
		return getSp(context).getString("key", null);
	}

	public static void setVerifyTokenUrl(Context context, String url) {
		putString(context, "verify_token_url", url);
	}

	public static String getVerifyTokenUrl(Context context) {
		return getSp(context).getString("verify_token_url", null);
	}

	public static void setYXUserid(Context context, String userid) {
		putString(context, "userid", userid);
	}

	public static void setYXUsername(Context context, String username) {
		putString(context, "username", username);
	}

	public static void setYXToken(Context context, String token) {
		putString(context, "token", token);
	}
}
