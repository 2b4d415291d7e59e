/*
 * Starts EYOUService with the role as extras; the four-argument form sends a null level.
 */
package com.zalbezo.gp.service;

import android.app.Activity;
import android.content.Intent;

public class a {

    public static void a(Activity activity, String channelid, String serverid, String playerid) {
        a(activity, channelid, serverid, playerid, null);
    }

    public static void a(Activity activity, String channelid, String serverid, String playerid, String level) {
        // Each call is a new start request, so the service's role is replaced every time.
        activity.startService(new Intent(activity, EYOUService.class).putExtra("channel", channelid)
                .putExtra("server", serverid).putExtra("player", playerid).putExtra("level", level));
    }
}
