/*
 * Central switchboard for conversion tracking. It copies developer settings into GDTTrackConstants
 * and decides whether events go to GDTAction, based on the control switch, a stored flag and the
 * install age. It then forwards each game event only when isReport() allows it. State lives in
 * static fields here and in GDTTrackConstants, plus a NEED_REPORT_GDTTRACK flag kept in
 * GDTTrackSpHelper. checkConstants must run before checkNeedReportTrack and initConfig, because
 * both read the switch it loads.
 */
package com.zensavia.plugin;

import android.app.Application;
import android.util.Log;

import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.plugin.support.DkDefault;
import com.zensavia.sdk.utils.SdkUtils;
import com.zensavia.ui.helper.LoginHelper;
import com.zensavia.ui.helper.SpHelper;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;

import org.json.JSONObject;

public class GDTTrackManager {

    public final static String LOG_TAG = "GDTTrackManager";

    /**
     * Set from SpHelper only when onEventLogin runs, and then echoed in the dk_register(...) and
     * dk_login(...) action names.
     */
    private static int openCount = 0;

    //是否已上报启动
    private static boolean isLaunchApp = false;
    /**
     * Becomes true only once GDTAction.init has run; the plugin's onResume reads it before logging
     * START_APP under control.
     */
    private static boolean isInitConfig = false;

    /**
     * Only keys that are present overwrite the constants, so missing ones keep their defaults (8
     * days, control off). A null developer info changes nothing.
     */
    public static void checkConstants(Application application){

        CustomData customData = Sdk.getInstance().getDeveloperInfo(application);
        if (customData != null){

            if (customData.contains("GDTTRACK_APP_ID")){
                GDTTrackConstants.GDTTRACK_APP_ID = customData.getString("GDTTRACK_APP_ID");
            }
            if (customData.contains("GDTTRACK_APP_SECRETKEY")){
                GDTTrackConstants.GDTTRACK_APP_SECRETKEY = customData.getString("GDTTRACK_APP_SECRETKEY");
            }

            if (customData.contains("GDTTRACK_CONTROL_REPORT")){
                // Only the exact string "1" turns control on; any other value, "true" included,
                // turns it off.
                GDTTrackConstants.GDTTRACK_CONTROL_REPORT = "1".equals(customData.getString("GDTTRACK_CONTROL_REPORT"));
            }

            if (customData.contains("GDTTRACK_CONTROL_REPORT_DAYS")){
                //上报追踪数据的最大天数,默认8天
                GDTTrackConstants.GDTTRACK_CONTROL_REPORT_DAYS = customData.getInteger("GDTTRACK_CONTROL_REPORT_DAYS");
            }
        }

        GDTTrackConstants.paramsToString(LOG_TAG);
    }

    //根据控制开关确定是否需要上报
    public static void checkNeedReportTrack(boolean isRegister, boolean isInitSuccess){

        //判断是否需要控制上报的开关
        if (GDTTrackConstants.GDTTRACK_CONTROL_REPORT){//需要控制上报

            // When the control switch is off, this method does nothing. A registration stores the
            // flag so later launches still report, and it re-runs initConfig because startup may
            // have skipped GDTAction.init.
            if (isRegister){//注册时开始上报
                GDTTrackConstants.NEED_REPORT_GDTTRACK = true;
                GDTTrackSpHelper.putBoolean("NEED_REPORT_GDTTRACK", true);
                //设置控制上报的开关为true后，开始上报，需要执行一次sdk的初始化
                initConfig(Sdk.getInstance().getApplication());

                // START_APP is logged here only after a successful init event; otherwise a later
                // onResume logs it once isInitConfig is true.
                if (isInitSuccess) {

                    onEventLaunchApp();
                }
            } else {//非注册

                // On startup, the stored flag restores reporting for a device that registered
                // earlier; without it, the in-memory flag is left unchanged.
                if (GDTTrackSpHelper.getBoolean("NEED_REPORT_GDTTRACK", false)){//需要上报
                    GDTTrackConstants.NEED_REPORT_GDTTRACK = true;

                    //判断是否超出了控制上报的天数 GDTTRACK_CONTROL_REPORT_DAYS
                    long firstInstallTime = SdkUtils.getFirstInstallTime(Sdk.getInstance().getApplication());
                    long currentTimeMillis = System.currentTimeMillis();
                    // With the default limit of 8, a diffDays result of 9 turns reporting off in
                    // memory and in storage, while 8 still reports.
                    if (SdkUtils.diffDays(firstInstallTime, currentTimeMillis) > GDTTrackConstants.GDTTRACK_CONTROL_REPORT_DAYS){
                        GDTTrackConstants.NEED_REPORT_GDTTRACK = false;
                        GDTTrackSpHelper.putBoolean("NEED_REPORT_GDTTRACK", false);

                    }
                }
            }
        }
    }

    //根据控制上报的开关和上报的状态 判断是否需要上报
    public static boolean isReport(){
        // Without control, every event is reported; with control, the answer is the flag set by
        // checkNeedReportTrack.
        if (!GDTTrackConstants.GDTTRACK_CONTROL_REPORT){//不控制 gdttrack
            return true;
        }

        return GDTTrackConstants.NEED_REPORT_GDTTRACK;
    }

