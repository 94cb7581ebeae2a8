/*
 * Checks the tracking plug-in from the application's start onward. It covers the settings loaded
 * into GDTTrackConstants, the plug-in's registration, the events it forwards, and the pay amount.
 * It also covers the report control, which begins at register and ends a set number of days after
 * install. Each test calls start, which sets the developer settings, clears the track config and
 * the log, and then runs onCreate. Results are read from the GDTAction and DkDefault log tags.
 */
package com.zensavia.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.syvidex.msdk.api.sdk.GameFixtures;
import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.result.UserInfo;
import com.zensavia.ui.helper.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GDTTrackTest {

    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final GDTTrackApplication application = (GDTTrackApplication) RuntimeEnvironment.getApplication();

    /** The host's developer settings, then the application's start as Android makes it. */
    private void start(String controlReport) {
        CustomData developer = new CustomData();
        developer.put("GDTTRACK_APP_ID", "app-1");
        developer.put("GDTTRACK_APP_SECRETKEY", "secret");
        developer.put("GDTTRACK_CONTROL_REPORT", controlReport);
        developer.put("GDTTRACK_CONTROL_REPORT_DAYS", "8");
        Sdk.getInstance().setDeveloperInfo(developer);
        // Clears a report_money override that payReportsPriceTimes100OrTheOverride leaves on the
        // shared Sdk.
        Sdk.getInstance().setTrackConfigInfo(null);
        // The log is cleared before onCreate, so its init line becomes the first entry.
        ShadowLog.clear();
        application.onCreate();
    }

    private static String log(String tag) {
        // Each message is followed by a ';', so an empty log gives an empty string.
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append(';');
        }
        return text.toString();
    }

    private void installedDaysAgo(int days) {
        // days is an int but DAY is a long, so the product is a long; 9 days gives 777,600,000 ms.
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .firstInstallTime = System.currentTimeMillis() - days * DAY;
    }

    @Test
    public void applicationStartLoadsSettingsInitsGdtAndRegistersThePlugin() {
        start("0");
        assertEquals("app-1", GDTTrackConstants.GDTTRACK_APP_ID);
        assertFalse(GDTTrackConstants.GDTTRACK_CONTROL_REPORT);
        // The string "8" from the settings becomes the int 8.
        assertEquals(8, GDTTrackConstants.GDTTRACK_CONTROL_REPORT_DAYS);
        assertEquals("init app-1;", log("GDTAction"));
        assertTrue(Sdk.getInstance().getInitSdks().containsKey(GDTTrackConstants.SDK_NAME_GDT));
    }

    @Test
    public void eventsReachGdtAndTheActionLog() {
        start("0");
        GDTTrackPlugin plugin = new GDTTrackPlugin();
        UserInfo user = new UserInfo("m1", "pt-1");
        plugin.onEvent(GameFixtures.event(1, "is_success", true));
        plugin.onEvent(GameFixtures.event(2, "is_success", true, "userInfo", user));
        // The (1) and (3) suffixes expected in the action log follow the STARTUP_OPENCOUNT value
        // set before each login.
        SpHelper.putInteger("STARTUP_OPENCOUNT", 1);
        plugin.onEvent(GameFixtures.event(3, "is_success", true, "userInfo", user));
        SpHelper.putInteger("STARTUP_OPENCOUNT", 3);
        plugin.onEvent(GameFixtures.event(3, "is_success", true, "userInfo", user));
        plugin.onEvent(GameFixtures.event(3, "is_success", false));
        plugin.onEvent(GameFixtures.event(6, "roleInfoParams", GameFixtures.trackRole()));
        plugin.onEvent(GameFixtures.event(7, "roleInfoParams", GameFixtures.trackRole()));
        plugin.onEvent(GameFixtures.event(8, "roleInfoParams", GameFixtures.trackRole()));

        String gdt = log("GDTAction");
        assertTrue(gdt, gdt.contains("logAction REGISTER {\"is_success\":true"));
        assertTrue(gdt, gdt.contains("logAction dk_login {"));
        assertTrue(gdt, gdt.contains("logAction dk_enter_game {\"role_info\""));
        // Create role and level up must be the last two GDT calls, with role r1 and level 12 from
        // trackRole.
        assertTrue(gdt, gdt.endsWith("onCreateRole r1;onUpdateLevel 12;"));
        assertEquals("reportActionLog gdttrack dk_register;reportActionLog gdttrack dk_register(1);"
                + "reportActionLog gdttrack dk_login(3);", log("DkDefault"));
    }

    @Test
    public void payReportsPriceTimes100OrTheOverride() {
        start("0");
        GDTTrackPlugin plugin = new GDTTrackPlugin();
        plugin.onStartEvent(GameFixtures.event(10, "payParams", GameFixtures.payParams()));
        // Price 6 times 100 gives 600, and the failed answer that follows adds no onPurchase.
        plugin.onEvent(GameFixtures.event(10, "is_success", true));
        plugin.onEvent(GameFixtures.event(10, "is_success", false));
        CustomData config = new CustomData();
        config.put("report_money", "30");
        // With report_money at 30 the amount becomes 3000, while a value of -1 logs no onPurchase.
        Sdk.getInstance().setTrackConfigInfo(config);
        plugin.onEvent(GameFixtures.event(10, "is_success", true));
        config.put("report_money", "-1");
        plugin.onEvent(GameFixtures.event(10, "is_success", true));

        assertEquals("init app-1;onPurchase gems p-gems x1 600 true;onPurchase gems p-gems x1 3000 true;", log("GDTAction"));
        assertEquals("reportActionLog gdttrack dk_pay;reportActionLog gdttrack dk_pay;"
                + "reportActionLog gdttrack dk_pay(server);", log("DkDefault"));
    }

    @Test
    public void reportControlStartsAtRegisterAndEndsPastItsDays() {
        // The flag is static and an earlier test may have set it, so it is reset before each start
        // with report control on.
        GDTTrackConstants.NEED_REPORT_GDTTRACK = false;
        start("1");
        assertFalse(GDTTrackManager.isReport());
        GDTTrackPlugin plugin = new GDTTrackPlugin();
        plugin.onEvent(GameFixtures.event(1, "is_success", true));
        Sdk.getInstance().onResume();
        // With control on and no register yet, neither the init event nor onResume reaches GDT,
        // not even its init.
        assertEquals("", log("GDTAction"));

        plugin.onEvent(GameFixtures.event(2, "is_success", true, "userInfo", new UserInfo("m1", "pt-1")));
        assertTrue(GDTTrackManager.isReport());
        Sdk.getInstance().onResume();
        String gdt = log("GDTAction");
        // Register turns reporting on, initialises GDT and logs START_APP, and the onResume after
        // it logs START_APP again.
        assertTrue(gdt, gdt.startsWith("init app-1;logAction START_APP;") && gdt.endsWith("logAction START_APP;"));

        // Later launches keep reporting within the days since install, and stop past them.
        installedDaysAgo(2);
        GDTTrackConstants.NEED_REPORT_GDTTRACK = false;
        start("1");
        assertTrue(GDTTrackManager.isReport());
        // Nine days is past the 8 set in start, so reporting stops and the stored flag turns
        // false.
        installedDaysAgo(9);
        start("1");
        assertFalse(GDTTrackManager.isReport());
        assertFalse(GDTTrackSpHelper.getBoolean("NEED_REPORT_GDTTRACK", true));
    }

    @Test
    public void supportedMethodsAreInvokedByName() {
        start("0");
        GDTTrackPlugin plugin = new GDTTrackPlugin();
        assertTrue(plugin.isSupportMethod("onStartEvent"));
        // Names are matched exactly, and onPayStart is not supported.
        assertFalse(plugin.isSupportMethod("onPayStart"));

        // invokeMethod returns null in both cases. The named onStartEvent call still stores the
        // pay parameters, as the 600 purchase after it shows.
        assertNull(plugin.invokeMethod("onStartEvent", GameFixtures.event(10, "payParams", GameFixtures.payParams())));
        plugin.onEvent(GameFixtures.event(10, "is_success", true));
        assertTrue(log("GDTAction").contains("onPurchase gems p-gems x1 600 true"));
        assertNull(plugin.invokeMethod("onPayStart", GameFixtures.event(10)));
    }
}
