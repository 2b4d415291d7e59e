/*
 * Login tests: Google sign-in through the dialog, first failing and then succeeding, followed by
 * automatic login; and logout through StopAutoLoginState, which must clear the sign-in and hide
 * the float button.
 */
package org.dravirel.clientapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.zalbezo.gp.floats.a;
import com.zalbezo.gp.utils.q;

import org.cocos2dx.lib.Cocos2dxSDKHelper;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class LoginTest extends Base {

	@Test
	public void googleSignInRepliesOnSuccessAndTheNextLoginIsAutomatic() {
		launch(null);
		game.callMethodCallback("LoginRequest", "");
		Dialog d = ShadowDialog.getLatestDialog();
		// The first round carries no account, so the dialog must stay up with no reply; the second
		// signs in as g42.
		for (String account : new String[]{null, "g42"}) {
			content().performClick();
			IntentForResult i = shadowOf(act).getNextStartedActivityForResult();
			assertEquals(9001, i.requestCode);
			shadowOf(act).receiveResult(i.intent, Activity.RESULT_OK, new Intent().putExtra(GoogleSignInApi.EXTRA_ACCOUNT, account));
			// For g42 the expectation is false: the dialog has closed or a reply exists.
			assertEquals(account == null, d.isShowing() && reply("LoginRequest") == null);
		}
		String login = "{\"Uid\":\"g42\",\"Access_token\":\"123\",\"Client_id\":1}";
		assertEquals(login, reply("LoginRequest"));
		Cocos2dxSDKHelper.replies.clear();
		// The second request must reply from the stored uid without a new dialog, which assertSame
		// checks against the first one.
		game.callMethodCallback("LoginRequest", "");
		assertEquals(login, reply("LoginRequest"));
		assertSame(d, ShadowDialog.getLatestDialog());
	}

	@Test
	public void logoutEndsAutoLoginAndSignsOut() throws Exception {
		launch(null);
		// Waits for the init response to store isShowFloat as "1", so the float button exists
		// before logout hides it.
		await(() -> "1".equals(q.b(act, "isShowFloat", "0")));
		login("u1");
		// Signs u1 in on the sign-in API so logout has an account to clear.
		Auth.GoogleSignInApi.getSignInResultFromIntent(new Intent().putExtra(GoogleSignInApi.EXTRA_ACCOUNT, "u1"));
		game.callMethodCallback("StopAutoLoginState", "");
		assertTrue(LoginManager.getInstance().loggedOut);
		assertNull(Auth.GoogleSignInApi.account);
		assertEquals(View.GONE, ReflectionHelpers.<View>getField(a.a(act), "button").getVisibility());
		Cocos2dxSDKHelper.replies.clear();
		game.callMethodCallback("LoginRequest", "");
		// After logout, LoginRequest must not reply and must show the dialog with its button
		// again.
		assertNull(reply("LoginRequest"));
		assertTrue(content() instanceof Button);
	}
}
