/*
 * Notification helper. a(Activity) always makes a new instance, which a() then returns, and
 * a(Context) cancels every notification this app has posted.
 */
package com.zalbezo.gp.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

/**
 * 推送
 */
public class l {
    private static l instance;

    public static l a(Activity activity) {
        instance = new l();
        return instance;
    }

    public static l a() {
        return instance;
    }

    /**
     * 從沒有指定包名的推送打開遊戲: 清除遊戲的通知
     */
    public void a(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
