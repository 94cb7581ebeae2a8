/*
 * Connects ZensaVia events to the module's YXMResultListener callbacks. init registers one
 * ZensaVia listener per event, and each listener answers whichever callback the latest login,
 * logout, changeAccount or exitPage call stored in a field, so a later call replaces an earlier
 * callback. A ZensaVia login is not reported directly: verifyToken first checks its user id and
 * token with an HTTP post, and the reply fills MultiSDKUtils, Util and the static guid before
 * success is reported. Lifecycle methods keep mActivity pointing at the latest activity, which
 * login, pay and verifyToken use.
 */
package com.syvidex.msdk.api.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zensavia.sdk.ZensaVia;
import com.zensavia.sdk.core.listener.ExitGameListener;
import com.zensavia.sdk.core.listener.InitListener;
import com.zensavia.sdk.core.listener.LoginListener;
import com.zensavia.sdk.core.listener.LogoutListener;
import com.zensavia.sdk.core.listener.PayListener;
import com.zensavia.sdk.core.listener.SwitchAccountListener;
import com.zensavia.sdk.core.model.param.PayParams;
import com.zensavia.sdk.core.model.param.RoleInfoParams;
import com.zensavia.sdk.core.model.result.UserInfo;
import com.syvidex.afinal.FinalHttp;
import com.syvidex.afinal.http.AjaxCallBack;
import com.syvidex.afinal.http.AjaxParams;
import com.syvidex.msdk.BaseYXMCore;
import com.syvidex.msdk.api.DSOrderBean;
import com.syvidex.msdk.api.MRequestManager;
import com.syvidex.msdk.api.MultiSDKUtils;
import com.syvidex.msdk.api.YXMResultListener;
import com.syvidex.sdk.utils.Util;
import com.syvidex.sdk.wrapper.runtime.RuntimeActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges ZensaVia events to YXMResultListener callbacks through one process-wide instance. init must
 * run first, because login and pay post to mActivity.
 */
public class Channel {
	private boolean isSwitchAccount = false;

	private RuntimeActivity runtimeActivity;
	private Activity mActivity = null;
	private YXMResultListener pInitCallback;
	private YXMResultListener pLoginCallback;
	private YXMResultListener pLogoutCallback;
	private YXMResultListener pPayCallback;

	private YXMResultListener pExitCallback;
	private YXMResultListener pSwitchCallback;
	private String appid = "YOUR_APP_ID";

	/**
	 * Holds the last role map passed to createExtraData; the exit listener resubmits it with data
	 * type 4 so ZensaVia gets the role that is leaving.
	 */
	private HashMap<String, String> roleParams;

	/**
	 * Null until a verified login stores the puid from the server reply here; payOtherInfo reads
	 * it as game_guid.
	 */
	private static String guid;

	private boolean mIsLandscape;
	private boolean islogout = false;

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built Channel to
	 * other threads.
	 */
	private static volatile Channel instance = null;

	/**
	 * The code selects the event, as the callers use it: 1 enter game, 2 create role, 3 level up,
	 * 4 exit. roleLevel, vipLevel and balance must be integer strings, since Integer.valueOf
	 * throws NumberFormatException otherwise, e.g. "12" gives 12 but "" throws. A null map clears
	 * roleParams and returns an empty RoleInfoParams with no data type set.
	 */
	private RoleInfoParams createExtraData(HashMap<String, String> map, int code) {
		roleParams = map;

		RoleInfoParams extra = new RoleInfoParams();
		if (map != null) {
			extra.setDataType(code);
			extra.setServerId(map.get("serverId"));
			extra.setServerName(map.get("serverName"));
			extra.setRoleId(map.get("roleId"));
			extra.setRoleName(map.get("roleName"));
			extra.setRoleLevel(Integer.valueOf(map.get("roleLevel")));
			extra.setRoleVip(Integer.valueOf(map.get("vipLevel")));
			extra.setRoleBalance(Integer.valueOf(map.get("balance")));
			// The party id is always "2", and the party name falls back to "2" when partyName is
			// missing or empty.
			extra.setRolePartyId("2");
			if (TextUtils.isEmpty(map.get("partyName")))
				extra.setRolePartyName("2");
			else
				extra.setRolePartyName(map.get("partyName"));
		}

		return extra;
	}

