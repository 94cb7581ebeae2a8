/*
 * Tracking plugin driven by the SDK core through ITrackPlugin. onStartEvent and onEvent deliver an
 * eventId with an eventData map, which is turned into a JSON payload or typed values and passed to
 * GDTTrackManager. Instance fields link calls together: the init result is used by the register
 * event, and the params saved at pay start are used by the pay result. The constructor hooks
 * activity lifecycle callbacks so a resume can log an app launch. isSupportMethod and invokeMethod
 * let the core call public methods by name through reflection.
 */
package com.zensavia.plugin;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.core.callback.DkActivityCallback;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.param.PayParams;
import com.zensavia.sdk.core.model.param.RoleInfoParams;
import com.zensavia.sdk.core.model.result.UserInfo;
import com.zensavia.sdk.plugin.impl.ITrackPlugin;
import com.zensavia.sdk.utils.SdkLogUtils;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class GDTTrackPlugin implements ITrackPlugin {

    public static final String LOG_TAG = "GDTTrackPlugin";

    //SDK内置的一些变量
    private PayParams payParams;
    /**
     * Refreshed from the track config before each payment. It keeps its last value when the key is
     * missing, and starts at 0, which means the real price is used.
     */
    private float report_money = 0;

    /**
     * Set by event 1 and passed to checkNeedReportTrack on registration, so START_APP is logged
     * there only after a successful init.
     */
    private boolean isInitSuccess = false;

    public GDTTrackPlugin(){
        SdkLogUtils.i(LOG_TAG, "init plugin");

        // Only onResume does work; the other callbacks just log.
        Sdk.getInstance().setActivityCallback(new DkActivityCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                SdkLogUtils.i(LOG_TAG, "ActivityCallback：onActivityResult");
            }

            @Override
            public void onCreate(Bundle savedInstanceState) {
                SdkLogUtils.i(LOG_TAG, "ActivityCallback：onCreate");

            }

            @Override
            public void onStart() {
                SdkLogUtils.i(LOG_TAG, "ActivityCallback：onStart");
            }

            @Override
            public void onResume() {
                SdkLogUtils.i(LOG_TAG, "ActivityCallback：onResume");

                // With control on, START_APP waits until initConfig has run GDTAction.init, for
                // example after a registration; without control, it is logged on every resume.
                if (GDTTrackConstants.GDTTRACK_CONTROL_REPORT){//需要控制追踪上报
                    if (GDTTrackManager.isInitConfig()) {
                        GDTTrackManager.onEventLaunchApp();
                    }
                } else {
                    GDTTrackManager.onEventLaunchApp();
                }
            }

            @Override
            public void onPause() {
                SdkLogUtils.i(LOG_TAG, "ActivityCallback：onPause");
            }

            @Override
            public void onStop() {
                SdkLogUtils.i(LOG_TAG, "ActivityCallback：onStop");
            }

            @Override
            public void onRestart() {
                SdkLogUtils.i(LOG_TAG, "ActivityCallback：onRestart");
            }

            @Override
            public void onDestroy() {
                SdkLogUtils.i(LOG_TAG, "ActivityCallback：onDestroy");

            }

            @Override
            public void onNewIntent(Intent intent) {
                SdkLogUtils.i(LOG_TAG, "ActivityCallback：onNewIntent");

            }

            @Override
            public void onBackPressed() {
                SdkLogUtils.i(LOG_TAG, "ActivityCallback：onBackPressed");

            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                SdkLogUtils.i(LOG_TAG, "ActivityCallback：onConfigurationChanged");

            }
        });
    }

    //sdk初始化
    private void onEventInit(boolean is_success){
        // The init result is only logged here; onEvent also keeps it in isInitSuccess.
        JSONObject actionParam = new JSONObject();
        // JSONObject.put declares JSONException, so a failure is logged and only leaves that key
        // out of the payload.
        try{
            actionParam.put("is_success", is_success);
        }catch (Exception e){
            SdkLogUtils.printStackTrace(e);
        }
        SdkLogUtils.i(LOG_TAG,"onEventInit actionParam：" + actionParam.toString());
    }
    //注册
    private void onEventRegister(boolean is_success, UserInfo userInfo){
        JSONObject actionParam = new JSONObject();
        try{
            actionParam.put("is_success", is_success);
            if (userInfo != null){
                // User info is stored as its toString() text, not as a nested JSON object.
                actionParam.put("user_info", userInfo.toString());
            }
        }catch (Exception e){
            SdkLogUtils.printStackTrace(e);
        }
        SdkLogUtils.i(LOG_TAG,"onEventRegister actionParam：" + actionParam.toString());
        // Only a successful registration with user info is forwarded, with isRegister true so the
        // action log reads dk_register.
        if (is_success){
            if (userInfo != null) {
                //只有注册成功，才回传userId
                GDTTrackManager.onEventRegister(actionParam,true);
            }
        }
    }
    //登录
    private void onEventLogin(boolean is_success, UserInfo userInfo){

        JSONObject actionParam = new JSONObject();
        try{
            actionParam.put("is_success", is_success);
            if (userInfo != null){
                actionParam.put("user_info", userInfo.toString());
            }
        }catch (Exception e){
            SdkLogUtils.printStackTrace(e);
        }
        SdkLogUtils.i(LOG_TAG,"onEventLogin actionParam：" + actionParam.toString());
        // A successful login with user info is forwarded, and GDTTrackManager then chooses
        // register or login by launch count.
        if (is_success){
            if (userInfo != null) {
                //只有登录成功，才回传userId
                GDTTrackManager.onEventLogin(actionParam);
            }
        }
    }

    //进入游戏
    private void onEventEnterGame(RoleInfoParams roleInfoParams){
        JSONObject actionParam = new JSONObject();
        // A null role still yields an empty payload for the log line, but nothing is forwarded.
        if (roleInfoParams != null) {
            try {
                actionParam.put("role_info", roleInfoParams.toString());
            } catch (Exception e) {
                SdkLogUtils.printStackTrace(e);
            }
        }
        SdkLogUtils.i(LOG_TAG,"onEventEnterGame actionParam：" + actionParam.toString());
        if (roleInfoParams != null) {
            //只有角色信息不为空，才回传
            GDTTrackManager.onEventEnterGame(actionParam);
        }
    }
    //创角
    private void onEventCreateRole(RoleInfoParams roleInfoParams){
        JSONObject actionParam = new JSONObject();
        if (roleInfoParams != null) {
            try {
                actionParam.put("role_info", roleInfoParams.toString());
            } catch (Exception e) {
                SdkLogUtils.printStackTrace(e);
            }
        }
        SdkLogUtils.i(LOG_TAG,"onEventCreateRole actionParam：" + actionParam.toString());
        // Only the role id is forwarded; the payload is built just for logging.
        if (roleInfoParams != null) {
            //只有角色信息不为空，才回传roleId
            GDTTrackManager.onEventCreateGameRole(roleInfoParams.getRoleId());
        }
    }
    //等级提升
    private void onEventLevelUp(RoleInfoParams roleInfoParams){
        JSONObject actionParam = new JSONObject();
        if (roleInfoParams != null) {
            try {
                actionParam.put("role_info", roleInfoParams.toString());
            } catch (Exception e) {
                SdkLogUtils.printStackTrace(e);
            }
        }
        SdkLogUtils.i(LOG_TAG,"onEventLevelUp actionParam：" + actionParam.toString());
        // Only the numeric role level is forwarded.
        if (roleInfoParams != null) {
            //只有角色信息不为空，才上报
            GDTTrackManager.onEventUpdateLevel(roleInfoParams.getRoleLevel());
        }
    }
    //支付
    private void onEventPay(boolean is_success, PayParams payParams){

        // Refreshes report_money before the price is worked out.
        getTrackPayConfig();

        if (payParams != null) {
            try {

                float price = payParams.getPrice();
                String contentType = null;
                String contentName = payParams.getProductName();
                String contentID = payParams.getProductId();
                int contentNum = payParams.getCount();
                String paymentChannel = null;
                String currencyName = payParams.getCurrencyName();
                // Price is in major units and is reported in hundredths, rounded to the nearest one.
                // For example, 6.0 becomes 600.
                int report_price = Math.round(price * 100);
                SdkLogUtils.i(LOG_TAG,"onEventPay price：" + price);
                if (report_money != -1) {//-1 不上报 0 真实价格 其他自定义价格，乘以100上报

                    // A custom price is scaled the same way, so report_money 0.99 gives 99; a
                    // value of 0 keeps the rounded real price.
                    if (report_money != 0) {
                        report_price = Math.round(report_money * 100);
                    }
                    SdkLogUtils.i(LOG_TAG,"onEventPay report_price：" + report_price);
                    // A failed payment with reporting allowed sends nothing, neither a purchase
                    // nor dk_pay.
                    if (is_success) {
                        //只有支付成功，才上报
                        GDTTrackManager.onEventPurchase(contentType, contentName, contentID, contentNum, paymentChannel, currencyName, is_success, report_price);
                    }
                }else {//只上报未支付事件
                    SdkLogUtils.i(LOG_TAG,"onEventPay no report" );
                    // With -1, only dk_pay(server) is logged, whatever is_success is, with _no
                    // added when reporting is off.
                    GDTTrackManager.reportActionLog("dk_pay(server)");
                }
            }catch (Exception e){
                // Errors from reading the params or reporting are logged and not rethrown.
                SdkLogUtils.printStackTrace(e);
            }

        }else {
            SdkLogUtils.i(LOG_TAG,"onEventPay payParams == null");
        }
    }

    //获取外部配置的数据
    private void getTrackPayConfig(){

        CustomData customData = Sdk.getInstance().getTrackConfigInfo();
        // A missing config or key leaves report_money at its previous value.
        if (customData != null) {
            if (customData.contains("report_money")) {
                report_money = customData.getFloat("report_money");
                SdkLogUtils.i(LOG_TAG,"report_money：" + report_money);
            }
        }
    }

    /**
     * 事件,按eventId分发
     */
    @Override
    public void onEvent(final CustomData customData) {
        SdkLogUtils.i(LOG_TAG,"onEvent invoked");

        if(customData != null){
            // Ids that do work: 1 init, 2 register, 3 login, 6 enter game, 7 create role, 8 level
            // up, 10 pay. An event without an eventData map only produces the first log line.
            int eventId = customData.getInteger("eventId");
            CustomData eventData = (CustomData)customData.get("eventData");

            if (eventData != null){
                SdkLogUtils.i(LOG_TAG,"onEvent："+"eventId = "+eventId + " eventData = " + eventData.toString());

                switch (eventId) {
                    case 1:
                        SdkLogUtils.i(LOG_TAG,"EVENT_INIT");
                        if(eventData.contains("is_success")){
                            boolean is_success = eventData.getBoolean("is_success");
                            isInitSuccess = is_success;
                            onEventInit(is_success);
                        }
                        break;
                    case 2:
                        SdkLogUtils.i(LOG_TAG,"EVENT_REGISTER");
                        if(eventData.contains("is_success")){
                            // Runs before the registration is forwarded, and even when is_success
                            // is false, so under control the REGISTER event already sees reporting
                            // switched on.
                            GDTTrackManager.checkNeedReportTrack(true, isInitSuccess);
                            boolean is_success = eventData.getBoolean("is_success");
                            UserInfo userInfo = (UserInfo)eventData.get("userInfo");
                            onEventRegister(is_success, userInfo);
                        }
                        break;
                    case 3:
                        SdkLogUtils.i(LOG_TAG,"EVENT_LOGIN");
                        if(eventData.contains("is_success")){
                            boolean is_success = eventData.getBoolean("is_success");
                            UserInfo userInfo = (UserInfo)eventData.get("userInfo");
                            onEventLogin(is_success, userInfo);
                        }
                        break;
                    case 4:
                        SdkLogUtils.i(LOG_TAG,"EVENT_LOGOUT");
                        if(eventData.contains("is_success")){
                            boolean is_success = eventData.getBoolean("is_success");
                        }
                        break;
                    case 5:
                        SdkLogUtils.i(LOG_TAG,"EVENT_SWITCH");
                        if(eventData.contains("is_success")){
                            boolean is_success = eventData.getBoolean("is_success");
                        }
                        break;
                    case 6:
                        SdkLogUtils.i(LOG_TAG,"EVENT_ENTER_GAME");
                        if(eventData.contains("roleInfoParams")){
                            RoleInfoParams roleInfoParams = (RoleInfoParams)eventData.get("roleInfoParams");
                            onEventEnterGame(roleInfoParams);
                        }
                        break;
                    case 7:
                        SdkLogUtils.i(LOG_TAG,"EVENT_CREATE_ROLE");
                        if(eventData.contains("roleInfoParams")){
                            RoleInfoParams roleInfoParams = (RoleInfoParams)eventData.get("roleInfoParams");
                            onEventCreateRole(roleInfoParams);
                        }
                        break;
                    case 8:
                        SdkLogUtils.i(LOG_TAG,"EVENT_LEVEL_UP");
                        if(eventData.contains("roleInfoParams")){
                            RoleInfoParams roleInfoParams = (RoleInfoParams)eventData.get("roleInfoParams");
                            onEventLevelUp(roleInfoParams);
                        }
                        break;
                    case 9:
                        SdkLogUtils.i(LOG_TAG,"EVENT_EXIT_GAME");
                        if(eventData.contains("roleInfoParams")){
                            RoleInfoParams roleInfoParams = (RoleInfoParams)eventData.get("roleInfoParams");
                        }
                        break;
                    case 10:
                        SdkLogUtils.i(LOG_TAG,"EVENT_PAY");
                        if(eventData.contains("is_success")){

                            boolean is_success = eventData.getBoolean("is_success");
                            // Uses the params saved when the pay started, not data from this
                            // event; if no start was seen they are null and only a log line
                            // results.
                            onEventPay(is_success, payParams);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /*通用事件*/
    @Override
    public void onCustomEvent(final CustomData customData) {
        // Custom events are logged with their type and data and go no further.
        SdkLogUtils.i(LOG_TAG,"onCustomEvent invoked");

        if(customData != null){
            String eventType = customData.getString("eventType");
            CustomData eventData = (CustomData)customData.get("eventData");

            if (eventData != null){
                SdkLogUtils.i(LOG_TAG,"onCustomEvent："+"eventType = "+eventType + " eventData = " + eventData.toString());

            }
        }
    }

    @Override
    public void onStartEvent(final CustomData customData) {
        SdkLogUtils.i(LOG_TAG,"onStartEvent invoked");

        if(customData != null){
            int eventId = customData.getInteger("eventId");
            CustomData eventData = (CustomData)customData.get("eventData");

            if (eventData != null){

                SdkLogUtils.i(LOG_TAG,"onStartEvent："+"eventId = "+eventId + " eventData = " + eventData.toString());

                switch (eventId) {

                    case 10://支付开始，保存支付参数
                        // Each pay start replaces the saved params, and a start without payParams
                        // clears them, so a result never uses an older payment's values.
                        if (eventData != null && eventData.contains("payParams")){
                            payParams = (PayParams)eventData.get("payParams");
                        }else {
                            payParams = null;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onStartCustomEvent(final CustomData customData) {
        // Start-of-custom-event calls are only logged.
        SdkLogUtils.i(LOG_TAG,"onStartCustomEvent invoked");

        if(customData != null){
            String eventType = customData.getString("eventType");
            CustomData eventData = (CustomData)customData.get("eventData");

            if (eventData != null){
                SdkLogUtils.i(LOG_TAG,"onStartCustomEvent："+"eventType = "+eventType + " eventData = " + eventData.toString());

            }
        }
    }

    @Override
    public boolean isSupportMethod(final String methodName) {
        SdkLogUtils.i(LOG_TAG,"isSupportMethod " + methodName);
        boolean isSupport = false;
        // getMethods includes inherited public methods and only names are compared, so for example
        // toString returns true whatever its parameters.
        Method[] allMethods = this.getClass().getMethods();

        for (Method method : allMethods) {
            if (method.getName().equals(methodName)) {
                isSupport = true;
                break;
            }
        }

        return isSupport;

    }

    @Override
    public Object invokeMethod(final String methodName, CustomData customData) {
        SdkLogUtils.i(LOG_TAG,"invokeMethod " + methodName);
        Object obj = null;
        try {
            // Only a public method taking one CustomData can be called. A missing method or an
            // exception inside it is logged and yields null, as does a void method.
            Method method = this.getClass().getMethod(methodName, CustomData.class);
            obj = method.invoke(this, customData);
        } catch (Exception e) {
            SdkLogUtils.printStackTrace(e);
        }
        return obj;

    }
}
