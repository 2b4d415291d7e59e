/*
 * Typed access to the eyou_sdk prefs. a stores Booleans as booleans and any other value through
 * String.valueOf; b picks getBoolean or getString by the type of the default.
 */
package com.zalbezo.gp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的SharedPreferences
 */
public class q {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("eyou_sdk", Context.MODE_PRIVATE);
    }

    public static void a(Context context, String key, Object value) {
        if (value instanceof Boolean) {
            prefs(context).edit().putBoolean(key, (Boolean) value).apply();
        } else {
            // A null value is stored as the text null rather than removed.
            prefs(context).edit().putString(key, String.valueOf(value)).apply();
        }
    }

    public static Object b(Context context, String key, Object defValue) {
        if (defValue instanceof Boolean) {
            return prefs(context).getBoolean(key, (Boolean) defValue);
        }
        // A null default becomes the string null; a key stored as the other type throws
        // ClassCastException.
        return prefs(context).getString(key, String.valueOf(defValue));
    }
}
