/*
 * Loads tracking settings from developer info, decides whether reporting is on, then initializes
 * tracking, in this order because each step reads what the one before it set.
 */
package com.zensavia.plugin;

import android.app.Application;
import android.util.Log;

/**
 * @desc Application
 */
public class GDTTrackApplication extends Application {


    public static final String LOG_TAG = "GDTTrackApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(LOG_TAG, "application");

        GDTTrackManager.checkConstants(this);
        //先设置不需要
        GDTTrackManager.checkNeedReportTrack(false,false);

        GDTTrackManager.initConfig(this);
    }
}
