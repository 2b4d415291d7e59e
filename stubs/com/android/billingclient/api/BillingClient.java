package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play billing (a billing service, not rebuilt). Its purchase screen is the
 * host's: launchBillingFlow starts it for REQUEST_CODE and the store answers with that activity
 * result. Every purchase is answered not paid unless a test's own call to setPaid(true) says so; it
 * knows only the prices that setPrice gave it.
 */
public class BillingClient {
    public static final int REQUEST_CODE = 10001;
    public static boolean connected;
    public static final List<String> consumed = new ArrayList<>();
    private static boolean paid;
    private static final Map<String, String> prices = new HashMap<>();
    private static int orders;
    private final Listener listener;
    private String pending;

    public interface Listener {
        /** token is null when the purchase was not paid */
        void onPurchase(String sku, String token);
    }

    public static void setPaid(boolean p) {
        paid = p;
    }

    public static void setPrice(String sku, String price) {
        prices.put(sku, price);
    }

    public BillingClient(Listener listener) {
        this.listener = listener;
    }

    /**
     * Connects at once and never fails in this stub, unlike Play billing, whose setup finishes
     * asynchronously and may fail.
     */
    public void startConnection(Runnable onConnected) {
        connected = true;
        onConnected.run();
    }

    public void launchBillingFlow(Activity activity, String sku) {
        pending = sku;
        activity.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), REQUEST_CODE);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pending == null) return false;
        String sku = pending;
        pending = null;
        listener.onPurchase(sku, paid ? "token-" + sku + "-" + ++orders : null);
        return true;
    }

    public Map<String, String> querySkuDetails(List<String> skus) {
        Map<String, String> found = new HashMap<>();
        for (String s : skus) if (prices.containsKey(s)) found.put(s, prices.get(s));
        return found;
    }

    public void consume(String token) {
        consumed.add(token);
    }

    public void endConnection() {
        connected = false;
    }
}
