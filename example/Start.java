/*
 * Runs one scripted session end to end under Robolectric and prints what the game side received
 * instead of asserting anything. It starts SdkServer on the port of the manifest's eyouserver
 * address and builds clientapp. It then drives the delegate held by Cocos2dxSDKHelper through
 * login, the Google button, role entry and a purchase request.
 */
package org.dravirel.clientapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.zalbezo.gp.utils.ZalbeZoUtil;

import java.net.URI;

import org.cocos2dx.lib.Cocos2dxSDKHelper;
import org.cocos2dx.lib.SDKProtocal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.SdkServer;

/**
 * The start, doing the host's part: the SDK server stand-in at the manifest's address, Android (Robolectric)
 * creating OnlineApplication and clientapp, then the native game calling the delegate that clientapp registered.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		// Only the port of the eyouserver URI is used, so the server listens wherever the manifest
		// points. If that meta-data is absent, getDatainfo returns null and URI.create throws
		// here.
		SdkServer server = new SdkServer().start(URI.create(ZalbeZoUtil.getDatainfo(RuntimeEnvironment.getApplication(), "eyouserver")).getPort());
		Activity act = Robolectric.buildActivity(clientapp.class).setup().get();
		SDKProtocal game = Cocos2dxSDKHelper.delegate;
		// The next step expects a dialog to be on screen after this call, with its content's first
		// child as the button.
		game.callMethodCallback("LoginRequest", "");
		// the login screen's Google button; the sign-in screen answers with an account
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
		// Answers the request the button started with RESULT_OK and player1 as EXTRA_ACCOUNT.
		shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra(GoogleSignInApi.EXTRA_ACCOUNT, "player1"));
		game.callMethodCallback("RoleEnterGame", "{\"role_id\":\"r1\",\"server\":\"s1\"}");
		// Server answers are posted to the main looper from worker threads (see b.get). The loop
		// sleeps and idles it 20 times of 50 ms, about one second, so those callbacks can run
		// before the payment calls.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("SupportOtherPay returns " + game.callMethodBool("SupportOtherPay", ""));
		game.callMethodCallback("PayRequest", "{\"product_name\":\"60 gems\",\"real_server\":\"s1\",\"role_id\":\"r1\",\"order_num\":\"A1\",\"price\":\"30\",\"product\":\"gem60\"}");
		System.out.println("PayRequest opens the store for " + shadowOf(act).getNextStartedActivityForResult().intent.getStringExtra("sku"));
		// Each recorded reply is a pair: r[0] is the method name and r[1] its payload.
		for (String[] r : Cocos2dxSDKHelper.replies) System.out.println("reply to native code: " + r[0] + " " + r[1]);
		server.stop();
	}
}
