/*
 * Robolectric tests of paying through the game's PayRequest and OtherPayRequest calls and the
 * EyouSDK singleton. start logs a player in and registers listeners that append each payment event
 * to told, and the tests compare told.toString(). Whether a store purchase counts as paid comes
 * only from BillingClient.setPaid, not from the result code that storeAnswers sends.
 */
package org.dravirel.clientapp;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.zalbezo.gp.EyouSDK;
import com.zalbezo.gp.listener.OnGooglePayListener;
import com.zalbezo.gp.model.PayParam;
import com.zalbezo.gp.utils.q;

import java.text.SimpleDateFormat;
import java.util.*;

import org.cocos2dx.lib.Cocos2dxSDKHelper;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends Base {
	/**
	 * The padded price and product check trimming: the store is asked for sku "gem60" and the pay
	 * request carries amount "30".
	 */
	static final String PAY = "{\"product_name\":\"60 gems\",\"real_server\":\"s1\",\"role_id\":\"r1\",\"order_num\":\"A1\",\"price\":\" 30 \",\"product\":\" gem60 \"}";
	final List<String> told = new ArrayList<>();

	void start(String uid) {
		launch(null);
		login(uid);
		EyouSDK.getInstance().setOnGooglePayListener(new OnGooglePayListener() {
			public void onPaySuccess(String cpOrderId) {
				told.add("paid " + cpOrderId);
			}

			public void onPayFailed(String cpOrderId) {
				told.add("not paid " + cpOrderId);
			}
		});
		EyouSDK.getInstance().setOnPayDialogListener(paid -> told.add("ended " + paid));
	}

	/** The store's purchase screen answers; the host hands its result on. */
	void storeAnswers() {
		// If nothing was started for a result since the last pop, i is null and this throws.
		IntentForResult i = shadowOf(act).getNextStartedActivityForResult();
		assertEquals("gem60", i.intent.getStringExtra("sku"));
		shadowOf(act).receiveResult(i.intent, Activity.RESULT_OK, null);
	}

	@Test
	public void unpaidPurchasesAreToldAndPaidOnesReportedThenConsumed() throws Exception {
		start("u1");
		game.callMethodCallback("PayRequest", PAY);
		storeAnswers();
		// Unpaid: the order id is EY, then digits, then the role id, and the failure is told
		// before the pay-dialog event.
		assertTrue(told.toString().matches("\\[not paid EY\\d+r1, ended false]"));
		told.clear();
		BillingClient.setPaid(true);
		game.callMethodCallback("PayRequest", PAY);
		storeAnswers();
		// The paid events come later than the unpaid ones did, so the test waits for both.
		await(() -> told.size() == 2);
		Map<String, String> p = server.requests.get("pay").get(0);
		assertTrue(p.get("order").matches("EY\\d+r1"));
		// ctext is order_num joined to a fixed suffix, amount "30" is the trimmed " 30 ", and
		// sdkuid is the logged-in uid.
		assertEquals("A1-jx_eyou_jsdj_tw gem60 30 s1 r1 u1", p.get("ctext") + " " + p.get("sku") + " " + p.get("amount") + " "
				+ p.get("server") + " " + p.get("roleid") + " " + p.get("sdkuid"));
		assertTrue(BillingClient.consumed.contains(p.get("token")));
		assertEquals("[paid " + p.get("order") + ", ended true]", told.toString());
	}

	@Test
	public void aPlayerLockedUnderSixHoursCannotPay() throws Exception {
		// Five hours locked is refused and six is allowed. The formatted lock time drops its
		// seconds, so it reads up to a minute older, which keeps the six-hour case at or past the
		// limit.
		for (int h : new int[]{5, 6}) {
			// Clears the five-hour toast so the six-hour pass cannot match it.
			ShadowToast.reset();
			start("u" + h);
			server.locks.put("u" + h, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - h * 3600000L)));
			game.callMethodCallback("PayRequest", PAY);
			// The first request sends the lock query; this waits until q.b gives "1" for this uid.
			await(() -> "1".equals(q.b(act, "u" + h, "0")));
			// Drops whatever the first request started, so the check below sees only the second
			// request's store screen.
			shadowOf(act).getNextStartedActivityForResult();
			game.callMethodCallback("PayRequest", PAY);
			assertEquals(h == 5, text("paydb_error").equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(h == 6, shadowOf(act).getNextStartedActivityForResult() != null);
		}
	}

	@Test
	public void anotherEyoupaySettingOpensTheOtherPaymentPage() {
		start("u1");
		// Set after launch, so the test proves the payment page is chosen when each request is
		// made.
		shadowOf(act.getPackageManager()).getInternalMutablePackageInfo(act.getPackageName()).applicationInfo.metaData.putString("eyoupay", "other");
		game.callMethodCallback("PayRequest", PAY);
		assertTrue(page().contains("/pay?") && page().endsWith("&serverid=s1&roleid=r1&sdkuid=u1&ctext=A1-jx_eyou_jsdj_tw"));
		assertNull(shadowOf(act).getNextStartedActivityForResult());
	}

	@Test
	public void otherPayOpensThePageOnceAndBadRequestsAreRefused() {
		start("u1");
		EyouSDK.getInstance().setOnMorePayListener(() -> told.add("closed"));
		String other = "{\"real_server\":\"s1\",\"order_num\":\"A2\",\"roleid\":\"r1\"}";
		game.callMethodCallback("OtherPayRequest", other);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(page().endsWith("&serverid=s1&roleid=r1&sdkuid=u1&ctext=A2-jx_eyou_jsdj_tw"));
		game.callMethodCallback("OtherPayRequest", other);
		assertSame(d, ShadowDialog.getLatestDialog());
		d.dismiss();
		// Dialog dismiss listeners run from a posted message, so the main looper is idled before
		// the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[closed]", told.toString());
		game.callMethodCallback("OtherPayRequest", "{}");
		assertEquals("param error", reply("PayRequest"));
		// Cleared so that the next param error is known to come from the malformed "{".
		Cocos2dxSDKHelper.replies.clear();
		game.callMethodCallback("PayRequest", "{");
		assertEquals("param error", reply("PayRequest"));
		game.callMethodCallback("PayRequest", PAY.replace("60 gems", ""));
		assertEquals("payParam is null", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void thePayDialogLeadsToGoogleOrTheOtherPayment() {
		start("u1");
		EyouSDK.getInstance().setOnAliPayListener(() -> told.add("other"));
		PayParam p = new PayParam();
		p.googleSku = "gem60";
		p.cpOrderId = "EY1r1";
		EyouSDK.getInstance().eyouCNPay(act, p);
		ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
		storeAnswers();
		EyouSDK.getInstance().eyouCNPay(act, p);
		ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEGATIVE).performClick();
		// The positive button's store purchase ends unpaid, and the negative button fires only the
		// AliPay listener.
		assertEquals("[not paid EY1r1, ended false, other]", told.toString());
	}

	@Test
	public void pricesComeFromTheStore() {
		start("u1");
		BillingClient.setPrice("gem60", "NT$30");
		List<Map<String, String>> prices = new ArrayList<>();
		// gem120 has no price set, so only gem60 comes back, in one map.
		EyouSDK.getInstance().getGooglePrice(new ArrayList<>(Arrays.asList("gem60", "gem120")), prices::add);
		assertEquals("[{gem60=NT$30}]", prices.toString());
	}
}
