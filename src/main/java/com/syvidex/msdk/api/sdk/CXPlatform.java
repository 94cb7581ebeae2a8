/*
 * Adapts the YXSDK singleton to the Platform contract: each override forwards to YXSDK with the
 * inherited platformContext and turns its YXSDKListener result into a YXMResultListener call.
 * Login and account change save the user id, name and token through MultiSDKUtils before
 * answering, and set or clear the shared BaseYXMCore.isLoginSuccess flag, just as init sets or
 * clears BaseYXMCore.isInitSuccess. Logout takes no listener; it reports through the inherited
 * logoutListn, which must be set before logout is called.
 */
package com.syvidex.msdk.api.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.syvidex.msdk.BaseYXMCore;
import com.syvidex.msdk.api.DSOrderBean;
import com.syvidex.msdk.api.InitBean;
import com.syvidex.msdk.api.MultiSDKUtils;
import com.syvidex.msdk.api.YXMResultListener;
import com.syvidex.msdk.utils.ZipString;
import com.syvidex.sdk.core.YXSDK;
import com.syvidex.sdk.core.YXSDKListener;

/**
 * sdk对外直接抽象 如果sdk不同 做更多类似的子类即可
 */
public class CXPlatform extends Platform {

	public CXPlatform(Context context, InitBean initBean, YXMResultListener initListener) {
		super(context, initBean, initListener);
	}

	@Override
	public void changeAccount(Context activity, final YXMResultListener changeListener) {
		super.changeAccount(activity, changeListener);
		BaseYXMCore.sendLog("ds-CXPlatform --> changeAccount()");
		// The SDK call uses platformContext, not the activity argument, so YXSDK sees the context
		// given at construction.
		YXSDK.getInstance().changeAccount(platformContext, new YXSDKListener() {

			@Override
			public void onFailture(int state, String msg) {
				BaseYXMCore.sendLog("ds-CXPlatform --> changeAccountFailure --> msg --> " + msg);
				BaseYXMCore.isLoginSuccess = false;
				changeListener.onFailture(state, msg);
			}

			@Override
			public void onSuccess(Bundle data) {
				// The new user id, name and token are stored first, so they are in place by the
				// time changeListener runs.
				MultiSDKUtils.setYXUserid(platformContext, data.getString("userid"));
				MultiSDKUtils.setYXUsername(platformContext, data.getString("username"));
				MultiSDKUtils.setYXToken(platformContext, data.getString("token"));

				// The caller gets only the token plus pid and gid read from MultiSDKUtils; the
				// user id and name are kept in storage but not passed on.
				Bundle result = new Bundle();
				// 此处MSDK sdk返回参数
				result.putString("token", data.getString("token"));
				result.putString("pid", MultiSDKUtils.getPID(platformContext));
				result.putString("gid", MultiSDKUtils.getGID(platformContext));
				BaseYXMCore.sendLog("ds-CXPlatform --> changeAccountSuccess --> data --> " + result.toString());
				// The flag is set just before the listener is notified, so code running inside
				// onSuccess already sees a logged-in state.
				BaseYXMCore.isLoginSuccess = true;
				changeListener.onSuccess(result);
			}
		});
	}

	@Override
	public void exitGame(Context activity, final YXMResultListener exitListener) {
		super.exitGame(activity, exitListener);
		BaseYXMCore.sendLog("ds-CXPlatform --> showExitDialog()");
		YXSDK.getInstance().exit(platformContext, new YXSDKListener() {

			@Override
			public void onFailture(int state, String msg) {
				BaseYXMCore.sendLog("ds-CXPlatform --> exitFailure --> msg --> " + msg);
				// Whatever state the SDK reports, an exit failure reaches the caller as code 604;
				// only the message is passed through.
				exitListener.onFailture(604, msg);
			}

			@Override
			public void onSuccess(Bundle data) {
				BaseYXMCore.sendLog("ds-CXPlatform --> exitSuccess");
				exitListener.onSuccess(new Bundle());
			}
		});
	}

	/**
	 * 登出不走 onSuccess访问 走独立的回调
	 */
	@Override
	public void logout(Context activity) {
        // With no listener the result would have nowhere to go, so logout stops here and YXSDK is
        // never called.
        if(logoutListn == null){
            Log.e("DS", "登出回调未设置");
            return;
        }
		YXSDK.getInstance().logout(platformContext, new YXSDKListener() {
			@Override
			public void onFailture(int state, String msg) {
				BaseYXMCore.sendLog("ds-CXPlatform --> logoutFailure --> msg --> " + msg);
				// As with exit, the SDK failure state is replaced by 604.
				logoutListn.onFailture(604, msg);
			}

			@Override
			public void onSuccess(Bundle data) {
				BaseYXMCore.sendLog("ds-CXPlatform --> logoutSuccess");
				logoutListn.onSuccess(new Bundle());
			}
		});
	}

