/*
 * Checks Channel against a local TokenVerifyServer and the ZensaVia singleton under Robolectric.
 * Each test starts the server with one account, stores the init settings through a CXPlatform, and
 * then initialises the Channel singleton. Login goes through the signed-in ZensaVia user, the
 * server's check and GameFixtures.await. The other tests read back what ZensaVia recorded: role
 * reports, pay parameters, cancels and lifecycle logs. tearDown stops the server and clears the
 * cancel flag, because both singletons outlive a single test.
 */
package com.syvidex.msdk.api.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.syvidex.msdk.api.InitBean;
import com.syvidex.msdk.api.MultiSDKUtils;
import com.syvidex.msdk.api.sdk.GameFixtures.Answer;
import com.syvidex.sdk.utils.Util;
import com.syvidex.verify.TokenVerifyServer;
import com.zensavia.sdk.ZensaVia;
import com.zensavia.sdk.core.model.result.UserInfo;

import java.lang.reflect.Field;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

	private final TokenVerifyServer server = new TokenVerifyServer();
	private Activity activity;
	private Channel channel;

	@Before
	public void setUp() throws Exception {
		server.start();
		// Account m1 has token pt-1, username bob, and puid-9, which payOtherInfo later sends as
		// game_guid.
		server.addAccount("m1", "pt-1", "bob", "puid-9");
		activity = Robolectric.buildActivity(Activity.class).create().get();
		// Only the constructor's side effect is used here: it saves p1, g1, the key and the server
		// URL, and the login answer later reports p1 and g1 as pid and gid.
		new CXPlatform(activity, new InitBean("p1", "g1", GameFixtures.key("game-7"), server.getUrl()), new Answer());
		channel = Channel.getInstance();
		Answer init = new Answer();
		channel.init(activity, init);
		assertTrue(init.toString(), init.success);
	}

	@After
	public void tearDown() {
		server.stop();
		// ZensaVia is a singleton, so the flag set in payHandsTheOrderToTheChannel would otherwise
		// carry into later tests.
		ZensaVia.getInstance().setPayCancelled(false);
	}

	private Answer login(String memId, String token) throws Exception {
		ZensaVia.getInstance().signIn(memId == null ? null : new UserInfo(memId, token));
		Answer login = new Answer();
		channel.login(login);
		// The verify answer comes back on the main looper, so the helper idles that looper until
		// the listener is called.
		GameFixtures.await(login);
		return login;
	}

	@Test
	public void loginIsCheckedByTheVerifyServer() throws Exception {
		Answer login = login("m1", "pt-1");
		assertTrue(login.toString(), login.success);
		assertEquals("pt-1", login.data.getString("token"));
		assertEquals("p1", login.data.getString("pid"));
		assertEquals("g1", login.data.getString("gid"));
		// username is checked in MultiSDKUtils.SP_NAME, but userid is checked in the file named by
		// Util.SP_NAME.
		assertEquals("bob", activity.getSharedPreferences(MultiSDKUtils.SP_NAME, Context.MODE_PRIVATE).getString("username", null));
		assertEquals("m1", activity.getSharedPreferences(Util.SP_NAME, Context.MODE_PRIVATE).getString("userid", null));

		// A wrong token for a known member fails with code 0, unlike the code 1 failures below.
		Answer refused = login("m1", "stolen");
		assertEquals(0, refused.code);
		assertEquals("token invalid", refused.msg);

		// An account without a username fails with code 1, and so does a login with no user at
		// all.
		server.addAccount("m2", "pt-2", null, "puid-2");
		assertEquals(1, login("m2", "pt-2").code);

		assertEquals(1, login(null, null).code);
	}

	@Test
	public void logoutAndSwitchAccountAnswer() {
		Answer logout = new Answer();
		channel.logout(logout);
		assertTrue(logout.toString(), logout.success);
		Answer change = new Answer();
		channel.changeAccount(change);
		assertTrue(change.toString(), change.success);
	}

	@Test
	public void roleReportsCarryTheirTypeAndExitReportsTheLastRole() {
		// Each report carries its dataType: 1 for enter, 2 for create, 3 for upgrade. Exit sends 4
		// with the level of the last report, so the upgrade to 12 must come first.
		channel.enterGame(GameFixtures.role("11"));
		assertTrue(ZensaVia.getInstance().getLastRoleInfo().toString().contains("dataType=1"));
		channel.createRole(GameFixtures.role("1"));
		assertTrue(ZensaVia.getInstance().getLastRoleInfo().toString().contains("dataType=2"));
		channel.roleUpgrade(GameFixtures.role("12"));
		assertTrue(ZensaVia.getInstance().getLastRoleInfo().toString().contains("dataType=3"));

		Answer exit = new Answer();
		channel.exitPage(exit);
		String last = ZensaVia.getInstance().getLastRoleInfo().toString();
		assertTrue(last, last.contains("dataType=4") && last.contains("roleLevel=12") && last.contains("rolePartyName=2"));
		assertTrue(exit.success);
	}

	@Test
	public void payHandsTheOrderToTheChannel() {
		Answer unpaid = new Answer();
		// The first argument arrives as orderId, and the float price 6 and ratio 10 arrive as
		// price=6.0 and exchangeRate=10.
		channel.pay("o-1", "cp-100", GameFixtures.order(), unpaid);
		assertEquals(ZensaVia.ERROR_UNPAID, unpaid.code);
		String sent = ZensaVia.getInstance().getLastPayParams().toString();
		assertTrue(sent, sent.contains("orderId=o-1") && sent.contains("price=6.0") && sent.contains("exchangeRate=10")
				&& sent.contains("roleId=r1") && sent.contains("roleLevel=12"));

		ZensaVia.getInstance().setPayCancelled(true);
		Answer cancel = new Answer();
		channel.pay("o-2", "cp-101", GameFixtures.order(), cancel);
		assertEquals(1, cancel.code);
	}

	@Test
	public void payOtherInfoCarriesTheGuidOnlyAfterAVerifiedLogin() throws Exception {
		// A new process: no login has been verified yet.
		Field guid = Channel.class.getDeclaredField("guid");
		guid.setAccessible(true);
		// The field is static on Channel, and a login in an earlier test may have set it, so it is
		// cleared through reflection.
		guid.set(null, null);

		QOtherpayinfo info = Channel.payOtherInfo(GameFixtures.order());
		assertEquals("pext", info.getKey());
		JSONObject ext = new JSONObject(info.getValue());
		// game_price is the price 6 written with two decimals, and game_orderid is the order's
		// cpOrderID.
		assertEquals("6.00", ext.getString("game_price"));
		assertEquals("cp-100", ext.getString("game_orderid"));
		assertFalse(ext.has("game_guid"));

		login("m1", "pt-1");
		// After a verified login, the account's puid-9 is added as game_guid.
		assertEquals("puid-9", new JSONObject(Channel.payOtherInfo(GameFixtures.order()).getValue()).getString("game_guid"));

		// A device whose locale writes a decimal comma still sends a period.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("6.00", new JSONObject(Channel.payOtherInfo(GameFixtures.order()).getValue()).getString("game_price"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void lifeCycleReachesTheChannelSdk() {
		// Clears earlier logs so that only the two forwarded calls are counted, in order.
		ShadowLog.clear();
		MLife life = new MLife();
		life.onResume(activity);
		life.onPause(activity);
		StringBuilder sdk = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ZensaVia.TAG)) {
			sdk.append(item.msg).append(';');
		}
		assertEquals("onResume;onPause;", sdk.toString());
	}
}
