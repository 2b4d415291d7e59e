package com.facebook.appevents;

import android.content.Context;

/** Stand-in for Facebook's app events. */
public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
