/*
 * Singleton entry point that a host game activity uses to reach login, payments, gift dialogs,
 * push-launch handling, a floating view and instant-messaging customer service. sdkInitialize
 * stores the activity in static mActivity and builds the instance once. The constructor then runs
 * the permission dialog, initSDK and launch-extra handling in that order. googlePay arrives later
 * through an asynchronous callback, so every method that checks it for null does nothing until
 * then. The host must forward onActivityResult and onRequestPermissionsResult here, and onDestroy
 * clears the instance so the next sdkInitialize rebuilds everything.
 */
package com.zalbezo.gp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.zalbezo.gp.b.b;
import com.zalbezo.gp.c.d;
import com.zalbezo.gp.listener.OnActiveListener;
import com.zalbezo.gp.listener.OnGooglePayListener;
import com.zalbezo.gp.listener.OnLoginListener;
import com.zalbezo.gp.listener.OnMorePayListener;
import com.zalbezo.gp.listener.OnQueryPricesListener;
import com.zalbezo.gp.listener.a;
import com.zalbezo.gp.listener.m;
import com.zalbezo.gp.listener.n;
import com.zalbezo.gp.listener.r;
import com.zalbezo.gp.model.PayParam;
import com.zalbezo.gp.push.FcmPush;
import com.zalbezo.gp.service.EYOUService;
import com.zalbezo.gp.ui.SplashView;
import com.zalbezo.gp.ui.o;
import com.zalbezo.gp.ui.p;
import com.zalbezo.gp.ui.s;
import com.zalbezo.gp.ui.u;
import com.zalbezo.gp.utils.ZalbeZoUtil;
import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.MResource;
import com.zalbezo.gp.utils.l;
import com.zalbezo.gp.utils.q;
import com.zalbezo.gp.utils.t;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseApp;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;

import kr.co.namee.permissiongen.PermissionGen;

