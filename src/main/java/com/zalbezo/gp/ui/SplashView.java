/*
 * Covers the activity's whole decor view with the eyou_splash drawable, stretched by FIT_XY. A
 * main-looper Handler removes it after 2000 ms; show and the constructor do the same thing.
 */
package com.zalbezo.gp.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalbezo.gp.utils.MResource;

/**
 * 閃屏: 蓋在遊戲上, 兩秒後移除
 */
public class SplashView {

    public static void show(Activity activity) {
        new SplashView(activity);
    }

    public SplashView(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ImageView v = new ImageView(activity);
        v.setImageResource(MResource.getIdByName(activity, "drawable", "eyou_splash"));
        v.setScaleType(ImageView.ScaleType.FIT_XY);
        decor.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The delay counts from construction, and the removal is posted regardless of what the
        // activity does meanwhile.
        new Handler(Looper.getMainLooper()).postDelayed(() -> decor.removeView(v), 2000);
    }
}
