package com.zalbezo.gp.utils;

import android.os.SystemClock;

/**
 * 防止重複點擊
 */
public class d {
    private static long last = -1000;

    public static boolean a() {
        long now = SystemClock.elapsedRealtime();
        boolean repeat = now - last < 1000;
        last = now;
        return repeat;
    }
}
