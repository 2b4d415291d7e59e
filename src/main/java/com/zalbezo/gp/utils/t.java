/*
 * Time helper using the pattern yyyy-MM-dd HH:mm in Locale.US and the default time zone.
 */
package com.zalbezo.gp.utils;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 時間工具
 */
public class t {
    private static t instance;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    public static t a() {
        if (instance == null) instance = new t();
        return instance;
    }

    public String b() {
        return format.format(new Date());
    }

    /**
     * 兩個時間相差的整小時數
     */
    public int a(String from, String to) {
        try {
            // Division truncates toward zero, and text that cannot be parsed gives 0. From 10:00
            // to 12:59 is 179 minutes, which gives 2, and the reverse gives -2.
            return (int) ((format.parse(to).getTime() - format.parse(from).getTime()) / DateUtils.HOUR_IN_MILLIS);
        } catch (ParseException e) {
            return 0;
        }
    }
}
