/*
 * Checks CXPlatform through the Platform API in the Robolectric application context: init with a
 * readable or unreadable key, login, change of account, exit, logout and pay. YXSDK.signIn sets
 * the account that the next login or change reads. assertIdentity checks three things together:
 * the answer, the identity stored in "multi_sdk", and BaseYXMCore.isLoginSuccess. No token server
 * is started in these tests.
 */
package com.syvidex.msdk.api.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvidex.msdk.BaseYXMCore;
import com.syvidex.msdk.api.InitBean;
import com.syvidex.msdk.api.MultiSDKUtils;
import com.syvidex.msdk.api.sdk.GameFixtures.Answer;
import com.syvidex.sdk.core.YXSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private Platform platform(String key, Answer init) {
		// Only the key varies between tests, and pid p1 and gid g1 come back in every login
		// answer.
		return new CXPlatform(context, new InitBean("p1", "g1", key, "http://127.0.0.1:9/verify"), init);
	}

	private Platform loggedIn(String userid, String username, String token) throws Exception {
		Platform platform = platform(GameFixtures.key("game-7"), new Answer());
		// The account is signed in before login so that login can read it.
		YXSDK.getInstance().signIn(userid, username, token);
		platform.login(context, new Answer());
		return platform;
	}

	private void assertIdentity(Answer answer, String userid, String username, String token) {
		assertTrue(answer.toString(), answer.success);
		assertEquals(token, answer.data.getString("token"));
		assertEquals("p1", answer.data.getString("pid"));
		assertEquals("g1", answer.data.getString("gid"));
		SharedPreferences stored = context.getSharedPreferences(MultiSDKUtils.SP_NAME, Context.MODE_PRIVATE);
		assertEquals(userid, stored.getString("userid", null));
		assertEquals(username, stored.getString("username", null));
		assertEquals(token, stored.getString("token", null));
		// The flag is static, so it reflects the most recent login or failure on any platform.
		assertTrue(BaseYXMCore.isLoginSuccess);
	}

	@Test
	public void initReadsTheStoredKeyAndFailsOnAnUnreadableOne() throws Exception {
		Answer init = new Answer();
		platform(GameFixtures.key("game-7"), init);
		assertTrue(init.toString(), init.success);
		assertTrue(BaseYXMCore.isInitSuccess);

		Answer unreadable = new Answer();
		// A second platform with an unreadable key clears the static init flag that was set just
		// above.
		platform("not a stored key", unreadable);
		assertEquals(YXSDK.STATE_FAILED, unreadable.code);
		assertFalse(BaseYXMCore.isInitSuccess);
	}

	@Test
	public void loginPersistsTheIdentityAndAFailedLoginClearsTheFlag() throws Exception {
		Platform platform = platform(GameFixtures.key("game-7"), new Answer());
		YXSDK.getInstance().signIn("u1", "alice", "tok-1");
		Answer login = new Answer();
		platform.login(context, login);
		assertIdentity(login, "u1", "alice", "tok-1");

		// Login with no signed-in user fails and clears the flag that the first login set.
		YXSDK.getInstance().signIn(null, null, null);
		Answer failed = new Answer();
		platform.login(context, failed);
		assertEquals(YXSDK.STATE_FAILED, failed.code);
		assertFalse(BaseYXMCore.isLoginSuccess);
	}

	@Test
	public void changeAccountPersistsTheNewAccount() throws Exception {
		Platform platform = loggedIn("u1", "alice", "tok-1");
		YXSDK.getInstance().signIn("u2", "bob", "tok-2");
		Answer change = new Answer();
		platform.changeAccount(context, change);
		assertIdentity(change, "u2", "bob", "tok-2");
	}

	@Test
	public void exitAndLogoutFailWith604() throws Exception {
		Platform platform = loggedIn("u1", "alice", "tok-1");
		Answer exit = new Answer();
		platform.exitGame(context, exit);
		// Exit answers success while the account is logged in.
		assertTrue(exit.toString(), exit.success);

		// Without a logout listener the SDK is not called, so the account stays logged in.
		platform.logout(context);
		Answer logout = new Answer();
		platform.setLogoutListener(logout);
		platform.logout(context);
		assertTrue(logout.toString(), logout.success);
		Answer again = new Answer();
		platform.setLogoutListener(again);
		platform.logout(context);
		// A second logout, with the account already logged out, fails with 604.
		assertEquals(604, again.code);

		Answer exitFailed = new Answer();
		// exitGame also fails with 604 on a platform whose init failed because of an unreadable
		// key.
		platform("not a stored key", new Answer()).exitGame(context, exitFailed);
		assertEquals(604, exitFailed.code);
	}

	@Test
	public void payFailsOnANullOrderAndPassesTheUnpaidStateThrough() throws Exception {
		Platform platform = loggedIn("u1", "alice", "tok-1");
		Answer none = new Answer();
		// A null order fails with code 407.
		platform.pay(context, null, "gems", "60 gems", none);
		assertEquals(407, none.code);

		Answer unpaid = new Answer();
		platform.pay(context, GameFixtures.order(), "gems", "60 gems", unpaid);
		// The signed-in pay reaches the SDK, and its unpaid state comes back as the failure code.
		assertEquals(YXSDK.STATE_UNPAID, unpaid.code);
	}
}
