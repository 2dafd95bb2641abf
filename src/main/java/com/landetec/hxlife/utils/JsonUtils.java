/*
 * Wraps fastjson to map a JSON string onto an instance of a given class.
 */
package com.landetec.hxlife.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON 解析工具（fastjson）。解析失败时抛出异常，不返回 null
 */
public class JsonUtils {

    public static <T> T parseBean(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }
}
