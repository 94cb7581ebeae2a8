// Stand-in for the maker's runtime activity: a plain Activity.
package com.syvidex.sdk.wrapper.runtime;

import android.app.Activity;

public class RuntimeActivity extends Activity {
}
