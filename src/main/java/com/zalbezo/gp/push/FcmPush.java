/*
 * Static slot for the application Context, set by EGameApplication and read by o.
 */
package com.zalbezo.gp.push;

import android.content.Context;

public class FcmPush {
    public static Context context;
}
