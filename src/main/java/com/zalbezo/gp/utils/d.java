/*
 * Click debounce: a() returns true when called under one second after the previous call, and every
 * call restarts the window. Starting at -1000 ms makes the first call return false.
 */
package com.zalbezo.gp.utils;

import android.os.SystemClock;
import android.text.format.DateUtils;

/**
 * 防止重複點擊
 */
public class d {
    private static long last = -DateUtils.SECOND_IN_MILLIS;

    public static boolean a() {
        long now = SystemClock.elapsedRealtime();
        boolean repeat = now - last < DateUtils.SECOND_IN_MILLIS;
        last = now;
        return repeat;
    }
}
