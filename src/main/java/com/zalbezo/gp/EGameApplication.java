/*
 * Publishes the application as FcmPush.context at startup, for SDK code that needs a Context.
 */
package com.zalbezo.gp;

import android.app.Application;

import com.zalbezo.gp.push.FcmPush;

public class EGameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FcmPush.context = this;
    }
}
