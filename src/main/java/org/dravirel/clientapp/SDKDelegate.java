/*
 * Bridges string-named requests from the Cocos2d-x side to the login and payment SDK, and sends
 * results back through Cocos2dxSDKHelper.nativeSDKCallMethodResp. Init must run first, because it
 * stores the activity that every branch uses and then dispatches "SDKInit" to start the SDK. A
 * successful "LoginRequest" stores sdkUid, which later role, gift and pay requests pass on, so
 * before login they send an empty string. "RoleEnterGame" fills the feature flags;
 * callMethodBool("SupportOtherPay") reads one of them and reports false until that request
 * succeeds.
 */
package org.dravirel.clientapp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.zalbezo.gp.EyouSDK;
import com.zalbezo.gp.listener.OnActiveListener;
import com.zalbezo.gp.listener.OnLoginListener;
import com.zalbezo.gp.model.PayParam;
import com.zalbezo.gp.ui.SplashView;
import com.zalbezo.gp.utils.LogUtil;

import java.io.File;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxSDKHelper;
import org.cocos2dx.lib.SDKProtocal;
import org.json.JSONObject;

public class SDKDelegate implements SDKProtocal {

	private static final String TAG = "SDKDelegate";

	/**
	 * Set only by Init; every dispatch branch dereferences it.
	 */
	private Cocos2dxActivity mActivity;

	// FACEBOOK
	private int mFBCount = 0;

	/**
	 * Filled by onLoginSuccessful and passed as the user id to the service, gift and pay calls.
	 */
	private String sdkUid = "";
	private boolean app_isFBshow = false;
	private boolean app_isFbEffectShow = false;
	/**
	 * Reported by callMethodBool for "SupportOtherPay"; stays false until the RoleEnterGame
	 * listener succeeds.
	 */
	private boolean app_isMorePayShow = false;
	private boolean app_isEvalShow = false;



	/**
	 * Stores the activity before dispatching "SDKInit", which shows the splash view and
	 * initializes the SDK on the calling thread.
	 */
	public void Init(Cocos2dxActivity activity) {
		mActivity = activity;
		callMethodCallback("SDKInit", "");
	}

	public void onPause() {

	}

	public void onResume() {
	}

