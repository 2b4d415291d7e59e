/*
 * Robolectric tests of what the app sends to the test SdkServer, and takes from its answers, at
 * start-up and when a role enters the game.
 */
package org.dravirel.clientapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalbezo.gp.utils.q;

import java.util.Map;

import org.junit.Test;

public class ServerTest extends Base {

	@Test
	public void roleEnterGameTakesTheServersFlags() throws Exception {
		launch(null);
		login("u1");
		assertFalse(game.callMethodBool("SupportOtherPay", ""));
		game.callMethodCallback("RoleEnterGame", ROLE);
		// SdkServer's role answer has isMorePayShow true by default, so SupportOtherPay turns true
		// once that answer arrives.
		await(() -> game.callMethodBool("SupportOtherPay", ""));
		Map<String, String> r = server.requests.get("role").get(0);
		assertEquals("10001 s1 r1 u1", r.get("appid") + " " + r.get("channel") + " " + r.get("server") + " " + r.get("player"));
		// Skips an earlier started service, so the next one is RoleEnterGame's.
		shadowOf(act).getNextStartedService();
		assertEquals("r1", shadowOf(act).getNextStartedService().getStringExtra("server"));
		game.callMethodCallback("RoleEnterGame", "{");
		assertEquals("param error", reply("CreateRole"));
	}

	@Test
	public void startUpFlagsReachIsShowTwdOnlyFromAServerThatAnswers() throws Exception {
		server.stop();
		launch(null);
		// Gives the failing request time to finish; the idle then runs any work it posted.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("unset", q.b(act, "isShowFloat", "unset"));
		assertEquals(0, game.callMethodInt("is_show_twd", ""));
		server.start(port);
		launch(null);
		await(() -> game.callMethodInt("is_show_twd", "") == 1);
	}
}
