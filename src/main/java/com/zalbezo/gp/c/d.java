/*
 * Lazily created singleton caching the device's ANDROID_ID and Build.MODEL for request URLs.
 */
package com.zalbezo.gp.c;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 設備信息
 */
public class d {
    private static d instance;
    public String id, model;

    public static d a() {
        if (instance == null) instance = new d();
        return instance;
    }

    public void a(Context context) {
        // model serves as the filled marker, so only the first call reads values; later calls with
        // other contexts change nothing.
        if (model == null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            model = Build.MODEL;
        }
    }
}
