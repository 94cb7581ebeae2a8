// Replacement for the maker's core SDK user store: keeps the values in SharedPreferences.
package com.syvidex.sdk.utils;

import android.content.Context;

public class Util {

	public static final String SP_NAME = "yxsdk_user";

	private static void putString(Context context, String key, String value) {
		context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public static void setUserid(Context context, String userid) {
		putString(context, "userid", userid);
	}

	public static void setUsername(Context context, String username) {
		putString(context, "username", username);
	}

	public static void setToken(Context context, String token) {
		putString(context, "token", token);
	}
}
