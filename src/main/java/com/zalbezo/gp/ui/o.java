/*
 * Login flow. The static dialog and listener tie the constructor to a(int, int, Intent): the
 * latest construction decides whose listener gets the result and which dialog is dismissed. On
 * success, a stores the Google account id as uid and turns auto-login on, so the next construction
 * replies at once and shows no dialog.
 */
package com.zalbezo.gp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zalbezo.gp.listener.OnLoginListener;
import com.zalbezo.gp.push.FcmPush;
import com.zalbezo.gp.utils.ZalbeZoUtil;
import com.zalbezo.gp.utils.q;

/**
 * 登入頁面: 自動登入時直接回覆, 否則用Google登入(請求碼9001)
 */
public class o {
    private static Dialog dialog;
    private static OnLoginListener listener;

    public o() {
    }

    public o(Activity activity, OnLoginListener listener, GoogleApiClient client) {
        o.listener = listener;
        String uid = (String) q.b(activity, "uid", "");
        // Both conditions are needed: auto-login on with an empty uid still shows the dialog.
        if ((boolean) q.b(activity, "isAutoLogin", false) && !uid.isEmpty()) {
            listener.onLoginSuccessful(uid);
            return;
        }
        Button button = new Button(activity);
        button.setText(p.string(activity, "login_google"));
        button.setOnClickListener(v -> activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(client), 9001));
        dialog = new Dialog(activity);
        dialog.setTitle(p.string(activity, "login_title"));
        dialog.setContentView(button);
        dialog.show();
    }

    /**
     * Google登入的結果
     */
    public void a(int requestCode, int resultCode, Intent data) {
        // Neither requestCode nor resultCode is checked here, so callers route only request 9001
        // to this method; resultCode appears only in the failure text.
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (result.isSuccess()) {
            String uid = result.getSignInAccount().getId();
            // Prefs are written through the application Context, so FcmPush.context must already
            // be set by EGameApplication.
            q.a(FcmPush.context, "uid", uid);
            ZalbeZoUtil.getInstance().setAutoLoginStauts(FcmPush.context, true);
            dialog.dismiss();
            listener.onLoginSuccessful(uid);
        } else {
            // On failure the dialog stays open, so the player can press the button again.
            listener.onLoginFailed("google sign-in failed: " + resultCode);
        }
    }
}