	/**
	 * Ends the whole process after the SDK's onDestroy, so the activity calls it last, after
	 * super.onDestroy.
	 */
	protected void onDestroy() {
		EyouSDK.getInstance().onDestroy();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "requestCode:" + requestCode);
		EyouSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void callMethodCallback(String method_name, String method_param) {
		Log.i(TAG, "callMethodCallback:" + method_name + ":" + method_param);
		if (method_name.equals("LoginRequest")) {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					Log.i(TAG, "LoginRequest Start!");
					EyouSDK.getInstance().login(mActivity, new OnLoginListener() {
						@Override
						public void onLoginSuccessful(String sdkuid) {
							sdkUid = sdkuid;
							JSONObject jsonObj = new JSONObject();
							try {
								Log.i(TAG, "Uid=" + sdkuid);
								jsonObj.put("Uid", sdkUid);
								jsonObj.put("Access_token", "123");
								jsonObj.put("Client_id", 1);
							} catch (Exception e) {
								e.printStackTrace();
							}
							Cocos2dxSDKHelper.nativeSDKCallMethodResp("LoginRequest", jsonObj.toString());
						}

						// Sends nothing back, so on failure the native side gets no LoginRequest
						// response.
						@Override
						public void onLoginFailed(String reason) {

						}
					});
				}
			});
		} else if (method_name.equals("SDKInit")) {
			// Unlike the login, role and pay branches, this runs on the caller's thread rather
			// than being posted to the UI thread.
			Log.i(TAG, "SDKInit Start!");
			SplashView.show(mActivity);
			EyouSDK.sdkInitialize(mActivity);
		} else if (method_name.equals("StopAutoLoginState")) {

			EyouSDK.getInstance().setAutoLoginStauts(mActivity, false);
		} else if (method_name.equals("RoleEnterGame")) {

			Log.i(TAG, "RoleEnterGame Start!");
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					try {
						// Expects "role_id" and "server" string fields; a missing field or bad
						// JSON throws, and the catch reports "param error" under the "CreateRole"
						// name.
						JSONObject jsonObj = new JSONObject(method_param);
						String roleID = jsonObj.getString("role_id");
						String serverID = jsonObj.getString("server");

						EyouSDK.getInstance().initEyouServiceInfo(mActivity, serverID, roleID, sdkUid,
								new OnActiveListener() {

									@Override
									public void onSuccess(boolean isFbShow, boolean isMorePayShow, boolean isFbEffectShow, boolean isEvalShow) {
										LogUtil.d("isFBshow :" + isFbShow + "＋ isMorePayShow :" + isMorePayShow + " isFbEffectShow :"
												+ isFbEffectShow + " isEvalShow :" + isEvalShow);
										app_isFBshow = isFbShow;
										app_isFbEffectShow = isFbEffectShow;
										app_isMorePayShow = isMorePayShow;
										app_isEvalShow = isEvalShow;

									}
								});
					} catch (Exception e) {

						try {
							e.printStackTrace();
							Cocos2dxSDKHelper.nativeSDKCallMethodResp("CreateRole", "param error");

						} catch (Exception e1) {
							e1.printStackTrace();
							Log.i(TAG, "userCenter checkLogin:error");
						}

					}

				}
			});

		} else if (method_name.equals("FacebookAction")) {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					try {

						// Expects "uid", "serverid" and "roleid"; any missing one sends "param
						// error" back as "CreateRole".
						JSONObject jsonObj = new JSONObject(method_param);
						// required field; a missing "uid" raises the parameter error
						jsonObj.getString("uid");
						String serverid = jsonObj.getString("serverid");
						String roleid = jsonObj.getString("roleid");
						EyouSDK.getInstance().startForGift(mActivity,serverid,roleid,sdkUid,"");

					} catch (Exception e) {
						e.printStackTrace();
						Cocos2dxSDKHelper.nativeSDKCallMethodResp("CreateRole", "param error");
					}
				}
			});

		} else if (method_name.equals("OtherPayRequest")) {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					try {

						JSONObject jsonObj = new JSONObject(method_param);
						String real_server = jsonObj.getString("real_server");
						// The extra text joins the caller's order number with the channel, e.g.
						// "A1" becomes "A1-jx_eyou_jsdj_tw".
						String ctext = jsonObj.getString("order_num") + "-" + SyConfig.channel;
						String roleid = jsonObj.getString("roleid");
						EyouSDK.getInstance().morePay(mActivity,real_server, roleid, sdkUid, ctext);

					} catch (Exception e) {
						e.printStackTrace();
						Cocos2dxSDKHelper.nativeSDKCallMethodResp("PayRequest", "param error");
					}
				}
			});

		} else if (method_name.equals("OpenGooglePay")) {
			// Runs on the caller's thread, with the same store call that callMethodInt makes for
			// "OpenAppStore".
			String packageName = mActivity.getPackageName();
			EyouSDK.getInstance().goGooglePlay(mActivity,packageName);
		} 
		else if (method_name.equals("PayRequest")) {

			Log.i(TAG, "PayRequest Start!");
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					try {
						JSONObject jsonObj = new JSONObject(method_param);
						String product_name = jsonObj.getString("product_name");
						String real_server = jsonObj.getString("real_server");
						String role_id = jsonObj.getString("role_id");
						long ts = new Date().getTime();
						// Builds the order id from the millisecond timestamp and role id with no
						// separator, e.g. ts 5000 and role "42" give "EY500042".
						String order_num = "EY" + ts + role_id;
						// ctext carries the caller's order_num, while cpOrderId gets the id
						// generated above.
						String ctext = jsonObj.getString("order_num") + "-" + SyConfig.channel;
						// Price and SKU are trimmed; "product_name" becomes the display product
						// and "product" becomes the Google SKU.
						String price = jsonObj.getString("price").trim();
						String product = jsonObj.getString("product").trim();

						PayParam payParam = new PayParam();

						payParam.serverId = real_server;
						payParam.roleid = role_id;
						payParam.sdkuid = sdkUid;
						payParam.product = product_name;
						payParam.amount = price;
						payParam.googleSku = product;
						payParam.cpOrderId = order_num;
						payParam.ctext = ctext;

						EyouSDK.getInstance().eyouPay(mActivity, payParam);

					} catch (Exception e) {
						e.printStackTrace();
						Cocos2dxSDKHelper.nativeSDKCallMethodResp("PayRequest", "param error");
					}
				}
			});
		}

	}

	@Override
	public boolean callMethodBool(String method_name, String method_param) {
		// Names not listed here return false.
		boolean is_support = false;
		if (method_name.equals("IsAndroid")) {
			is_support = true;
		} else if (method_name.equals("OBBSupport")) {
			is_support = true;
		} else if (method_name.equals("SupportOtherPay")) {
			is_support = app_isMorePayShow;
		}
		return is_support;
	}

	@Override
	public float callMethodFloat(String method_name, String method_param) {
		// Always returns 0 whatever the name.
		return 0.0f;
	}

	@Override
	public int callMethodInt(String method_name, String method_param) {
		int param = 0;
		if (method_name.equals("GetFacebookActionCount")) {
			// Reports mFBCount, which starts at 0.
			param = mFBCount;
		} else if (method_name.equals("is_show_twd")) {
			// Returns 1 when the SDK reports TWD currency, otherwise 0.
			Boolean isShow = EyouSDK.getInstance().isTWDCurrency(mActivity);
			if (isShow) {
				param = 1;
			}
		} else if (method_name.equals("OpenAppStore")) {
			String packageName = mActivity.getPackageName();
			EyouSDK.getInstance().goGooglePlay(mActivity,packageName);

		}
		return param;
	}

	@Override
	public String callMethodString(String method_name, String method_param) {

		// Names other than "OBBPath" get this empty string.
		String obb_path = "";
		if (method_name.equals("OBBPath")) {
			try {
				String pkName = mActivity.getPackageName();
				int versionCode = mActivity.getPackageManager().getPackageInfo(pkName, 0).versionCode;

				File root = Environment.getExternalStorageDirectory();
				// Checks versions 0 through versionCode inclusive and returns the first file that
				// exists; e.g. versionCode 2 for package p tries main.0.p.obb, main.1.p.obb,
				// main.2.p.obb under <root>/Android/obb/p/. If none exist, the last candidate path
				// is returned, not "".
				for (int i = 0; i <= versionCode; i++) {
					String file_name = "main." + i + "." + pkName + ".obb";
					obb_path = root + EXP_PATH + pkName + "/" + file_name;
					Log.i(TAG, "file:" + obb_path);
					if (fileIsExists(obb_path)) {
						return obb_path;
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return obb_path;
	}
	/**
	 * Appended to the external storage root, so it needs both its leading and trailing slash.
	 */
	private static final String EXP_PATH = "/Android/obb/";

	/**
	 * Any exception while checking counts as not existing.
	 */
	public boolean fileIsExists(String filename) {
		boolean isExists = false;
		try {
			File f = new File(filename);
			if (f.exists()) {
				isExists = true;
			}
		} catch (Exception e) {
		}

		return isExists;
	}
}
