package com.zalbezo.gp.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;

import com.zalbezo.gp.utils.MResource;

/**
 * 對話框: 按鈕不會自動關閉對話框, 由它們的監聽器決定
 */
public class p {
    private final AlertDialog d;
    private View.OnClickListener y, n;

    public p(Activity activity) {
        d = new AlertDialog.Builder(activity).create();
    }

    public p a(String title) {
        d.setTitle(title);
        return this;
    }

    public p b(String message) {
        d.setMessage(message);
        return this;
    }

    public p a(String text, View.OnClickListener listener) {
        d.setButton(DialogInterface.BUTTON_POSITIVE, text, (Message) null);
        y = listener;
        return this;
    }

    public p b(String text, View.OnClickListener listener) {
        d.setButton(DialogInterface.BUTTON_NEGATIVE, text, (Message) null);
        n = listener;
        return this;
    }

    public void a() {
        d.show();
        d.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(y);
        d.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(n);
    }

    public void b() {
        d.dismiss();
    }

    static String s(Context context, String name) {
        return context.getString(MResource.getIdByName(context, "string", name));
    }
}
