package com.netease.nimlib.sdk.msg.constant;

/** Stand-in for NetEase IM's session types. */
public enum SessionTypeEnum {
    P2P
}
