package org.dravirel.clientapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.billingclient.api.BillingClient;
import com.zalbezo.gp.EyouSDK;
import com.zalbezo.gp.utils.ZalbeZoUtil;
import com.zalbezo.gp.utils.q;

import java.net.URI;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxSDKHelper;
import org.cocos2dx.lib.SDKProtocal;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.SdkServer;

/** Starts the SDK server stand-in at the manifest's address and launches clientapp as Android does. */
@RunWith(RobolectricTestRunner.class)
public abstract class Base {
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
		ReflectionHelpers.setStaticField(com.zalbezo.gp.utils.d.class, "last", -1000L);
	}

	@After
	public void down() {
		server.stop();
	}

	/** A new launch: the SDK is built again for the new activity, as in a new process. */
	void launch(Intent intent) {
		ReflectionHelpers.setStaticField(EyouSDK.class, "instance", null);
		act = Robolectric.buildActivity(clientapp.class, intent).setup().get();
		game = Cocos2dxSDKHelper.delegate;
	}

	/** Logs in through the auto-login of a stored uid. */
	void login(String uid) {
		q.a(act, "uid", uid);
		ZalbeZoUtil.getInstance().setAutoLoginStauts(act, true);
		game.callMethodCallback("LoginRequest", "");
	}

	/** The server stand-in answers on the main looper: runs it until the condition holds. */
	static void await(BooleanSupplier c) throws InterruptedException {
		for (int i = 0; i < 500 && !c.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(c.getAsBoolean());
	}

	static String reply(String method) {
		String r = null;
		for (String[] m : Cocos2dxSDKHelper.replies) if (m[0].equals(method)) r = m[1];
		return r;
	}

	static View content() {
		return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
	}

	static String page() {
		return shadowOf((WebView) content()).getLastLoadedUrl();
	}

	String text(String name) {
		return act.getString(act.getResources().getIdentifier(name, "string", act.getPackageName()));
	}
}
