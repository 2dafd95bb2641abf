/*
 * Provides a static blank-string test that treats null and whitespace-only input alike.
 */
package com.landetec.hxlife.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null、空串或只含空白字符时返回 true
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
