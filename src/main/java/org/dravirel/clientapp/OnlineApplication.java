/*
 * Application subclass that extends the SDK's application base and only logs its creation.
 */
package org.dravirel.clientapp;

import android.util.Log;

import com.zalbezo.gp.EGameApplication;

public class OnlineApplication extends EGameApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("OnlineApplication", "OnlineApplication onCreate");
	}

}
