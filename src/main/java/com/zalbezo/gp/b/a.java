/*
 * Lazily created singleton holding the app id (b) and app key (c), read once from the eyouappid
 * and eyouappkey meta-data. The first Context fixes them, and later ones are ignored. a(n) makes a
 * fresh a_2 on every call.
 */
package com.zalbezo.gp.b;

import android.content.Context;

import com.zalbezo.gp.a_2;
import com.zalbezo.gp.listener.n;
import com.zalbezo.gp.utils.ZalbeZoUtil;

/**
 * 應用設定和Google支付
 */
public class a {
    private static a instance;
    public String b, c;

    public static a a(Context context) {
        if (instance == null) {
            instance = new a();
            instance.b = ZalbeZoUtil.getDatainfo(context, "eyouappid");
            instance.c = ZalbeZoUtil.getDatainfo(context, "eyouappkey");
        }
        return instance;
    }

    /**
     * 連上商店後交出Google支付
     */
    public void a(n l) {
        new a_2().a(l);
    }
}