public class EyouSDK implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Static, so the one instance and the last activity passed to sdkInitialize are shared by
     * every caller; onDestroy resets instance to null.
     */
    private static EyouSDK instance = null;
    private static Activity mActivity;
    private GoogleApiClient mGoogleApiClient;
    public u startSelectionDialog;
    private p mMaterialDialog;
    public static CallbackManager callbackManager;
    private a_2 googlePay;
    private int type = 0;
    public OnMorePayListener onMorePayListener;
    private a onAliPayListener;
    /**
     * Default runtime permissions; the varargs sdkInitialize overload replaces this list, and both
     * the selection dialog and the retry in onPermissionFail read it.
     */
    private static String[] mPermissions = new String[]{android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO};

    /**
     * Every call replaces mActivity, even when the instance already exists, so later methods act
     * on the newest activity; the constructor runs only on the first call or after onDestroy.
     */
    public static EyouSDK sdkInitialize(Activity activity) {
        mActivity = activity;
        if (instance == null) {
            synchronized (EyouSDK.class) {
                if (instance == null) {
                    instance = new EyouSDK(activity);
                }
            }
        }
        return instance;
    }

    /**
     * mPermissions is replaced before the instance check, so a first call shows the dialog with
     * these permissions, while a later call only changes what a retry in onPermissionFail
     * requests.
     */
    public static EyouSDK sdkInitialize(Activity activity, String... permissions) {
        mActivity = activity;
        mPermissions = permissions;
        if (instance == null) {
            synchronized (EyouSDK.class) {
                if (instance == null) {
                    instance = new EyouSDK(activity);
                }
            }
        }
        return instance;
    }

    /**
     * Falls back to sdkInitialize with whatever activity an earlier sdkInitialize stored in
     * mActivity.
     */
    public static EyouSDK getInstance() {
        if (instance == null) {
            synchronized (EyouSDK.class) {
                if (instance == null) {
                    sdkInitialize(mActivity);
                }
            }
        }
        return instance;
    }

    /**
     * Reads targetSdkVersion and launch extras from mActivity, not from context, so sdkInitialize
     * must assign mActivity before constructing, as both overloads do.
     */
    public EyouSDK(Context context) {

        d.a().a(context);
        //初始化FirebaseApp
        FirebaseApp.initializeApp(context);
        LogUtil.d("Build.VERSION.SDK_INT" + Build.VERSION.SDK_INT);
        int targetSdkVersion = mActivity.getApplicationInfo().targetSdkVersion;
        //android 6.0權限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M && ((boolean) q.b(mActivity, "PermissionFail", true))) {
            // 動態權限申請
            showPermissionDialog();
        }
        // 初始化SDK
        initSDK(context);
        // Launch extras: with a non-empty "eTag" and a non-empty "ePackage" the Play Store page
        // for that package opens and the activity finishes; with "eTag" but no "ePackage", l.a().a
        // runs instead; without "eTag", nothing happens.
        if (mActivity.getIntent().getExtras() != null) {
            LogUtil.d("eyouPushClick" + mActivity.getIntent().getExtras().getString("ePackage"));
            if (!ZalbeZoUtil.isNullOrEmpty(mActivity.getIntent().getExtras().getString("eTag"))) {
                if (!ZalbeZoUtil.isNullOrEmpty(mActivity.getIntent().getExtras().getString("ePackage"))) {
                    ZalbeZoUtil.getInstance().goGooglePlay(context, mActivity.getIntent().getExtras().getString("ePackage"));
                    mActivity.finish();
                } else {
                    l.a().a((Context) mActivity);
                }
            }
        }
    }

    public void showPermissionDialog() {
        // Kept in a field because both permission result handlers call a() on this same dialog.
        startSelectionDialog = new u(mActivity, mPermissions);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, @NonNull int[] grantResults) {
        // PermissionGen dispatches the outcome of the request first, then the selection dialog's
        // a() is called.
        PermissionGen.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        startSelectionDialog.a();
    }

    public void onPermissionSuccess() {
        // Writing false here is what stops the constructor from showing the permission dialog on
        // the next launch.
        q.a(mActivity, "PermissionFail", false);
        startSelectionDialog.a();
    }

    public void onPermissionFail() {
        mMaterialDialog = new p(mActivity)
                .a(mActivity.getString(MResource.getIdByName(mActivity, "string", "permissions_title_faile")))
                .b(mActivity.getString(MResource.getIdByName(mActivity, "string", "permissions_message_faile")))
                .a(mActivity.getString(MResource.getIdByName(mActivity, "string", "permissions_try")), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMaterialDialog.b();
                        // Retry asks again for the current mPermissions under request code 100;
                        // the result comes back through onRequestPermissionsResult once the host
                        // forwards it.
                        PermissionGen.with(mActivity).addRequestCode(100).permissions(mPermissions).request();
                    }
                })
                .b(mActivity.getString(MResource.getIdByName(mActivity, "string", "permissions_cancel")), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMaterialDialog.b();
                    }
                });
        mMaterialDialog.a();
    }

    public void initGoogleLogin() {
        // The client is only built here with default sign-in plus email; login() is what connects
        // it.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();
        mGoogleApiClient = new GoogleApiClient.Builder(mActivity)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    // 初始化SDK
    public void initSDK(Context context) {

        // The second b.a().a call, with its empty r callbacks, runs only after the first call
        // reports back through a(String).
        b.a().a(context, new com.zalbezo.gp.listener.d() {
            @Override
            public void a(String data) {
                b.a().a(context, new r() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void b() {
                    }
                });
            }
        });

        // The payment helper is delivered asynchronously; until this callback fires, googlePay
        // stays null and pay, price-query and listener-setting calls are dropped.
        com.zalbezo.gp.b.a.a(context).a(new n() {
            @Override
            public void a(a_2 payHelper) {
                googlePay = payHelper;
                LogUtil.d("googlePay" + googlePay);
            }
        });
        // Both this line and the float check below cast context to Activity, so initSDK needs an
        // Activity.
        l.a((Activity) context);
        //初始化Facebook
        initFacebook(context);

        //初始化 google登陆器
        initGoogleLogin();
        //得到浮动tag
        if (!((Activity) context).isFinishing() && com.zalbezo.gp.floats.a.a(mActivity) != null && q.b(mActivity, "isShowFloat", "0").equals("1")) {
            // The float view is shown only when the activity isn't finishing, a float instance
            // exists and "isShowFloat" is "1"; the default "0" keeps it hidden.
            com.zalbezo.gp.floats.a.a(mActivity).b();
        }

    }

    public void showSplash(Activity activity) {
        new SplashView(activity);
    }

    public void googlePay(Activity activity, String serverid, String roleid,
                          String sdkuid, String productId, String cpExtra,
                          String cpOrderId, String extra, String ctext) {
        // Skipped while com.zalbezo.gp.utils.d.a() returns true, and also when Google billing is
        // not ready yet.
        if (googlePay != null && !com.zalbezo.gp.utils.d.a()) {
            googlePay.a(activity, serverid, roleid, sdkuid, productId, cpExtra, cpOrderId, extra, ctext);
        }
    }

    public void eyouCNPay(Activity activity, PayParam payParam) {
        // googlePay is passed as it stands, so it may still be null if the helper hasn't arrived;
        // the listener is attached only when one was set.
        s payDialog = new s(activity, payParam.serverId, payParam.roleid, payParam.sdkuid, payParam.product, payParam.amount, payParam.cpOrderId, payParam.googleSku, payParam.ctext, googlePay);
        if (onAliPayListener != null)
            payDialog.a(onAliPayListener);
    }

    /**
     * A null payParam is ignored without feedback; a payParam that fails checkParam shows a toast
     * instead of paying.
     */
    public void eyouPay(Activity activity, PayParam payParam) {

        if (payParam != null) {
            if (payParam.checkParam()) {
                //玩家被锁定时间
                LogUtil.d("time" + t.a().b());
                // When no "locktime" is stored, a fixed default timestamp is compared with the
                // current time from t.a().b().
                String locktime = "" + q.b(activity, "locktime", "2017-04-9 17:54");
                int hours = t.a().a(locktime, t.a().b());
                // Example: stored flag under the sdkuid key is "1" and hours is 3, so only the
                // paydb_error toast shows; with hours 6 or more, or any flag other than "1",
                // payment proceeds.
                if (q.b(activity, payParam.sdkuid, "0").equals("1") && hours < 6) {
                    Toast.makeText(mActivity, MResource.getIdByName(mActivity, "string", "paydb_error"), Toast.LENGTH_SHORT).show();
                } else {
                    // Runs before either payment route, once per unblocked attempt.
                    b.a().a(activity, payParam.roleid, payParam.sdkuid);
                    // A missing "eyoupay" entry defaults to "egoogle", which routes to googlePay;
                    // any other value opens the ui.q static flow with server, role, uid and ctext
                    // only.
                    String paytype = ZalbeZoUtil.getDatainfo(activity, "eyoupay") == null ? "egoogle" : ZalbeZoUtil.getDatainfo(activity, "eyoupay");
                    if (!paytype.equals("egoogle")) {
                        com.zalbezo.gp.ui.q.a(activity, payParam.serverId, payParam.roleid, payParam.sdkuid, payParam.ctext);
                    } else {
                        if (googlePay != null) {
                            googlePay.a(activity, payParam.serverId, payParam.roleid,
                                    payParam.sdkuid, payParam.product, payParam.amount,
                                    payParam.cpOrderId, payParam.googleSku, payParam.ctext);
                        }
                    }
                }

            } else {
                Toast.makeText(activity, "payParam is null", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 释放内存
    public void onDestroy() {
        // Releases the payment helper before nulling instance, so the next sdkInitialize runs the
        // constructor and initSDK again; the float view gets c() then a().
        LogUtil.d("onDestroy");
        if (googlePay != null) {
            googlePay.a();
        }
        instance = null;
        ZalbeZoUtil.getInstance().clean();
        mActivity.stopService(new Intent(mActivity, EYOUService.class));
        if (com.zalbezo.gp.floats.a.a(mActivity) != null) {
            com.zalbezo.gp.floats.a.a(mActivity).c();
            com.zalbezo.gp.floats.a.a(mActivity).a();
        }
    }

    public void setOnAliPayListener(a onAliPayListener) {
        this.onAliPayListener = onAliPayListener;
    }

    public void setOnMorePayListener(OnMorePayListener onMorePayListener) {
        this.onMorePayListener = onMorePayListener;
    }

    public void setOnPayDialogListener(s.a payDialogListener) {
        // Forwarded only to an existing helper; a listener set before googlePay arrives is not
        // kept and must be set again.
        if (googlePay != null)
            googlePay.a(payDialogListener);
    }

    public void setOnGooglePayListener(OnGooglePayListener onGooglePayListener) {
        if (googlePay != null)
            googlePay.a(onGooglePayListener);
    }

    /**
     * Passes the listener current at call time, so setOnMorePayListener must be called first for
     * results to be delivered.
     */
    public void morePay(Activity activity, String serverId, String roleId, String sdkuid, String ctext) {

        // Calls are ignored while com.zalbezo.gp.utils.d.a() returns true.
        if (!com.zalbezo.gp.utils.d.a())
            new com.zalbezo.gp.ui.q(activity, serverId, roleId, sdkuid, ctext).a(onMorePayListener);
    }

    public void goGooglePlay(Context context, String string) {
        if (!com.zalbezo.gp.utils.d.a())
            ZalbeZoUtil.getInstance().goGooglePlay(context, string);
    }

    /**
     * Also writes "onGetSuccess" false, which makes the next openCustomerService fetch IM
     * credentials again instead of using the stored ones.
     */
    public void initEyouServiceInfo(Activity activity, String channelid, String serverid, String playerid, OnActiveListener onActiveListener) {
        b.a().a(activity, com.zalbezo.gp.b.a.a(activity).b, com.zalbezo.gp.b.a.a(activity).c, channelid, serverid, playerid, onActiveListener);

        com.zalbezo.gp.service.a.a(activity, channelid,serverid,playerid);

        q.a(FcmPush.context, "onGetSuccess", false);

        //得到浮动tag
        // The float view is reset and then rebound to the new channel, server and player only when
        // "isShowFloat" is "1".
        if (com.zalbezo.gp.floats.a.a(activity) != null && q.b(FcmPush.context, "isShowFloat", "0").equals("1")) {
            com.zalbezo.gp.floats.a.a(activity).c();
            com.zalbezo.gp.floats.a.a(activity).a(channelid, serverid, playerid);
        }
    }


    /**
     * Unlike the other overload, this leaves "onGetSuccess" unchanged and rebinds the float view
     * without calling c() first.
     */
    public void initEyouServiceInfo(Activity activity, String channelid, String serverid, String playerid, String c_level, OnActiveListener onActiveListener) {
        b.a().a(activity, com.zalbezo.gp.b.a.a(activity).b, com.zalbezo.gp.b.a.a(activity).c, channelid, serverid, playerid, onActiveListener);
        com.zalbezo.gp.service.a.a(activity, channelid,serverid,playerid,c_level);
        //得到浮动tag
        if(q.b(FcmPush.context, "isShowFloat", "0").equals("1")){
            com.zalbezo.gp.floats.a.a(activity).a(channelid, serverid, playerid);
        }

    }


    public void startForGift(Activity activity, String roleId, String eyoouuid, String rolelevel, String extra) {
        if (!com.zalbezo.gp.utils.d.a())
            new com.zalbezo.gp.ui.l(activity, roleId, eyoouuid, rolelevel, extra);
    }

    public void startForGift(Activity activity, String serverId, String roleId, String extra) {
        if (!com.zalbezo.gp.utils.d.a())
            new com.zalbezo.gp.ui.l(activity, serverId, roleId, extra);
    }

    public void showGameC() {
    }

    /**
     * context is cast to Activity for the float lookup; Facebook logout and float clearing always
     * run, but Google sign-out only runs when the client exists and is connected, and its result
     * is only logged.
     */
    public void setAutoLoginStauts(Context context, boolean isAutoLogin) {
        ZalbeZoUtil.getInstance().setAutoLoginStauts(context, isAutoLogin);
        // 登出Facebook
        LoginManager.getInstance().logOut();
        // 清除floatTag
        if (com.zalbezo.gp.floats.a.a((Activity) context) != null) {
            com.zalbezo.gp.floats.a.a((Activity) context).c();
        }
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                    new ResultCallback<Status>() {

                        @Override
                        public void onResult(Status status) {
                            LogUtil.d("status" + status);
                        }
                    });
        }
    }

    public void getGooglePrice(ArrayList<String> skuList, OnQueryPricesListener onQueryPricesListener) {
        // With no helper yet, the listener is never called, so callers get no price result at all.
        if (googlePay != null)
            googlePay.a(skuList, onQueryPricesListener);
    }

    public Boolean isOpenMorePay(Context context) {
        return ZalbeZoUtil.getInstance().isOpenMorePay(context);
    }

    public Boolean isTWDCurrency(Context context) {
        return ZalbeZoUtil.getInstance().isTWDCurrency(context);
    }

    public void initFacebook(Context context) {

        // Each call creates a fresh static CallbackManager, replacing the one onActivityResult
        // forwards to.
        FacebookSdk.sdkInitialize(context);
        AppEventsLogger.activateApp(context);

        callbackManager = CallbackManager.Factory.create();

    }

    /**
     * The host activity must forward its results here: Facebook's callbackManager sees every
     * result first, then the payment helper, and request code 9001 is also handed to a new o
     * instance.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (googlePay != null)
            googlePay.a(requestCode, resultCode, data);
        if (requestCode == 9001) {
            new o().a(requestCode, resultCode, data);
        }

    }

    public void login(Activity activity, OnLoginListener onLoginListener) {
        // Connecting is skipped if initGoogleLogin never built the client; o receives the client
        // either way.
        if (mGoogleApiClient != null)
            mGoogleApiClient.connect();
        new o(activity, onLoginListener, mGoogleApiClient);
        //重新显示浮动tag
        if (com.zalbezo.gp.floats.a.a(mActivity) != null && q.b(FcmPush.context, "isShowFloat", "0").equals("1")) {
            com.zalbezo.gp.floats.a.a(mActivity).c();
            com.zalbezo.gp.floats.a.a(mActivity).b();
        }

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    public void openCustomerService(String channelid, String serverid, String playerid) {
        // Cached path: with "onGetSuccess" true, the stored account, token and customer id are
        // reused; an empty stored account only resets the flag, so the next call fetches fresh
        // credentials rather than logging in now.
        if ((boolean) q.b(mActivity, "onGetSuccess", false)) {
            // "imacciud" is the key used both for writing and reading the account, so the two must
            // stay identical for the cache to work.
            String imaccid = (String) q.b(mActivity, "imacciud", "");
            String imtoken = (String) q.b(mActivity, "imtoken", "");
            String imcusid = (String) q.b(mActivity, "imcusid", "");
            if (ZalbeZoUtil.isNullOrEmpty(imaccid)) {
                q.a(mActivity, "onGetSuccess", false);
            } else {
                imlogin(imaccid, imtoken, imcusid);
            }
        } else {
            // Fetch path: the m callback stores all three values and sets the flag before logging
            // in; its a() failure branch shows the im_buzy toast.
            b.a().a(mActivity, channelid, serverid, playerid, new m() {
                @Override
                public void a(String accid, String token, String cusid) {
                    q.a(mActivity, "onGetSuccess", true);
                    q.a(mActivity, "imacciud", accid);
                    q.a(mActivity, "imtoken", token);
                    q.a(mActivity, "imcusid", cusid);
                    imlogin(accid, token, cusid);
                }

                @Override
                public void a() {
                    Toast.makeText(mActivity, MResource.getIdByName(mActivity, "string", "im_buzy"), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * IM登入
     */
    public void imlogin(String account, String token, String customerId) {
        // Login is asynchronous through NIMClient; only onSuccess opens the P2P chat with
        // customerId, after b_2.a and NimUIKit receive the account and "open" is written false to
        // "usernew" with a blocking commit.
        LoginInfo loginInfo = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        b_2.a(account);
                        NimUIKit.setAccount(account);
                        LogUtil.d("loginInfo" + param.toString());
                        //缓存
                        mActivity.getSharedPreferences("usernew", Context.MODE_PRIVATE).edit().putBoolean("open", false).commit();
                        NimUIKit.startChatting(mActivity, customerId, SessionTypeEnum.P2P, null);
                    }

                    @Override
                    public void onFailed(int code) {
                        // Both onFailed and onException only log and show the same im_buzy toast,
                        // leaving stored credentials and the "onGetSuccess" flag as they were.
                        LogUtil.d("onFailed" + code);
                        Toast.makeText(mActivity, MResource.getIdByName(mActivity, "string", "im_buzy"), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil.d("onException");
                        Toast.makeText(mActivity, MResource.getIdByName(mActivity, "string", "im_buzy"), Toast.LENGTH_SHORT).show();
                    }
                };
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
    }

}
