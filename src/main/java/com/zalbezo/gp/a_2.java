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
    private final BillingClient c = new BillingClient(this);
    private OnGooglePayListener g;
    private s.a f;
    private Activity activity;
    /**
     * 正在購買的訂單, 以上報時的名稱和值排列
     */
    private String[] o;

    public void a(n l) {
        c.startConnection(() -> l.a(this));
    }

    public void a(Activity activity, String serverId, String roleid, String sdkuid, String product, String amount,
                  String cpOrderId, String googleSku, String ctext) {
        this.activity = activity;
        o = new String[]{"server", serverId, "roleid", roleid, "sdkuid", sdkuid, "product", product, "amount", amount,
                "order", cpOrderId, "sku", googleSku, "ctext", ctext, "token", null};
        c.launchBillingFlow(activity, googleSku);
    }

    @Override
    public void onPurchase(String sku, String token) {
        if (token == null) {
            e(false);
        } else {
            o[17] = token;
            b.a().a(activity, o, () -> {
                c.consume(token);
                e(true);
            }, () -> e(false));
        }
    }

    private void e(boolean paid) {
        if (g != null) {
            if (paid) g.onPaySuccess(o[11]);
            else g.onPayFailed(o[11]);
        }
        if (f != null) f.a(paid);
    }

    public void a(s.a l) {
        f = l;
    }

    public void a(OnGooglePayListener l) {
        g = l;
    }

    public void a(ArrayList<String> skus, OnQueryPricesListener l) {
        l.onQuerySuccess(c.querySkuDetails(skus));
    }

    public void a(int requestCode, int resultCode, Intent data) {
        c.handleActivityResult(requestCode, resultCode, data);
    }

    public void a() {
        c.endConnection();
    }
}
