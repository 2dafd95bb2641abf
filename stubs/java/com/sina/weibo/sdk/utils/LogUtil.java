/*
 * Stand-in for the Sina Weibo SDK's LogUtil (pulled in with the Umeng share SDK), for this app:
 * forwards to android.util.Log.
 */
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
