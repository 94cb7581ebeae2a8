// Stand-in for the channel SDK's plug-in host (not rebuilt): it keeps the settings that its caller,
// playing the host, sets, and the plug-ins and activity callback handed to it.
package com.zensavia.sdk.core;

import android.app.Application;

import com.zensavia.sdk.core.callback.DkActivityCallback;
import com.zensavia.sdk.core.model.CustomData;

import java.util.LinkedHashMap;
import java.util.Map;

public class Sdk {

    private static final Sdk instance = new Sdk();

    private Application application;
    private CustomData developerInfo;
    private CustomData trackConfigInfo;
    private DkActivityCallback activityCallback;
    private final Map<String, Integer> initSdks = new LinkedHashMap<>();

    public static Sdk getInstance() {
        return instance;
    }

    public CustomData getDeveloperInfo(Application application) {
        this.application = application;
        return developerInfo;
    }

    public Application getApplication() {
        return application;
    }

    public void addInitSdk(Application application, String sdkName, int type) {
        initSdks.put(sdkName, type);
    }

    public void setActivityCallback(DkActivityCallback callback) {
        activityCallback = callback;
    }

    public CustomData getTrackConfigInfo() {
        return trackConfigInfo;
    }

    // The host's part.

    public void setDeveloperInfo(CustomData developerInfo) {
        this.developerInfo = developerInfo;
    }

    public void setTrackConfigInfo(CustomData trackConfigInfo) {
        this.trackConfigInfo = trackConfigInfo;
    }

    public Map<String, Integer> getInitSdks() {
        return initSdks;
    }

    /** Forwards the game activity's resume to the registered callback. */
    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }
}
