/*
 * Payment-choice dialog built on p. The Google button closes it and starts the purchase on the
 * given a_2, and the other button closes it and calls the listener set through a(listener).
 */
package com.zalbezo.gp.ui;

import android.app.Activity;

import com.zalbezo.gp.a_2;

/**
 * 支付方式: Google支付或其他支付
 */
public class s {
    private com.zalbezo.gp.listener.a listener;

    /**
     * Google支付結束
     */
    public interface a {
        void a(boolean paid);
    }

    public s(Activity activity, String serverId, String roleid, String sdkuid, String product, String amount,
             String cpOrderId, String googleSku, String ctext, a_2 googlePay) {
        p dialog = new p(activity);
        dialog.a(p.string(activity, "pay_title")).a(p.string(activity, "pay_google"), v -> {
            dialog.b();
            googlePay.a(activity, serverId, roleid, sdkuid, product, amount, cpOrderId, googleSku, ctext);
        }).b(p.string(activity, "pay_other"), v -> {
            dialog.b();
            // The listener is read at click time, so it may be set after construction; if none is
            // set, the choice just closes the dialog.
            if (listener != null) listener.a();
        }).a();
    }

    public void a(com.zalbezo.gp.listener.a listener) {
        this.listener = listener;
    }
}