	/**
	 * The outer check skips the lock once the instance exists; the inner one stops two threads
	 * that both saw null from creating two instances.
	 */
	public static Channel getInstance() {

        if (instance == null) {

            synchronized (Channel.class) {

                if (instance == null) {

                    instance = new Channel();

                }

            }

        }

        return instance;

    }
	/**
	 * Fixed fields are one unit and pay_type 0, while product_id, product_body, product_subject
	 * and subject all carry the product name. game_guid comes from the static guid, so it is only
	 * filled after a verified login. The JSON string is returned wrapped with the key "pext".
	 */
	public static QOtherpayinfo payOtherInfo(DSOrderBean order) throws JSONException {
		JSONObject payInfoJson = new JSONObject();
		payInfoJson.put("buy_amount", "1");
		payInfoJson.put("pay_type", 0);
		payInfoJson.put("product_body", order.getProductName());
		payInfoJson.put("product_id", order.getProductName());
		payInfoJson.put("product_per_price", order.getRatio());
		payInfoJson.put("product_subject", order.getProductName());
		payInfoJson.put("product_unit", "金币");
		// The price is formatted to two decimals with DecimalFormat(".00") and a period, whatever the
		// device locale. For example 6 gives "6.00" and 0.5 gives ".50", with no leading zero.
		Double money = Double.parseDouble(order.getPrice() + "");
		DecimalFormat priceFormat = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));
		String price = priceFormat.format(money);
		payInfoJson.put("game_area", order.getRoleInfo().getServerName());
		payInfoJson.put("game_guid", guid);
		payInfoJson.put("game_price", price);
		payInfoJson.put("game_orderid", order.getCpOrderID());
		payInfoJson.put("subject", order.getProductName());
		return new QOtherpayinfo("pext",payInfoJson.toString());
	}
	/**
	 * Posts the ZensaVia token as ptoken, the user id as mem_id and appid as app_id, plus
	 * MRequestManager's common parameters, to MultiSDKUtils.getVerifyTokenUrl. Only a reply with
	 * state 1 counts as success, and its data field is itself a JSON string that is parsed a
	 * second time.
	 */
	private void verifyToken(final String userId,final String userSign,final YXMResultListener accountListener){
		MRequestManager requestManager = new MRequestManager(mActivity);
		AjaxParams params = new AjaxParams();
		params.put("ptoken", userSign);
		params.put("mem_id", userId);
		params.put("app_id",appid);
		requestManager.addCommonParams(params);
		Log.e("Channel", "verify url="+MultiSDKUtils.getVerifyTokenUrl(mActivity));
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(MultiSDKUtils.getVerifyTokenUrl(mActivity), params, new AjaxCallBack<String>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Log.e("Channel", "login result="+errorNo+"；"+strMsg);
				// Network errors report FinalHttp's errorNo as the failure code.
				accountListener.onFailture(errorNo, strMsg);
			}

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject o = new JSONObject(result);
					Log.e("Channel", "login result state="+o.optInt("state"));
					if(o.getInt("state")==1) {
						String data = o.getString("data");
						JSONObject dataObject = new JSONObject(data);
						// uid, uname and token are written through both MultiSDKUtils and Util, so
						// both stores hold the verified account.
						MultiSDKUtils.setYXUserid(mActivity,dataObject.getString("uid"));
						MultiSDKUtils.setYXUsername(mActivity, dataObject.getString("uname"));
						MultiSDKUtils.setYXToken(mActivity,  dataObject.getString("token"));
						// The guid saved here is what payOtherInfo later puts into the pay JSON.
						guid = dataObject.getString("puid");
						
						Util.setUserid(mActivity,dataObject.getString("uid"));
						Util.setToken(mActivity,  dataObject.getString("token"));
						Util.setUsername(mActivity, dataObject.getString("uname"));

						Bundle bundle = new Bundle();
						// 此处MSDK sdk返回参数
						bundle.putString("token", dataObject.getString("token"));
						bundle.putString("pid", MultiSDKUtils.getPID(mActivity));
						bundle.putString("gid", MultiSDKUtils.getGID(mActivity));
						// The login flag is set only after the server accepts the token; a
						// ZensaVia login alone never sets it.
						BaseYXMCore.isLoginSuccess = true;
						accountListener.onSuccess(bundle);
					}else{
						Log.e("Channel", "failure="+o.getString("msg"));
						// Any state other than 1 becomes the failure code with the server's msg;
						// if msg is missing, getString throws and the catch below reports code 1
						// instead.
						accountListener.onFailture(o.getInt("state"), o.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Malformed JSON, or a missing field in a state 1 reply, ends here with code 1
					// and the exception text.
					accountListener.onFailture(1, e.toString());
				}
			}
		});
	}
	/**
	 * The result arrives through the SwitchAccountListener set in init, which answers with an
	 * empty bundle and does not run verifyToken.
	 */
	public void changeAccount(final YXMResultListener switchCallback) {
		pSwitchCallback = switchCallback;
		isSwitchAccount = true;
		Log.e("Channel", "changeAccount");
		ZensaVia.getInstance().switchAccount();
	}

	public void createRole(HashMap<String, String> map) {
		ZensaVia.getInstance().submitRoleInfo(createExtraData(map, 2));
	}

	public void enterGame(HashMap<String, String> map) {
		ZensaVia.getInstance().submitRoleInfo(createExtraData(map, 1));
	}

	/**
	 * Completion comes from the ExitGameListener in init; that listener has no failure path, so
	 * exitCallback only ever gets onSuccess.
	 */
	public void exitPage(YXMResultListener exitCallback) {
		pExitCallback = exitCallback;
		ZensaVia.getInstance().exitGame(false);
	}

	public void init(Activity activity, final YXMResultListener callback) {

		pInitCallback = callback;
		mActivity = activity;
		Log.e("Channel", "activity="+activity);
		// All listeners are registered before ZensaVia init, so callbacks fired during init are
		// caught. The login, logout and switch callbacks may still be unset, hence the null
		// checks.
		ZensaVia.getInstance().setInitListener(new InitListener() {

			@Override
			public void onFailed(int errorCode, String msg) {
				// Uses the callback argument captured here, not the pInitCallback field.
				callback.onFailture(errorCode, msg);

			}

			@Override
			public void onSuccess() {
				callback.onSuccess(new Bundle());
			}

		});

		ZensaVia.getInstance().setExitGameListener(new ExitGameListener() {

			@Override
			public void onExit() {
				// 发送退出游戏的角色信息
				if (roleParams != null)
					ZensaVia.getInstance().submitRoleInfo(createExtraData(roleParams, 4));

				if (pExitCallback != null)
					pExitCallback.onSuccess(new Bundle());
			}
		});

		ZensaVia.getInstance().setLoginListener(new LoginListener() {

			@Override
			public void onCancel() {
				// A cancelled login is reported as failure code 1.
				if (pLoginCallback != null)
					pLoginCallback.onFailture(1, "登录取消");
			}

			@Override
			public void onFailed(int errorCode, String msg) {
				if (pLoginCallback != null)
					pLoginCallback.onFailture(errorCode, msg);

			}

			@Override
			public void onSuccess(UserInfo userInfo) {
				// The ZensaVia success is not passed straight on; verifyToken answers
				// pLoginCallback once the server replies.
				if (pLoginCallback != null) {
					String userId = userInfo.userId;
					String userSign = userInfo.userToken;
					verifyToken(userId, userSign, pLoginCallback);
				}

			}

		});

		ZensaVia.getInstance().setLogoutListener(new LogoutListener() {

			@Override
			public void onFailed(int errorCode, String msg) {
				if (pLogoutCallback != null)
					pLogoutCallback.onFailture(errorCode, msg);

			}

			@Override
			public void onSuccess() {
				Log.e("Channel", "loguout success="+pLogoutCallback);
				if (pLogoutCallback != null)
					pLogoutCallback.onSuccess(new Bundle());
			}

		});

		ZensaVia.getInstance().setSwitchAccountListener(new SwitchAccountListener() {

			@Override
			public void onFailed(int errorCode, String msg) {
				if (pSwitchCallback != null)
					pSwitchCallback.onFailture(errorCode, msg);

			}

			@Override
			public void onSuccess() {
				if (pSwitchCallback != null)
					pSwitchCallback.onSuccess(new Bundle());
			}

		});

		ZensaVia.getInstance().init(activity);
	}

	public void login(YXMResultListener loginCallback) {
		pLoginCallback = loginCallback;
		isSwitchAccount = false;
		Log.e("Channel", "login");
		// ZensaVia login is started on the UI thread of mActivity, which init or a lifecycle call
		// must already have set.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ZensaVia.getInstance().login();
			}
		});
	}

	/**
	 * The outcome comes through the LogoutListener from init, which answers pLogoutCallback with
	 * an empty bundle on success.
	 */
	public void logout(YXMResultListener logoutCallback) {
		Log.e("Channel", "logout");
		pLogoutCallback = logoutCallback;
		ZensaVia.getInstance().logout();
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Each lifecycle hook stores the activity it receives, so later UI-thread posts and HTTP
		// requests use the current activity rather than the one from init.
		mActivity = activity;
		ZensaVia.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public void onDestory(Activity activity) {
		mActivity = activity;
		ZensaVia.getInstance().onDestroy();
	}

	/**
	 * Unlike the other hooks, this one leaves mActivity unchanged.
	 */
	public void onNewIntent(Intent intent) {
		ZensaVia.getInstance().onNewIntent(intent);
	}

	public void onPause(Activity activity) {
		mActivity = activity;
		ZensaVia.getInstance().onPause();
	}

	public void onRestart(Activity activity) {
		mActivity = activity;
		ZensaVia.getInstance().onRestart();
	}

	public void onResume(Activity activity) {
		mActivity = activity;
		ZensaVia.getInstance().onResume();
	}

	/**
	 * Only records the activity; nothing is forwarded to ZensaVia.
	 */
	public void onSaveInstanceState(Activity activity, Bundle bundle) {
		mActivity = activity;
	}

	public void onStart(Activity activity) {
		mActivity = activity;
		ZensaVia.getInstance().onStart();
	}

	public void onStop(Activity activity) {
		mActivity = activity;
		ZensaVia.getInstance().onStop();
	}

	public void pay(final String orderId, final String cpTrade, final DSOrderBean order, final YXMResultListener payCallback) {
		pPayCallback = payCallback;

		// Every pay call installs a new PayListener and overwrites pPayCallback, so only the
		// latest payment's callback is answered.
		ZensaVia.getInstance().setPayListener(new PayListener() {

			@Override
			public void onCancel() {
				// A cancelled payment is reported as failure code 1.
				pPayCallback.onFailture(1, "支付取消");

			}

			@Override
			public void onFailed(int errorCode, String msg) {
				pPayCallback.onFailture(errorCode, msg);

			}

			@Override
			public void onSuccess() {
				
				Log.e("Channel", "pay Success");
				pPayCallback.onSuccess(new Bundle());
			}

		});

		Log.e("mcl data", order.getProductName() + ";" + order.getPrice());

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Product id, name and description all take the product name, and count is fixed
				// at 1; the orderId argument, not the order's own cp order id, becomes the order
				// id.
				PayParams params = new PayParams();
				params.setProductId(order.getProductName());
				params.setProductName(order.getProductName());
				params.setProductDesc(order.getProductName());
				params.setOrderId(orderId);
				params.setPrice(order.getPrice());
				params.setExtension(order.getCpExt());

				params.setCount(1);
				params.setExchangeRate(order.getRatio());  //金额与道具的比例
				// The role info follows createExtraData: party id "2", party name "2" when empty,
				// and data type 1.
				RoleInfoParams roleInfoParams = new RoleInfoParams();
				roleInfoParams.setServerId(order.getRoleInfo().getServerId());
				roleInfoParams.setServerName(order.getRoleInfo().getServerName());
				roleInfoParams.setRoleId(order.getRoleInfo().getRoleId());
				roleInfoParams.setRoleName(order.getRoleInfo().getRoleName());
				roleInfoParams.setRoleLevel(order.getRoleInfo().getRoleLevel());
				roleInfoParams.setRoleVip(order.getRoleInfo().getVipLevel());
				roleInfoParams.setRoleBalance(order.getRoleInfo().getBalance());
				roleInfoParams.setRolePartyId("2");
				if (TextUtils.isEmpty(order.getRoleInfo().getPartyName()))
					roleInfoParams.setRolePartyName("2");
				else
					roleInfoParams.setRolePartyName(order.getRoleInfo().getPartyName());
				roleInfoParams.setDataType(1);
				params.setRoleInfo(roleInfoParams);

				ZensaVia.getInstance().pay(params);

			}
		});

	}

	public void roleUpgrade(HashMap<String, String> map) {
		ZensaVia.getInstance().submitRoleInfo(createExtraData(map, 3));
	}
	
	/**
	 * Stores the logout callback without calling ZensaVia.logout, so any later LogoutListener
	 * result, not only one started by logout, reaches the caller.
	 */
	public void setLogoutCallback(YXMResultListener logoutCallback) {
		this.pLogoutCallback = logoutCallback;
	}

	public void setRuntimeActivity(RuntimeActivity runtimeActivity) {
		this.runtimeActivity = runtimeActivity;
	}

}
