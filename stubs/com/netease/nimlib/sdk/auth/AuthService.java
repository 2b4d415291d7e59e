package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * Stand-in for NetEase IM's login (the IM server can't be had): a login answers from the account and
 * token it gets, failing with code 302 when either is empty.
 */
public class AuthService {
    private LoginInfo info;

    public AuthService login(LoginInfo info) {
        this.info = info;
        return this;
    }

    public void setCallback(RequestCallback<LoginInfo> callback) {
        if (info.account == null || info.account.isEmpty() || info.token == null || info.token.isEmpty())
            callback.onFailed(302);
        else
            callback.onSuccess(info);
    }
}
