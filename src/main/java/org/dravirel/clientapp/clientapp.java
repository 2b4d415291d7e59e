/*
 * Main Cocos2d-x activity: it loads the native libraries when the class loads, and in onCreate it
 * publishes itself statically, sets up the video helper, starts a service and registers an
 * SDKDelegate with Cocos2dxSDKHelper. Lifecycle events, activity results and permission results
 * are then forwarded to the delegate or the SDK, and the FMOD audio device follows onStart and
 * onStop.
 */
package org.dravirel.clientapp;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxPlayVideo;
import org.cocos2dx.lib.Cocos2dxSDKHelper;
import org.fmod.FMODAudioDevice;

import com.zalbezo.gp.EyouSDK;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

public class clientapp extends Cocos2dxActivity {

	//FMOD配置
	static {
		// Static blocks run in textual order at class initialization, so these three libraries
		// load in this order before any instance exists; a load failure throws
		// UnsatisfiedLinkError.
		System.loadLibrary ("BDVoiceRecognitionClient_V1");
	}
	static {
		System.loadLibrary ("fmodex");
	}
	static {
		System.loadLibrary ("game");
	}
	
	private SDKDelegate mSdkDelegate;

	private FMODAudioDevice mFMODAudioDevice = new FMODAudioDevice ();
	
    public static final int THUMB_SIZE = 80;
    /**
     * Null until onCreate, then it refers to the most recently created instance.
     */
    public static clientapp clientappObj = null;
    public static String mServicesAction = "org.jieyou.clientapp.NotifitionService";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        clientappObj = this;
		Cocos2dxPlayVideo.shareInstance();
		Cocos2dxPlayVideo.SetActivity( this);

		// setPackage limits the action intent to components in this app's own package.
		Intent intent = new Intent (mServicesAction).setPackage(getPackageName());
        clientappObj.startService(intent); 
        
		mSdkDelegate = new SDKDelegate();
		// Init runs before the delegate is handed to Cocos2dxSDKHelper, so its activity is set
		// before any call from the native side.
		mSdkDelegate.Init(this);

		Cocos2dxSDKHelper.Init(mSdkDelegate);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mSdkDelegate.onPause();
	}
	
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		mSdkDelegate.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mSdkDelegate.onResume();
	}
	
	@Override 
	protected void onDestroy(){
		super.onDestroy();
		// The delegate's onDestroy kills the process, so it has to come after super.onDestroy.
		mSdkDelegate.onDestroy();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		EyouSDK.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	/**
	 * The permission library routes results for request code 100 to this method and the one below.
	 */
	@PermissionSuccess(requestCode = 100)
	public void onPermissionSuccess() {
		EyouSDK.getInstance().onPermissionSuccess();
	}

	@PermissionFail(requestCode = 100)
	public void onPermissionFail() {
		EyouSDK.getInstance().onPermissionFail();
	}

	@Override
    protected void onNewIntent(Intent intent)
    { 
        super.onNewIntent(intent);
    }
	
	public void onStart ()
	{
		super.onStart ();
		mFMODAudioDevice.start ();
	}
	
	public void onStop ()
	{
		// Audio stops before super.onStop, the reverse of onStart, which starts it after
		// super.onStart.
		mFMODAudioDevice.stop ();
		super.onStop ();
	}
}
