// Stand-in for the channel SDK host's activity callback: the host calls it as its activity changes.
package com.zensavia.sdk.core.callback;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface DkActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onCreate(Bundle savedInstanceState);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onRestart();
    void onDestroy();
    void onNewIntent(Intent intent);
    void onBackPressed();
    void onConfigurationChanged(Configuration newConfig);
}
