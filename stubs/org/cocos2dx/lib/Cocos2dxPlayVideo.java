package org.cocos2dx.lib;

import android.app.Activity;

/** Stand-in for the Cocos2d-x video helper (the engine is not rebuilt). */
public class Cocos2dxPlayVideo {
    private static final Cocos2dxPlayVideo instance = new Cocos2dxPlayVideo();

    public static Cocos2dxPlayVideo shareInstance() {
        return instance;
    }

    public static void SetActivity(Activity a) {
    }
}
