/*
 * Opens server pages in a dialog holding a WebView with JavaScript enabled. The constructors only
 * build the gift URL through b.url, each with its own parameter names.
 */
package com.zalbezo.gp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalbezo.gp.b.b;

/**
 * 禮包頁面
 */
public class l {

    public l(Activity activity, String roleId, String eyoouuid, String rolelevel, String extra) {
        // Both forms hit the gift path with different parameters: this one sends uid and level,
        // the other sends serverid.
        dialog(activity, b.url(activity, "gift", "roleid", roleId, "uid", eyoouuid, "level", rolelevel, "extra", extra));
    }

    public l(Activity activity, String serverId, String roleId, String extra) {
        dialog(activity, b.url(activity, "gift", "serverid", serverId, "roleid", roleId, "extra", extra));
    }

    /**
     * 在對話框的WebView裡打開網頁
     */
    static Dialog dialog(Activity activity, String url) {
        WebView v = new WebView(activity);
        v.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to a browser.
        v.setWebViewClient(new WebViewClient());
        v.loadUrl(url);
        Dialog d = new Dialog(activity);
        d.setContentView(v);
        d.show();
        return d;
    }
}
