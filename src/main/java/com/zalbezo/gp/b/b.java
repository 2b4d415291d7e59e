/*
 * Client for the SDK server. Every call builds a GET URL from the manifest's eyouserver address,
 * fetches and parses a JSON body on a new thread, and hands the result to callbacks on the main
 * thread. Several responses also write flags into the SDK prefs through q, which other code reads
 * later, such as isTWD, isMorePayShow and the per-user lock.
 */
package com.zalbezo.gp.b;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zalbezo.gp.c.d;
import com.zalbezo.gp.listener.OnActiveListener;
import com.zalbezo.gp.listener.m;
import com.zalbezo.gp.listener.r;
import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.ZalbeZoUtil;
import com.zalbezo.gp.utils.q;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

/**
 * SDK服務器: 每個請求在子線程執行, 在主線程回覆
 */
public class b {
    private static b instance;
    /**
     * Bound to the main looper, so ok and fail always run on the UI thread whatever thread made
     * the request.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static b a() {
        if (instance == null) instance = new b();
        return instance;
    }

    /**
     * 請求地址: manifest裡的服務器地址加上路徑, 設備信息和參數
     */
    public static String url(Context context, String path, String... kv) {
        // path is appended to eyouserver with no separator added. device and model come from the
        // c.d singleton, which d.a(Context) fills.
        StringBuilder s = new StringBuilder(ZalbeZoUtil.getDatainfo(context, "eyouserver")).append(path)
                .append("?device=").append(Uri.encode("" + d.a().id)).append("&model=").append(Uri.encode(d.a().model));
        // kv is read as name, value pairs, so its length must be even. Names go in raw, while
        // values are string-converted and URL-encoded, e.g. {"roleid", "r 1"} adds &roleid=r%201.
        for (int i = 0; i < kv.length; i += 2) s.append('&').append(kv[i]).append('=').append(Uri.encode("" + kv[i + 1]));
        return s.toString();
    }

    private void get(String url, Consumer<JSONObject> ok, Runnable fail) {
        new Thread(() -> {
            JSONObject j = null;
            try (InputStream in = new URL(url).openStream()) {
                // The \A delimiter makes Scanner return the whole body as one token. An empty body
                // throws NoSuchElementException, which is caught below like network and JSON
                // errors.
                j = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                LogUtil.d("request failed " + url + " " + e);
            }
            // Copied into an effectively final local so the posted lambda can capture it.
            JSONObject reply = j;
            handler.post(() -> {
                // fail may be null, in which case an error produces no callback at all.
                if (reply != null) ok.accept(reply);
                else if (fail != null) fail.run();
            });
        }).start();
    }

    /**
     * 啟動請求: 保存浮動按鈕和台幣的標記
     */
    public void a(Context context, com.zalbezo.gp.listener.d l) {
        get(url(context, "init"), j -> {
            // isShowFloat is stored as a string (default "0") and isTWD as a boolean. Readers must
            // pass q.b a default of the matching type, or the prefs read throws
            // ClassCastException.
            q.a(context, "isShowFloat", j.optString("isShowFloat", "0"));
            q.a(context, "isTWD", "1".equals(j.optString("isTWD")));
            l.a(j.toString());
        }, null);
    }

    /**
     * 啟動統計
     */
    public void a(Context context, r l) {
        get(url(context, "launch"), j -> l.a(), l::b);
    }

    /**
     * 查詢玩家的支付鎖定, 下次支付時讀取
     */
    public void a(Activity activity, String roleid, String sdkuid) {
        get(url(activity, "lock", "roleid", roleid, "sdkuid", sdkuid), j -> {
            // The lock flag is stored under the sdkuid itself as key, defaulting to "0". locktime
            // is overwritten only when the response contains it.
            q.a(activity, sdkuid, j.optString("lock", "0"));
            if (j.has("locktime")) q.a(activity, "locktime", j.optString("locktime"));
        }, null);
    }

    /**
     * 角色的功能開關
     */
    public void a(Activity activity, String appid, String key, String channelid, String serverid, String playerid, OnActiveListener l) {
        get(url(activity, "role", "appid", appid, "key", key, "channel", channelid, "server", serverid, "player", playerid), j -> {
            // Only isMorePayShow is persisted, for ZalbeZoUtil.isOpenMorePay; the other flags go
            // to the listener alone, and absent keys read as false.
            q.a(activity, "isMorePayShow", j.optBoolean("isMorePayShow"));
            l.onSuccess(j.optBoolean("isFbShow"), j.optBoolean("isMorePayShow"), j.optBoolean("isFbEffectShow"), j.optBoolean("isEvalShow"));
        }, null);
    }

    /**
     * 客服的IM帳號
     */
    public void a(Activity activity, String channelid, String serverid, String playerid, m l) {
        get(url(activity, "im", "channel", channelid, "server", serverid, "player", playerid),
                j -> l.a(j.optString("accid"), j.optString("token"), j.optString("cusid")), l::a);
    }

    /**
     * Google支付成功後上報訂單
     */
    public void a(Context context, String[] order, Runnable ok, Runnable fail) {
        get(url(context, "pay", order), j -> ok.run(), fail);
    }
}
