/*
 * Mixed helpers: manifest meta-data lookup, a null-or-empty check, opening the store page, and
 * typed accessors for the auto-login, more-pay and TWD flags in the q prefs. The instance methods
 * keep no state, so getInstance only supplies a shared object, which clean() drops.
 */
package com.zalbezo.gp.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class ZalbeZoUtil {
    private static ZalbeZoUtil instance;

    public static ZalbeZoUtil getInstance() {
        if (instance == null) instance = new ZalbeZoUtil();
        return instance;
    }

    public void clean() {
        instance = null;
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * AndroidManifest裡的meta-data, 沒有時為null
     */
    public static String getDatainfo(Context context, String key) {
        try {
            Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Values pass through toString, so numbers or booleans in meta-data come back as text.
            Object value = data == null ? null : data.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 打開Google Play的商店頁, 沒有商店時打開網頁
     */
    public void goGooglePlay(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        // NEW_TASK is added because context need not be an activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void setAutoLoginStauts(Context context, boolean isAutoLogin) {
        // These flags stay boolean on both sides: b writes isMorePayShow as a boolean and the
        // readers below pass Boolean defaults; a string under these keys would make them throw.
        q.a(context, "isAutoLogin", isAutoLogin);
    }

    public Boolean isOpenMorePay(Context context) {
        return (Boolean) q.b(context, "isMorePayShow", false);
    }

    public Boolean isTWDCurrency(Context context) {
        return (Boolean) q.b(context, "isTWD", false);
    }
}
