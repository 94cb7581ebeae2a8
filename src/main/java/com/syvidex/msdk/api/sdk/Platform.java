/*
 * Base for channel platforms. The constructor saves the InitBean values through MultiSDKUtils and
 * then runs initPlatform. login and pay pass straight to the abstract hooks. The base versions of
 * changeAccount, exitGame and logout do nothing and never call their listener.
 */
package com.syvidex.msdk.api.sdk;

import android.content.Context;

import com.syvidex.msdk.api.DSOrderBean;
import com.syvidex.msdk.api.InitBean;
import com.syvidex.msdk.api.MultiSDKUtils;
import com.syvidex.msdk.api.YXMResultListener;

/**
 * 游戏调用的平台接口, 具体 sdk 由子类实现
 */
public abstract class Platform {

	protected Context platformContext;

	/**
	 * Kept for a subclass to use; calling setLogoutListener again replaces the earlier listener.
	 */
	protected YXMResultListener logoutListn;

	public Platform(Context context, InitBean initBean, YXMResultListener initListener) {
		platformContext = context;
		MultiSDKUtils.setPID(context, initBean.getPid());
		MultiSDKUtils.setGID(context, initBean.getGid());
		MultiSDKUtils.setKey(context, initBean.getKey());
		MultiSDKUtils.setVerifyTokenUrl(context, initBean.getVerifyTokenUrl());
		// This call comes last, so the values are already stored when the hook reads them. It also
		// runs before a subclass's own field initialisers and constructor body.
		initPlatform(initListener);
	}

	public void setLogoutListener(YXMResultListener logoutListener) {
		logoutListn = logoutListener;
	}

	public void login(Context context, YXMResultListener loginListener) {
		// The context argument is not passed on to the hook.
		loginPlatform(loginListener);
	}

	public void pay(Context context, DSOrderBean orderBean, String goodsName, String goodsDesc,
			YXMResultListener payListener) {
		payPlatform(context, orderBean, goodsName, goodsDesc, payListener);
	}

	public void changeAccount(Context activity, YXMResultListener changeListener) {
	}

	public void exitGame(Context activity, YXMResultListener exitListener) {
	}

	public void logout(Context activity) {
	}

	protected abstract void initPlatform(YXMResultListener initListener);

	protected abstract void loginPlatform(YXMResultListener loginListener);

	protected abstract void payPlatform(Context context, DSOrderBean orderBean, String goodsName, String goodsDesc,
			YXMResultListener payListener);
}