    public static void reportActionLog(String action){
        String typeAction = action;
        // Suppressed events are still logged internally under a marked name, for example
        // dk_pay_no.
        if (!isReport()){
            typeAction = typeAction + "_no";
        }
        DkDefault.reportActionLog(GDTTrackConstants.SDK_NAME_GDT, typeAction);
        Log.i(LOG_TAG, "reportActionLog " + typeAction);
    }

    public static boolean isLaunchApp(){
        return isLaunchApp;
    }

    public static boolean isInitConfig(){
        return isInitConfig;
    }

    /**
     * 使用配置的appId和secretKey初始化GDT上报SDK
     *
     * @param application 应用
     */
    public static void initConfig(Application application){

        // When reporting is off, init is skipped and isInitConfig stays false, but the plugin is
        // registered with the core either way.
        if (isReport()){
            Log.i(LOG_TAG, "initConfig report");
            GDTAction.init(application, GDTTrackConstants.GDTTRACK_APP_ID, GDTTrackConstants.GDTTRACK_APP_SECRETKEY);
            isInitConfig = true;
        }else {
            Log.i(LOG_TAG, "initConfig no report");
        }

        Sdk.getInstance().addInitSdk(application, GDTTrackConstants.SDK_NAME_GDT, 1);
    }
    /*****************************start 第三方上报数据事件手动调用*************************************/
    //启动APP
    public static void onEventLaunchApp(){

        if (isReport()){
            Log.i(LOG_TAG, "onEventLaunchApp report" );
            GDTAction.logAction("START_APP");
        }else {
            Log.i(LOG_TAG, "onEventLaunchApp no report" );
        }

        // START_APP goes out on every call, but dk_init is sent only once per process.
        if (!isLaunchApp) {
            isLaunchApp = true;
            reportActionLog("dk_init");
        }
    }

    //用户注册 type

    /**
     *
     * @param isRegister 是否是注册
     */
    public static void onEventRegister(JSONObject actionParam, boolean isRegister){

        if (isReport()){
            Log.i(LOG_TAG, "onEventRegister report" );
            GDTAction.setUserUniqueId(LoginHelper.getUserId());
            GDTAction.logAction("REGISTER", actionParam);
        }else {
            Log.i(LOG_TAG, "onEventRegister no report" );
        }
        //dk 埋点
        if (isRegister) {
            reportActionLog("dk_register");
        }else {
            // A login counted as a registration carries the launch count, for example
            // dk_register(1).
            reportActionLog("dk_register(" + openCount +")");
        }

    }

    //用户登录 type
    public static void onEventLogin(JSONObject actionParam){

        openCount = SpHelper.getInteger("STARTUP_OPENCOUNT", 0);
        Log.i(LOG_TAG, "onEventLogin openCount " + openCount );
        // A count of 0 or 1 is treated as a first session; a count of 3 instead logs dk_login and
        // dk_login(3).
        if (openCount == 0 || openCount == 1){//启动次数为0或1时按注册事件上报
            Log.i(LOG_TAG, "onEventLogin but onEventRegister report" );
            onEventRegister(actionParam,false);
        }else { // (openCount > 1) 启动次数大于1次
            if (isReport()){
                Log.i(LOG_TAG, "onEventLogin report" );
                GDTAction.setUserUniqueId(LoginHelper.getUserId());
                GDTAction.logAction("dk_login", actionParam);
            } else {
                Log.i(LOG_TAG, "onEventLogin no report");
            }
            reportActionLog("dk_login(" + openCount +")");
        }
    }

    //进入游戏  type
    public static void onEventEnterGame(JSONObject actionParam){

        if (isReport()){
            Log.i(LOG_TAG, "onEventEnterGame report" );
            GDTAction.logAction("dk_enter_game", actionParam);
        }else {
            Log.i(LOG_TAG, "onEventEnterGame no report" );

        }
    }

    //创建角色   type
    public static void onEventCreateGameRole(String roleId){

        if (isReport()){
            Log.i(LOG_TAG, "onEventCreateGameRole report" );
            ActionUtils.onCreateRole(roleId);
        }else {
            Log.i(LOG_TAG, "onEventCreateGameRole no report" );
        }
    }

    //等级提升  type
    public static void onEventUpdateLevel(int level){

        if (isReport()){
            Log.i(LOG_TAG, "onEventUpdateLevel report" );
            ActionUtils.onUpdateLevel(level);
        }else {
            Log.i(LOG_TAG, "onEventUpdateLevel no report" );

        }
    }

    //付款  type
    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean is_success, int currencyAmount){

        if (isReport()){
            Log.i(LOG_TAG, "onEventPurchase report" );
            // onPurchase takes the amount before the success flag, the reverse of this method's
            // parameter order.
            ActionUtils.onPurchase(contentType, contentName, contentId, contentNumber,
                    paymentChannel, currency, currencyAmount, is_success);
        }else {
            Log.i(LOG_TAG, "onEventPurchase no report" );

        }

        //dk 埋点
        reportActionLog("dk_pay");
    }

    /*****************************end 第三方上报数据事件手动调用*************************************/
}
