/*
 * Every callback is empty, so a subclass overrides only the ones its channel SDK needs. The game
 * must call each one from the matching Activity lifecycle method.
 */
package com.syvidex.msdk.api.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity 生命周期, 子类按需转发给渠道 sdk
 */
public class CXLifeCycle {

	public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
	}

	public void onCreate(Activity activity) {
	}

	public void onDestroy(Activity context) {
	}

	public void onNewIntent(Activity context, Intent intent) {
	}

	public void onPause(Activity context) {
	}

	public void onRestart(Activity context) {
	}

	public void onResume(Activity context) {
	}

	public void onStart(Activity context) {
	}

	public void onStop(Activity context) {
	}
}
