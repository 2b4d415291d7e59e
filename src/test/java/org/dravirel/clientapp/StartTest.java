/*
 * Robolectric tests of what a launch sets up (the SDK delegate, EYOUService, FMOD audio and a
 * splash view) and of the runtime permission prompt with its retry.
 */
package org.dravirel.clientapp;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalbezo.gp.service.EYOUService;

import java.time.Duration;

import org.fmod.FMODAudioDevice;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends Base {

	@Test
	public void launchRegistersTheDelegateStartsTheServiceAndShowsTheSplash() throws Exception {
		launch(null);
		assertTrue(game instanceof SDKDelegate);
		// The first service started resolves to EYOUService.
		assertEquals(EYOUService.class.getName(), act.getPackageManager().resolveService(shadowOf(act).getNextStartedService(), 0).serviceInfo.name);
		FMODAudioDevice audio = ReflectionHelpers.getField(act, "mFMODAudioDevice");
		assertTrue(audio.playing);
		ViewGroup decor = (ViewGroup) act.getWindow().getDecorView();
		// The splash is the decor view's second child.
		assertTrue(decor.getChildAt(1) instanceof ImageView);
		await(() -> server.requests.containsKey("launch"));
		// After the launch request, three seconds of main-looper time remove the splash.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, decor.getChildCount());
		act.onStop();
		assertFalse(audio.playing);
	}

	@Test
	public void deniedPermissionsOfferARetryAndGrantedOnesAreNotAskedAgain() {
		launch(null);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(BUTTON_POSITIVE).performClick();
		PermissionsRequest r = shadowOf(act).getLastRequestedPermission();
		assertEquals(100, r.requestCode);
		// 0 is granted and -1 denied, so one denial brings the retry dialog.
		act.onRequestPermissionsResult(100, r.requestedPermissions, new int[]{0, -1, 0});
		AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertEquals(text("permissions_title_faile") + text("permissions_message_faile"), shadowOf(retry).getTitle() + "" + shadowOf(retry).getMessage());
		retry.getButton(BUTTON_POSITIVE).performClick();
		assertNotSame(r, r = shadowOf(act).getLastRequestedPermission());
		// new int[3] is all zeros, so every permission is granted, which closes both dialogs.
		act.onRequestPermissionsResult(100, r.requestedPermissions, new int[3]);
		assertFalse(d.isShowing() || retry.isShowing());
		launch(null);
		// A relaunch shows no new dialog, because granted permissions are not asked for again.
		assertSame(retry, ShadowAlertDialog.getLatestAlertDialog());
	}
}
