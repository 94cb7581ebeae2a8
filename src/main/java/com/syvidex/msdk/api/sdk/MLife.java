/*
 * Forwards Activity lifecycle events to the Channel singleton and through it to ZensaVia. Each
 * override runs the CXLifeCycle version first, then the matching Channel method, which also
 * records the activity as mActivity in every case except onNewIntent. onCreate only calls super.
 */
package com.syvidex.msdk.api.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity各种情况
 */
public class MLife extends CXLifeCycle {

	@Override
	public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
		super.onActivityResult(context, requestCode, resultCode, data);
		// The request code, result code and intent reach ZensaVia unchanged, after the superclass
		// has handled them.
		Channel.getInstance().onActivityResult(context, requestCode, resultCode, data);

	}

	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);
	}

	@Override
	public void onDestroy(Activity context) {
		super.onDestroy(context);
		Channel.getInstance().onDestory(context);
	}

	@Override
	public void onNewIntent(Activity context, Intent intent) {
		super.onNewIntent(context, intent);
		Channel.getInstance().onNewIntent(intent);
	}

	@Override
	public void onPause(Activity context) {
		super.onPause(context);
		Channel.getInstance().onPause(context);
	}

	@Override
	public void onRestart(Activity context) {
		super.onRestart(context);
		Channel.getInstance().onRestart(context);
	}

	@Override
	public void onResume(Activity context) {
		super.onResume(context);
		Channel.getInstance().onResume(context);
	}

	@Override
	public void onStart(Activity context) {
		super.onStart(context);
		Channel.getInstance().onStart(context);
	}

	@Override
	public void onStop(Activity context) {
		super.onStop(context);
		Channel.getInstance().onStop(context);
	}
}
