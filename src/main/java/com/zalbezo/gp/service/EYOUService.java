/*
 * Background service that records the role carried by its start intents and asks to be restarted
 * as sticky.
 */
package com.zalbezo.gp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class EYOUService extends Service {
    /**
     * 最後啟動時的角色: channel, server, player, level
     */
    String[] role;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, and starts without a player extra leave role
        // unchanged.
        if (intent != null && intent.hasExtra("player")) {
            role = new String[]{intent.getStringExtra("channel"), intent.getStringExtra("server"),
                    intent.getStringExtra("player"), intent.getStringExtra("level")};
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
