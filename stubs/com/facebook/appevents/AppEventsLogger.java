package com.facebook.appevents;

import android.content.Context;

/** Stand-in for Facebook's app events: keeps whether the app was activated. */
public class AppEventsLogger {
    public static boolean activated;

    public static void activateApp(Context context) {
        activated = true;
    }
}
