/*
 * Adds the stored pid and gid to a request's parameters. Both read as null until a Platform
 * constructor has saved them.
 */
package com.syvidex.msdk.api;

import android.content.Context;

import com.syvidex.afinal.http.AjaxParams;

/**
 * 请求公共参数
 */
public class MRequestManager {

	private Context context;

	public MRequestManager(Context context) {
		this.context = context;
	}

	public void addCommonParams(AjaxParams params) {
		params.put("pid", MultiSDKUtils.getPID(context));
		params.put("gid", MultiSDKUtils.getGID(context));
	}
}
