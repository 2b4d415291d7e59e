package com.zalbezo.gp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的SharedPreferences
 */
public class q {

    private static SharedPreferences s(Context context) {
        return context.getSharedPreferences("eyou_sdk", Context.MODE_PRIVATE);
    }

    public static void a(Context context, String key, Object value) {
        if (value instanceof Boolean) {
            s(context).edit().putBoolean(key, (Boolean) value).apply();
        } else {
            s(context).edit().putString(key, String.valueOf(value)).apply();
        }
    }

    public static Object b(Context context, String key, Object defValue) {
        if (defValue instanceof Boolean) {
            return s(context).getBoolean(key, (Boolean) defValue);
        }
        return s(context).getString(key, String.valueOf(defValue));
    }
}
