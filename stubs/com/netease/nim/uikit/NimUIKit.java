package com.netease.nim.uikit;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** Stand-in for NetEase IM's chat UI (not rebuilt): starting a chat starts an Intent naming it. */
public class NimUIKit {
    public static final String ACTION_CHAT = "com.netease.nim.uikit.CHAT";
    private static String account;

    public static void setAccount(String a) {
        account = a;
    }

    public static void startChatting(Context context, String id, SessionTypeEnum type, Object customization) {
        context.startActivity(new Intent(ACTION_CHAT).putExtra("account", account).putExtra("id", id)
                .putExtra("type", type.name()));
    }
}
