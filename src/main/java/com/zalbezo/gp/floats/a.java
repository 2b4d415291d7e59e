package com.zalbezo.gp.floats;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalbezo.gp.EyouSDK;
import com.zalbezo.gp.utils.MResource;

/**
 * 遊戲上的浮動客服按鈕
 */
public class a {
    private static a instance;
    private final Activity d;
    private ImageView v;
    private String e, f, g;

    private a(Activity activity) {
        d = activity;
    }

    public static a a(Activity activity) {
        if (activity == null) return null;
        if (instance == null || instance.d != activity) instance = new a(activity);
        return instance;
    }

    public void b() {
        if (v == null) {
            v = new ImageView(d);
            v.setImageResource(MResource.getIdByName(d, "drawable", "eyou_float"));
            v.setOnClickListener(x -> EyouSDK.getInstance().openCustomerService(e, f, g));
            ((ViewGroup) d.getWindow().getDecorView()).addView(v, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        v.setVisibility(View.VISIBLE);
    }

    public void c() {
        if (v != null) v.setVisibility(View.GONE);
    }

    public void a() {
        if (v != null) ((ViewGroup) v.getParent()).removeView(v);
        v = null;
        instance = null;
    }

    /**
     * 綁定角色並顯示
     */
    public void a(String channelid, String serverid, String playerid) {
        e = channelid;
        f = serverid;
        g = playerid;
        b();
    }
}
