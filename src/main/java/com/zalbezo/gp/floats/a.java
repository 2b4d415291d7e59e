/*
 * Floating image button on an activity's decor view that opens customer service through EyouSDK
 * for the bound channel, server and player. One instance is kept for one activity at a time:
 * asking with another activity replaces it. b shows the button, creating it on first use, c hides
 * it, and a() removes it and drops the instance. a(String, String, String) binds a role and then
 * shows the button.
 */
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
    private final Activity activity;
    private ImageView button;
    private String channelid, serverid, playerid;

    private a(Activity activity) {
        this.activity = activity;
    }

    public static a a(Activity activity) {
        if (activity == null) return null;
        // Asking with a different activity replaces the instance; the old button stays in the old
        // window unless a() ran first.
        if (instance == null || instance.activity != activity) instance = new a(activity);
        return instance;
    }

    public void b() {
        if (button == null) {
            button = new ImageView(activity);
            button.setImageResource(MResource.getIdByName(activity, "drawable", "eyou_float"));
            // The listener reads the fields at click time, so rebinding a role changes the target
            // without recreating the button.
            button.setOnClickListener(x -> EyouSDK.getInstance().openCustomerService(channelid, serverid, playerid));
            ((ViewGroup) activity.getWindow().getDecorView()).addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        button.setVisibility(View.VISIBLE);
    }

    public void c() {
        if (button != null) button.setVisibility(View.GONE);
    }

    public void a() {
        if (button != null) ((ViewGroup) button.getParent()).removeView(button);
        // Clearing instance as well makes the next a(Activity) build a fresh object.
        button = null;
        instance = null;
    }

    /**
     * 綁定角色並顯示
     */
    public void a(String channelid, String serverid, String playerid) {
        this.channelid = channelid;
        this.serverid = serverid;
        this.playerid = playerid;
        b();
    }
}
