// Stand-in for the maker's core SDK (sign-in and billing, not rebuilt). It answers at once: init fails
// on an empty game id; login and changeAccount answer with the account that signIn gave (the user at
// its login screen), else fail; logout needs a logged-in account and exit an initialised SDK; pay
// answers unpaid unless a test's own call has set it paid.
package com.syvidex.sdk.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public class YXSDK {

	public static final int STATE_FAILED = -1;
	public static final int STATE_UNPAID = 2;

	private static final YXSDK instance = new YXSDK();

	private boolean initialised = false;
	private Bundle signedIn;
	private Bundle loggedIn;
	private boolean paid = false;

	public static YXSDK getInstance() {
		return instance;
	}

	public void init(Context context, String gameId, YXSDKListener listener) {
		initialised = !TextUtils.isEmpty(gameId);
		if (initialised) {
			Log.i("YXSDK", "init " + gameId);
			listener.onSuccess(new Bundle());
		} else {
			listener.onFailture(STATE_FAILED, "game id is empty");
		}
	}

	public void login(Context context, YXSDKListener listener) {
		loggedIn = signedIn;
		if (loggedIn == null) {
			listener.onFailture(STATE_FAILED, "no account signed in");
		} else {
			listener.onSuccess(new Bundle(loggedIn));
		}
	}

	public void changeAccount(Context context, YXSDKListener listener) {
		login(context, listener);
	}

	public void logout(Context context, YXSDKListener listener) {
		if (loggedIn == null) {
			listener.onFailture(STATE_FAILED, "not logged in");
			return;
		}
		loggedIn = null;
		listener.onSuccess(new Bundle());
	}

	public void exit(Context context, YXSDKListener listener) {
		if (initialised) {
			listener.onSuccess(new Bundle());
		} else {
			listener.onFailture(STATE_FAILED, "not initialised");
		}
	}

	public void pay(Context context, String cpOrderId, String productName, String coinName, String serverId,
			String serverName, String cpExt, String roleId, String roleName, int roleLevel, float price, int ratio,
			String goodsName, YXSDKListener listener) {
		Log.i("YXSDK", "pay " + cpOrderId + " " + productName + " " + price + " role " + roleId + "@" + serverId);
		if (paid) {
			listener.onSuccess(new Bundle());
		} else {
			listener.onFailture(STATE_UNPAID, "unpaid");
		}
	}

	// The user's and the tests' part.

	/** The user signs in at the login screen; null leaves it. */
	public void signIn(String userid, String username, String token) {
		if (userid == null) {
			signedIn = null;
			return;
		}
		signedIn = new Bundle();
		signedIn.putString("userid", userid);
		signedIn.putString("username", username);
		signedIn.putString("token", token);
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}
}
