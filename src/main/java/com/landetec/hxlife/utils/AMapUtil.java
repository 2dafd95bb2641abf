/*
 * Holds one static check that treats null and whitespace-only strings as empty.
 */
package com.landetec.hxlife.utils;

/**
 * 地图相关工具
 */
public class AMapUtil {

    /**
     * null、空串或只含空白字符时返回 true
     */
    public static boolean IsEmptyOrNullString(String s) {
        return s == null || s.trim().length() == 0;
    }
}
