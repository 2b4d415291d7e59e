/*
 * Other-payment page: opens the server's pay path with the role's parameters in a WebView dialog
 * from l.dialog.
 */
package com.zalbezo.gp.ui;

import android.app.Activity;
import android.app.Dialog;

import com.zalbezo.gp.b.b;
import com.zalbezo.gp.listener.OnMorePayListener;

/**
 * 其他支付頁面
 */
public class q {
    private final Dialog dialog;

    public q(Activity activity, String serverId, String roleId, String sdkuid, String ctext) {
        dialog = l.dialog(activity, b.url(activity, "pay", "serverid", serverId, "roleid", roleId, "sdkuid", sdkuid, "ctext", ctext));
    }

    public void a(OnMorePayListener listener) {
        // With a null listener nothing is attached; otherwise onClose fires however the dialog is
        // closed.
        if (listener != null) dialog.setOnDismissListener(x -> listener.onClose());
    }

    public static void a(Activity activity, String serverId, String roleId, String sdkuid, String ctext) {
        // The static form discards the instance, so no close listener can be added.
        new q(activity, serverId, roleId, sdkuid, ctext);
    }
}
