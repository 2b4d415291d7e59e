/*
 * Runs Google purchases over BillingClient. a(Activity, …) records the order and launches the
 * billing flow. onPurchase reports the paid order to the SDK server through b, consumes the token
 * only once the server accepts it, and then notifies both listeners. a(n) hands this helper to n
 * after the client connects. Activity results are passed to the client through a(int, int,
 * Intent).
 */
package com.zalbezo.gp;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.zalbezo.gp.b.b;
import com.zalbezo.gp.listener.OnGooglePayListener;
import com.zalbezo.gp.listener.OnQueryPricesListener;
import com.zalbezo.gp.listener.n;
import com.zalbezo.gp.ui.s;

import java.util.ArrayList;

/**
 * Google支付: 付款後先上報服務器, 再消耗, 再通知
 */
public class a_2 implements BillingClient.Listener {
    private final BillingClient client = new BillingClient(this);
    private OnGooglePayListener payListener;
    private s.a dialogListener;
    private Activity activity;
    /**
     * 正在購買的訂單, 以上報時的名稱和值排列
     */
    private String[] order;

    public void a(n l) {
        client.startConnection(() -> l.a(this));
    }

    public void a(Activity activity, String serverId, String roleid, String sdkuid, String product, String amount,
                  String cpOrderId, String googleSku, String ctext) {
        this.activity = activity;
        // Name and value pairs later passed as kv to b.url, so index 11 holds cpOrderId (used by
        // tell) and index 17 the token's value. A new purchase replaces the previous order.
        order = new String[]{"server", serverId, "roleid", roleid, "sdkuid", sdkuid, "product", product, "amount", amount,
                "order", cpOrderId, "sku", googleSku, "ctext", ctext, "token", null};
        client.launchBillingFlow(activity, googleSku);
    }

    @Override
    public void onPurchase(String sku, String token) {
        // A null token is reported as failure without contacting the server.
        if (token == null) {
            tell(false);
        } else {
            order[17] = token;
            // Consumption waits for the server's acknowledgement. If the report fails, the token
            // is not consumed and failure is reported.
            b.a().a(activity, order, () -> {
                client.consume(token);
                tell(true);
            }, () -> tell(false));
        }
    }

    /**
     * Both listeners are optional and each is told separately; order[11] is the cpOrderId of the
     * latest purchase.
     */
    private void tell(boolean paid) {
        if (payListener != null) {
            if (paid) payListener.onPaySuccess(order[11]);
            else payListener.onPayFailed(order[11]);
        }
        if (dialogListener != null) dialogListener.a(paid);
    }

    public void a(s.a l) {
        dialogListener = l;
    }

    public void a(OnGooglePayListener l) {
        payListener = l;
    }

    public void a(ArrayList<String> skus, OnQueryPricesListener l) {
        // The listener is called synchronously, before this method returns, with whatever
        // querySkuDetails gives.
        l.onQuerySuccess(client.querySkuDetails(skus));
    }

    public void a(int requestCode, int resultCode, Intent data) {
        client.handleActivityResult(requestCode, resultCode, data);
    }

    public void a() {
        client.endConnection();
    }
}
