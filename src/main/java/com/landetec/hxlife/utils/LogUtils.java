/*
 * Routes debug and error messages to the Android log under one fixed tag.
 */
package com.landetec.hxlife.utils;

import android.util.Log;

/**
 * 日志工具，统一使用固定的 TAG 输出
 */
public class LogUtils {

    public static final String TAG = "hxlife";

    public static void dLog(String msg) {
        // With a String argument, String.valueOf(Object) is chosen, so a null message is logged as
        // the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void eLog(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