	@Override
	protected void initPlatform(final YXMResultListener initListener) {
		BaseYXMCore.sendLog("ds-CXPlatform --> initPlatform()");
		// The stored key is run through ZipString.zipString2Json, and the output is handed to
		// YXSDK.init as the game id with no check in between.
		String gameId = MultiSDKUtils.getKey(platformContext);
		gameId = ZipString.zipString2Json(gameId);
		YXSDK.getInstance().init(platformContext, gameId, new YXSDKListener() {
			@Override
			public void onFailture(int state, String msg) {
				BaseYXMCore.sendLog("ds-CXPlatform --> initFailure --> msg --> " + msg);
				// An init failure clears isInitSuccess and passes the SDK state through unchanged,
				// unlike exit and logout.
				BaseYXMCore.isInitSuccess = false;
				initListener.onFailture(state, msg);
			}

			@Override
			public void onSuccess(Bundle data) {
				BaseYXMCore.sendLog("ds-CXPlatform --> initSuccess");
				BaseYXMCore.isInitSuccess = true;
				initListener.onSuccess(new Bundle());
			}
		});
	}

	@Override
	protected void loginPlatform(final YXMResultListener loginListener) {
		BaseYXMCore.sendLog("ds-CXPlatform --> loginPlatform()");
		YXSDK.getInstance().login(platformContext, new YXSDKListener() {
			@Override
			public void onFailture(int state, String msg) {
				BaseYXMCore.sendLog("ds-CXPlatform --> loginFailure --> msg --> " + msg);
				BaseYXMCore.isLoginSuccess = false;
				loginListener.onFailture(state, msg);
			}

			@Override
			public void onSuccess(Bundle data) {
				// Same storing and reply as changeAccount: id, name and token are saved, and the
				// reply carries token, pid and gid.
				MultiSDKUtils.setYXUserid(platformContext, data.getString("userid"));
				MultiSDKUtils.setYXUsername(platformContext, data.getString("username"));
				MultiSDKUtils.setYXToken(platformContext, data.getString("token"));
				Bundle result = new Bundle();
				// 此处MSDK sdk返回参数
				result.putString("token", data.getString("token"));
				result.putString("pid", MultiSDKUtils.getPID(platformContext));
				result.putString("gid", MultiSDKUtils.getGID(platformContext));
				BaseYXMCore.sendLog("ds-CXPlatform --> loginSuccess --> data --> " + result.toString());
				BaseYXMCore.isLoginSuccess = true;
				loginListener.onSuccess(result);
			}
		});
	}

	@Override
	protected void payPlatform(Context context, DSOrderBean orderBean, String mGoodsName, String mGoodsDesc,
			final YXMResultListener payListener) {
		BaseYXMCore.sendLog("ds-CXPlatform --> payPlatform()");
		// A null order is refused with code 407, and YXSDK.pay is not called.
		if (orderBean == null) {
			Log.e("DS", "SDK payPlatform(),order is NULL");
			payListener.onFailture(407, "订单信息不能为空");
			return;
		}

		// Arguments go to YXSDK.pay by position, so their order must match its parameter list; the
		// payment runs against the context argument rather than platformContext.
		YXSDK.getInstance().pay(context, orderBean.getCpOrderID(), orderBean.getProductName(), orderBean.getCoinName(),
				orderBean.getRoleInfo().getServerId(), orderBean.getRoleInfo().getServerName(), orderBean.getCpExt(),
				orderBean.getRoleInfo().getRoleId(), orderBean.getRoleInfo().getRoleName(), orderBean.getRoleInfo().getRoleLevel(),
				orderBean.getPrice(), orderBean.getRatio(), mGoodsName,

				new YXSDKListener() {
					@Override
					public void onFailture(int state, String msg) {
						BaseYXMCore.sendLog("ds-CXPlatform --> payFailure --> code --> " + state + " --> msg --> " + msg);
						// Pay failures, unlike exit and logout, keep the SDK's own state code.
						payListener.onFailture(state, msg);
					}

					@Override
					public void onSuccess(Bundle data) {
						BaseYXMCore.sendLog("ds-CXPlatform --> paySuccess");
						payListener.onSuccess(new Bundle());
					}
				});
	}

}
