/*
 * Permission explanation dialog built on p. Its button starts a PermissionGen request for the
 * given permissions, and the dialog stays open until a() dismisses it.
 */
package com.zalbezo.gp.ui;

import android.app.Activity;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * 權限說明: 按鈕以請求碼100申請權限
 */
public class u {
    private final p dialog;

    public u(Activity activity, String[] permissions) {
        dialog = new p(activity).a(p.string(activity, "permissions_title")).b(p.string(activity, "permissions_message"))
                .a(p.string(activity, "permissions_ok"), v -> PermissionGen.with(activity).addRequestCode(100).permissions(permissions).request());
        dialog.a();
    }

    public void a() {
        dialog.b();
    }
}
