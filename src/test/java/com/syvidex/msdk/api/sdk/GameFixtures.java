/*
 * Builds the test data the tests share: an encoded key, a DSOrderBean, a role map, and the host's
 * tracking events. It also provides Answer, which records a listener call, and await, which idles
 * the main looper until that call arrives. The tests' expected strings come from these values,
 * such as price 6, ratio 10, role r1 and level 12.
 */
package com.syvidex.msdk.api.sdk;

import android.os.Bundle;
import android.util.Base64;

import com.syvidex.msdk.api.DSOrderBean;
import com.syvidex.msdk.api.DSRoleInfoBean;
import com.syvidex.msdk.api.YXMResultListener;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.param.PayParams;
import com.zensavia.sdk.core.model.param.RoleInfoParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.zip.GZIPOutputStream;

import org.robolectric.shadows.ShadowLooper;

/**
 * What the tests and the example share as the game: its stored key, an order, a role and a listener
 * that keeps the answer.
 */
public class GameFixtures {

	public static class Answer implements YXMResultListener {
		/**
		 * Either callback sets this, so "no answer" from toString means that neither was called.
		 */
		public boolean done;
		/**
		 * True only after onSuccess; a failure leaves it false and leaves data null.
		 */
		public boolean success;
		public Bundle data;
		public int code;
		public String msg;

		@Override
		public void onSuccess(Bundle data) {
			this.data = data;
			success = true;
			done = true;
		}

		@Override
		public void onFailture(int code, String msg) {
			this.code = code;
			this.msg = msg;
			done = true;
		}

		@Override
		public String toString() {
			return success ? "onSuccess " + data : done ? "onFailture " + code + " " + msg : "no answer";
		}
	}

	/** The key as the game stores it: gzip, then Base64. */
	static String key(String gameId) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(bytes);
		gzip.write(gameId.getBytes(StandardCharsets.UTF_8));
		// Closing writes the gzip trailer; reading the bytes before this would give an incomplete
		// stream.
		gzip.close();
		// NO_WRAP keeps the result on one line, and the Base64.DEFAULT decoding in ZipString
		// accepts it.
		return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
	}

	static DSOrderBean order() {
		DSRoleInfoBean role = new DSRoleInfoBean();
		role.setServerId("s1");
		role.setServerName("Server 1");
		role.setRoleId("r1");
		role.setRoleName("Hero");
		role.setRoleLevel(12);
		role.setVipLevel(3);
		role.setBalance(50);
		DSOrderBean order = new DSOrderBean();
		order.setCpOrderID("cp-100");
		order.setProductName("gems");
		order.setCoinName("gem");
		order.setCpExt("ext");
		// The tests expect price 6 as price=6.0 and game_price "6.00", and ratio 10 as
		// exchangeRate=10.
		order.setPrice(6);
		order.setRatio(10);
		order.setRoleInfo(role);
		return order;
	}

	static HashMap<String, String> role(String level) {
		HashMap<String, String> role = new HashMap<String, String>();
		role.put("serverId", "s1");
		role.put("serverName", "Server 1");
		role.put("roleId", "r1");
		role.put("roleName", "Hero");
		// Levels are strings here; ChannelTest passes "11", "1" and "12" and expects roleLevel=12
		// after the last.
		role.put("roleLevel", level);
		role.put("vipLevel", "3");
		role.put("balance", "50");
		role.put("partyName", "");
		return role;
	}

	/** An event as the channel SDK's host sends it to the tracking plug-in. */
	public static CustomData event(int eventId, Object... keysAndValues) {
		CustomData eventData = new CustomData();
		// keysAndValues must alternate String keys and values. An odd count throws
		// ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
		// event(10) with no pairs gives an empty eventData.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			eventData.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		CustomData event = new CustomData();
		event.put("eventId", eventId);
		event.put("eventData", eventData);
		return event;
	}

	public static RoleInfoParams trackRole() {
		RoleInfoParams role = new RoleInfoParams();
		role.setRoleId("r1");
		role.setRoleLevel(12);
		return role;
	}

	public static PayParams payParams() {
		PayParams pay = new PayParams();
		pay.setProductId("p-gems");
		pay.setProductName("gems");
		pay.setCount(1);
		// GDTTrackTest expects this 6 to be reported as 600, the price times 100.
		pay.setPrice(6);
		return pay;
	}

	/** Idles the main looper, where HTTP answers arrive, until the answer is in: 10 s at most. */
	static void await(Answer answer) throws InterruptedException {
		// Runs at most 1000 rounds of 10 ms. On timeout it returns quietly, and the caller's
		// assertion then shows "no answer".
		for (int i = 0; i < 1000 && !answer.done; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
	}
}
