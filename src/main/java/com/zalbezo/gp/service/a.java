package com.zalbezo.gp.service;

import android.app.Activity;
import android.content.Intent;

public class a {

    public static void a(Activity activity, String channelid, String severid, String playerid) {
        a(activity, channelid, severid, playerid, null);
    }

    public static void a(Activity activity, String channelid, String severid, String playerid, String level) {
        activity.startService(new Intent(activity, EYOUService.class).putExtra("channel", channelid)
                .putExtra("server", severid).putExtra("player", playerid).putExtra("level", level));
    }
}
