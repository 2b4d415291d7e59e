package com.zalbezo.gp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 時間工具
 */
public class t {
    private static t instance;
    private final SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    public static t a() {
        if (instance == null) instance = new t();
        return instance;
    }

    public String b() {
        return f.format(new Date());
    }

    /**
     * 兩個時間相差的整小時數
     */
    public int a(String from, String to) {
        try {
            return (int) ((f.parse(to).getTime() - f.parse(from).getTime()) / 3600000);
        } catch (ParseException e) {
            return 0;
        }
    }
}
