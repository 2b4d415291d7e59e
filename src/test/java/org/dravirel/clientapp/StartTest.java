package org.dravirel.clientapp;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalbezo.gp.service.EYOUService;

import java.time.Duration;

import org.fmod.FMODAudioDevice;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends Base {

	int splashes() {
		ViewGroup decor = (ViewGroup) act.getWindow().getDecorView();
		int n = 0;
		for (int i = 0; i < decor.getChildCount(); i++) if (decor.getChildAt(i) instanceof ImageView) n++;
		return n;
	}

	@Test
	public void launchRegistersTheDelegateStartsTheServiceAndShowsTheSplash() throws Exception {
		launch(null);
		assertTrue(game instanceof SDKDelegate);
		Intent s = shadowOf(act).getNextStartedService();
		assertEquals(clientapp.mServicesAction, s.getAction());
		assertEquals(EYOUService.class.getName(), act.getPackageManager().resolveService(s, 0).serviceInfo.name);
		FMODAudioDevice audio = ReflectionHelpers.getField(act, "mFMODAudioDevice");
		assertTrue(audio.playing);
		assertEquals(1, splashes());
		await(() -> server.requests.containsKey("init") && server.requests.containsKey("launch"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(0, splashes());
		act.onStop();
		assertFalse(audio.playing);
	}

	@Test
	public void grantedPermissionsAreNotAskedAgain() {
		launch(null);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(text("permissions_title"), shadowOf(d).getTitle());
		d.getButton(BUTTON_POSITIVE).performClick();
		PermissionsRequest r = shadowOf(act).getLastRequestedPermission();
		assertEquals(100, r.requestCode);
		act.onRequestPermissionsResult(100, r.requestedPermissions, new int[3]);
		assertFalse(d.isShowing());
		launch(null);
		assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void deniedPermissionsOfferARetry() {
		launch(null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
		PermissionsRequest r = shadowOf(act).getLastRequestedPermission();
		act.onRequestPermissionsResult(100, r.requestedPermissions, new int[]{0, -1, 0});
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(text("permissions_title_faile"), shadowOf(d).getTitle());
		assertEquals(text("permissions_message_faile"), shadowOf(d).getMessage());
		assertEquals(text("permissions_try"), d.getButton(BUTTON_POSITIVE).getText());
		assertEquals(text("permissions_cancel"), d.getButton(BUTTON_NEGATIVE).getText());
		d.getButton(BUTTON_POSITIVE).performClick();
		assertFalse(d.isShowing());
		PermissionsRequest again = shadowOf(act).getLastRequestedPermission();
		assertNotSame(r, again);
		assertEquals(100, again.requestCode);
		act.onRequestPermissionsResult(100, r.requestedPermissions, new int[]{-1, -1, -1});
		d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(BUTTON_NEGATIVE).performClick();
		assertFalse(d.isShowing());
	}
}
