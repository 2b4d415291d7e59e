/*
 * Robolectric tests of the float button's customer-service chat, the gift and store pages, push
 * launches, the OBB path and EyouSDK.onDestroy. floatButton launches, waits for the server's float
 * flag to be stored, logs in u1 and takes the button by reflection. Chat ids and accounts follow
 * SdkServer's im answer.
 */
package org.dravirel.clientapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.netease.nim.uikit.NimUIKit;
import com.zalbezo.gp.EyouSDK;
import com.zalbezo.gp.b_2;
import com.zalbezo.gp.floats.a;
import com.zalbezo.gp.service.EYOUService;
import com.zalbezo.gp.utils.q;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ServiceTest extends Base {
	/**
	 * An app's store page is this prefix plus its package name.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id=";

	View floatButton() throws Exception {
		launch(null);
		// Waits for the float flag before logging in.
		await(() -> "1".equals(q.b(act, "isShowFloat", "0")));
		login("u1");
		return ReflectionHelpers.getField(a.a(act), "button");
	}

	@Test
	public void theFloatButtonOpensTheCustomerServiceChat() throws Exception {
		View f = floatButton();
		game.callMethodCallback("RoleEnterGame", ROLE);
		Intent[] chat = new Intent[1];
		for (int i = 0; i < 2; i++) {
			f.performClick();
			await(() -> (chat[0] = shadowOf(act).getNextStartedActivity()) != null);
			// Both clicks open the chat with id cs_ plus the role's server and account im_ plus
			// the uid, as SdkServer's im answer builds them.
			assertEquals(NimUIKit.ACTION_CHAT + " cs_r1 im_u1", chat[0].getAction() + " " + chat[0].getStringExtra("id") + " " + b_2.account);
		}
		// Two clicks made only one im request, so the second chat reused the first answer.
		assertEquals("[{channel=s1, device=null, model=robolectric, player=u1, server=r1}]", server.requests.get("im").toString());
		server.stop();
		game.callMethodCallback("RoleEnterGame", ROLE);
		// With the server down, the test expects this click to end in the im_buzy toast rather
		// than a chat.
		f.performClick();
		await(() -> text("im_buzy").equals(ShadowToast.getTextOfLatestToast()));
		server.start(port);
	}

	@Test
	public void facebookActionOpensTheGiftPage() {
		launch(null);
		login("u1");
		game.callMethodCallback("FacebookAction", "{\"uid\":\"x\",\"serverid\":\"s1\",\"roleid\":\"r1\"}");
		// The uid field "x" is not used; the page carries the logged-in uid u1.
		assertTrue(page().matches(".*/gift\\?.*=s1&.*=r1&.*=u1&.*"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		EyouSDK.getInstance().startForGift(act, "s2", "r2", "e");
		assertTrue(page().endsWith("&serverid=s2&roleid=r2&extra=e"));
		game.callMethodCallback("FacebookAction", "{\"serverid\":\"s1\",\"roleid\":\"r1\"}");
		// Without uid the call is refused with a param error under CreateRole.
		assertEquals("param error", reply("CreateRole"));
	}

	@Test
	public void theGamesStorePageOpens() {
		launch(null);
		game.callMethodCallback("OpenGooglePay", "");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		game.callMethodInt("OpenAppStore", "");
		// OpenGooglePay and OpenAppStore each start one store page for this app, popped in order.
		for (int i = 0; i < 2; i++) assertEquals(STORE + act.getPackageName(), shadowOf(act).getNextStartedActivity().getDataString());
	}

	@Test
	public void aPushOpensTheStorePageItNamesOrClearsTheNotifications() {
		launch(new Intent().putExtra("eTag", "t1").putExtra("ePackage", "com.other.game"));
		// ePackage names the app whose store page opens, and the activity finishes.
		assertEquals(STORE + "com.other.game", shadowOf(act).getNextStartedActivity().getDataString());
		assertTrue(act.isFinishing());
		NotificationManager nm = act.getSystemService(NotificationManager.class);
		nm.notify(1, new Notification.Builder(act, "push").setSmallIcon(1).build());
		launch(new Intent().putExtra("eTag", "t1"));
		// eTag alone clears every notification, and the activity keeps running.
		assertEquals(0, shadowOf(nm).size());
		assertFalse(act.isFinishing());
	}

	@Test
	public void obbPathIsTheFirstFileFoundElseTheLastTried() throws Exception {
		launch(null);
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + act.getPackageName());
		// With no OBB file, main.1 is returned; once main.0 exists, it is returned instead.
		assertEquals(new File(dir, "main.1." + act.getPackageName() + ".obb").getPath(), game.callMethodString("OBBPath", ""));
		File first = new File(dir, "main.0." + act.getPackageName() + ".obb");
		assertTrue(dir.mkdirs() && first.createNewFile());
		assertEquals(first.getPath(), game.callMethodString("OBBPath", ""));
	}

	@Test
	public void sdkOnDestroyEndsBillingStopsTheServiceAndReleasesTheFloat() throws Exception {
		View f = floatButton();
		q.a(act, "isShowFloat", "0");
		game.callMethodCallback("RoleEnterGame", ROLE);
		assertEquals(View.VISIBLE, f.getVisibility());
		EyouSDK.getInstance().onDestroy();
		assertFalse(BillingClient.connected);
		assertEquals(EYOUService.class.getName(), shadowOf(act).getNextStoppedService().getComponent().getClassName());
		// Released means the button is detached from its parent view.
		assertNull(f.getParent());
	}
}
