/*
 * Receives a call's answer: a Bundle on success, or else a code and a message.
 */
package com.syvidex.msdk.api;

import android.os.Bundle;

/**
 * SDK 各接口的结果回调
 */
public interface YXMResultListener {

	void onSuccess(Bundle data);

	void onFailture(int code, String msg);
}
