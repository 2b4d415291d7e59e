package com.netease.nimlib.sdk;

/** Stand-in for NetEase IM's client (the IM server can't be had): hands out its services. */
public class NIMClient {
    public static <T> T getService(Class<T> service) {
        try {
            return service.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
