/*
 * Shared JUnit setup for the clientapp tests under Robolectric. Before each test it starts
 * SdkServer on the manifest's port, calls BillingClient.setPaid(false), clears recorded replies
 * and resets the click debounce; after each test it stops the server. Helpers launch the activity
 * with the SDK rebuilt, log in through stored auto-login, pump the main looper until a condition
 * holds, and read back replies, dialog content and WebView pages.
 */
package org.dravirel.clientapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;

import com.android.billingclient.api.BillingClient;
import com.zalbezo.gp.EyouSDK;
import com.zalbezo.gp.utils.ZalbeZoUtil;
import com.zalbezo.gp.utils.q;

import java.net.URI;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxSDKHelper;
import org.cocos2dx.lib.SDKProtocal;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.SdkServer;

/** Starts the SDK server stand-in at the manifest's address; launches clientapp as Android does. */
@RunWith(RobolectricTestRunner.class)
public abstract class Base {
	static final String ROLE = "{\"role_id\":\"r1\",\"server\":\"s1\"}";
	SdkServer server = new SdkServer();
	int port;
	clientapp act;
	SDKProtocal game;

	@Before
	public void up() throws Exception {
		port = URI.create(ZalbeZoUtil.getDatainfo(RuntimeEnvironment.getApplication(), "eyouserver")).getPort();
		server.start(port);
		BillingClient.setPaid(false);
		Cocos2dxSDKHelper.replies.clear();
		// Sets the debounce's last click to -1000 ms, whatever an earlier test left there, so the
		// first click of each test is not treated as a repeat.
		ReflectionHelpers.setStaticField(com.zalbezo.gp.utils.d.class, "last", -1000L);
	}

	@After
	public void down() {
		server.stop();
	}

	/** A new launch builds the SDK again, as a new process would. */
	void launch(Intent intent) {
		ReflectionHelpers.setStaticField(EyouSDK.class, "instance", null);
		act = Robolectric.buildActivity(clientapp.class, intent).setup().get();
		game = Cocos2dxSDKHelper.delegate;
	}

	/** Logs in by the auto-login of a stored uid. */
	void login(String uid) {
		// Stores the uid and turns auto-login on before the request, so LoginRequest can answer
		// without the sign-in dialog.
		q.a(act, "uid", uid);
		ZalbeZoUtil.getInstance().setAutoLoginStauts(act, true);
		game.callMethodCallback("LoginRequest", "");
	}

	/** Runs the main looper, where the server's answers arrive, until c holds. */
	static void await(BooleanSupplier c) throws InterruptedException {
		// Fails the assertion after 500 rounds of 10 ms sleep, about five seconds.
		for (int i = 0; !c.getAsBoolean(); i++) {
			assertTrue(i < 500);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static String reply(String method) {
		String r = null;
		// Keeps the last match, so a method replied to twice yields its newest payload; null if
		// there is none.
		for (String[] m : Cocos2dxSDKHelper.replies) if (m[0].equals(method)) r = m[1];
		return r;
	}

	static View content() {
		// The first child of the latest dialog's content frame, which for a plain Dialog is the
		// view given to setContentView, such as the login button or a WebView.
		return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
	}

	static String page() {
		return shadowOf((WebView) content()).getLastLoadedUrl();
	}

	String text(String name) {
		// Resolves a string by name the same way MResource does, for comparing with dialog texts.
		return act.getString(act.getResources().getIdentifier(name, "string", act.getPackageName()));
	}
}
