/*
 * Debug logging under the fixed tag EyouSDK, used here for failed server requests.
 */
package com.zalbezo.gp.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String msg) {
        Log.d("EyouSDK", msg);
    }
}
