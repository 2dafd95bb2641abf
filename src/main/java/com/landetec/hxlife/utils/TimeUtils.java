/*
 * Formats epoch milliseconds as date-time text.
 */
package com.landetec.hxlife.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 毫秒时间戳转成 yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(long millis) {
        // A new SimpleDateFormat is created per call, so no instance of that non-thread-safe class
        // is shared; the JVM default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
