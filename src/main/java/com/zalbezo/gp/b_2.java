/*
 * Static, process-wide holder for the signed-in IM account, set through a(String).
 */
package com.zalbezo.gp;

/**
 * 已登入的IM帳號
 */
public class b_2 {
    public static String account;

    public static void a(String account) {
        b_2.account = account;
    }
}
