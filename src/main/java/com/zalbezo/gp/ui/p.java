/*
 * Builder-style wrapper around an AlertDialog. a and b set the title, the message and the two
 * buttons, and a() shows it. Buttons are registered with a null Message so the dialog still
 * creates them. Their own click listeners are attached only after show(), replacing the default
 * handling, so a click runs just the given listener.
 */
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
    private final AlertDialog dialog;
    private View.OnClickListener positive, negative;

    public p(Activity activity) {
        dialog = new AlertDialog.Builder(activity).create();
    }

    public p a(String title) {
        dialog.setTitle(title);
        return this;
    }

    public p b(String message) {
        dialog.setMessage(message);
        return this;
    }

    public p a(String text, View.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, (Message) null);
        positive = listener;
        return this;
    }

    public p b(String text, View.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, (Message) null);
        negative = listener;
        return this;
    }

    public void a() {
        dialog.show();
        // getButton yields the dialog's button views only after show(), which is why the listeners
        // are attached here.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(positive);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(negative);
    }

    public void b() {
        dialog.dismiss();
    }

    static String string(Context context, String name) {
        // Looks the string up by name at run time; an unknown name gives id 0, and getString then
        // throws Resources.NotFoundException.
        return context.getString(MResource.getIdByName(context, "string", name));
    }
}
