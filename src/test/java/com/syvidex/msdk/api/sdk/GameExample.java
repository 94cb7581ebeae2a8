/*
 * Walks the whole flow once and prints each step instead of asserting. The steps are the tracking
 * application's start; CXPlatform init, login and pay; Channel init, login, role reports, pay, pay
 * extras, lifecycle and exit; and finally the tracking plug-in's events. The token server runs
 * only for the Channel part. Each step prints an Answer's toString, so a listener that was never
 * called shows as "no answer".
 */
package com.syvidex.msdk.api.sdk;

import android.app.Activity;

import com.syvidex.msdk.api.InitBean;
import com.syvidex.msdk.api.sdk.GameFixtures.Answer;
import com.syvidex.sdk.core.YXSDK;
import com.syvidex.verify.TokenVerifyServer;
import com.zensavia.plugin.GDTTrackApplication;
import com.zensavia.plugin.GDTTrackPlugin;
import com.zensavia.sdk.ZensaVia;
import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.result.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the game and the channel SDK's host around the project's classes, under
 * Robolectric, and prints what each step answers. Run with {@code mvn -B test -Dtest=GameExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	private static void step(String what, Object result) {
		// An Answer prints as success with its Bundle, or as failure with its code and message.
		System.out.println(">>> " + what + ": " + result);
	}

	@Test
	public void run() throws Exception {
		// Sends Android Log output to the console, so the SDK's own log lines appear between the
		// steps.
		ShadowLog.stream = System.out;

		// The host gives its developer settings; Android has made the application that the manifest names.
		CustomData developer = new CustomData();
		developer.put("GDTTRACK_APP_ID", "example-app");
		developer.put("GDTTRACK_CONTROL_REPORT", "0");
		// These settings must be set before onCreate, which reads them. A control report of "0"
		// turns report control off, as GDTTrackTest checks.
		Sdk.getInstance().setDeveloperInfo(developer);
		// The cast holds only when the test runs with GDTTrackApplication as its application
		// class.
		GDTTrackApplication application = (GDTTrackApplication) RuntimeEnvironment.getApplication();
		application.onCreate();
		step("application started", application.getClass().getSimpleName() + ", plug-ins " + Sdk.getInstance().getInitSdks());

		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		TokenVerifyServer server = new TokenVerifyServer();
		server.start();
		server.addAccount("m1", "pt-1", "player", "puid-1");
		step("token-verify server", server.getUrl());

		// The game on the maker's platform.
		Answer init = new Answer();
		Platform platform = new CXPlatform(activity, new InitBean("p1", "g1", GameFixtures.key("game-7"), server.getUrl()), init);
		step("CXPlatform init", init);
		// Login reads the user signed in on YXSDK, so the sign-in comes first; PlatformTest shows
		// that a null user fails.
		YXSDK.getInstance().signIn("u1", "player", "tok-1");
		Answer login = new Answer();
		platform.login(activity, login);
		step("CXPlatform login", login);
		Answer pay = new Answer();
		// PlatformTest expects this pay to answer with YXSDK.STATE_UNPAID.
		platform.pay(activity, GameFixtures.order(), "gems", "60 gems", pay);
		step("CXPlatform pay", pay);

		// The game on the channel.
		Channel channel = Channel.getInstance();
		Answer channelInit = new Answer();
		channel.init(activity, channelInit);
		step("Channel init", channelInit);
		ZensaVia.getInstance().signIn(new UserInfo("m1", "pt-1"));
		Answer channelLogin = new Answer();
		channel.login(channelLogin);
		// Waits for the server's verdict for about 10 seconds at most.
		GameFixtures.await(channelLogin);
		step("Channel login", channelLogin);
		channel.enterGame(GameFixtures.role("11"));
		step("Channel enterGame", ZensaVia.getInstance().getLastRoleInfo());
		channel.roleUpgrade(GameFixtures.role("12"));
		step("Channel roleUpgrade", ZensaVia.getInstance().getLastRoleInfo());
		Answer channelPay = new Answer();
		channel.pay("o-1", "cp-100", GameFixtures.order(), channelPay);
		step("Channel pay", channelPay);
		// This runs after the verified login, so the pay extras should carry game_guid puid-1.
		QOtherpayinfo other = Channel.payOtherInfo(GameFixtures.order());
		step("Channel payOtherInfo", other.getKey() + " " + other.getValue());
		MLife life = new MLife();
		life.onResume(activity);
		life.onPause(activity);
		step("MLife onResume, onPause", "forwarded");
		Answer exit = new Answer();
		channel.exitPage(exit);
		step("Channel exitPage", exit + ", last report " + ZensaVia.getInstance().getLastRoleInfo());
		server.stop();

		// The channel SDK's host and its tracking plug-in.
		GDTTrackPlugin plugin = new GDTTrackPlugin();
		Sdk.getInstance().onResume();
		step("host onResume", "sent");
		UserInfo user = new UserInfo("m1", "pt-1");
		// names lines up with events by index. Ids 1, 2, 3, 6, 7 and 8 are the host's init,
		// register, login, enter game, create role and level up.
		String[] names = { "init", "register", "login", "enter game", "create role", "level up" };
		CustomData[] events = { GameFixtures.event(1, "is_success", true), GameFixtures.event(2, "is_success", true, "userInfo", user),
				GameFixtures.event(3, "is_success", true, "userInfo", user), GameFixtures.event(6, "roleInfoParams", GameFixtures.trackRole()),
				GameFixtures.event(7, "roleInfoParams", GameFixtures.trackRole()), GameFixtures.event(8, "roleInfoParams", GameFixtures.trackRole()) };
		for (int i = 0; i < events.length; i++) {
			plugin.onEvent(events[i]);
			step("plug-in " + names[i], "sent");
		}
		// The start event hands over the pay parameters that the later pay answer is reported
		// against.
		plugin.onStartEvent(GameFixtures.event(10, "payParams", GameFixtures.payParams()));
		step("plug-in pay start", "sent");
		// The host reports the channel's answer to the pay above.
		plugin.onEvent(GameFixtures.event(10, "is_success", channelPay.success));
		// ChannelTest expects the channel pay above to fail as unpaid, so this line shows
		// is_success false, and GDTTrackTest shows that a false answer adds no purchase.
		step("plug-in pay, is_success " + channelPay.success, "sent");
	}
}
