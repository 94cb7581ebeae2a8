// Stand-in for the maker's core SDK callback.
package com.syvidex.sdk.core;

import android.os.Bundle;

public interface YXSDKListener {

	void onSuccess(Bundle data);

	void onFailture(int state, String msg);
}
