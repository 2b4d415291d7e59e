package org.cocos2dx.lib;

import android.app.Activity;

/** Stand-in for the Cocos2d-x video helper: keeps the activity it is given. */
public class Cocos2dxPlayVideo {
    private static Cocos2dxPlayVideo instance;
    static Activity activity;

    public static Cocos2dxPlayVideo shareInstance() {
        if (instance == null) instance = new Cocos2dxPlayVideo();
        return instance;
    }

    public static void SetActivity(Activity a) {
        activity = a;
    }
}
