package com.zalbezo.gp.ui;

import android.app.Activity;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * 權限說明: 按鈕以請求碼100申請權限
 */
public class u {
    private final p d;

    public u(Activity activity, String[] permissions) {
        d = new p(activity).a(p.s(activity, "permissions_title")).b(p.s(activity, "permissions_message"))
                .a(p.s(activity, "permissions_ok"), v -> PermissionGen.with(activity).addRequestCode(100).permissions(permissions).request());
        d.a();
    }

    public void a() {
        d.b();
    }
}
