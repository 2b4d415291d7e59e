package com.netease.nimlib.sdk.auth;

/** Stand-in for NetEase IM's login account and token. */
public class LoginInfo {
    public final String account, token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }
}
