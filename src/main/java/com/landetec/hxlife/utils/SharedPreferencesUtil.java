/*
 * Stores arbitrary objects in a named private preferences file. Saving writes the fastjson text
 * under the key and the runtime class name under the key plus a suffix. Reading needs both entries
 * and rebuilds the object by loading that class through reflection.
 */
package com.landetec.hxlife.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * 在 SharedPreferences 中保存对象：对象以 JSON 文本保存，连同其类名，读取时按该类还原
 */
public class SharedPreferencesUtil {

    /**
     * Appended to the caller's key to form the companion entry that holds the class name.
     */
    private static final String CLASS_SUFFIX = "_class";

    /**
     * 保存对象到文件 file 的 key 下；value 为 null 时删除
     */
    public static void saveObjectToShare(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (value == null) {
            editor.remove(key).remove(key + CLASS_SUFFIX);
        } else {
            editor.putString(key, JSON.toJSONString(value))
                    .putString(key + CLASS_SUFFIX, value.getClass().getName());
        }
        // commit() writes synchronously, so the entries are stored before the method returns.
        editor.commit();
    }

    /**
     * 读取文件 file 的 key 下保存的对象，没有时返回 null
     */
    public static Object getObjectFromShare(Context context, String file, String key) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        String json = sp.getString(key, null);
        String className = sp.getString(key + CLASS_SUFFIX, null);
        // If either entry is missing, nothing usable was saved, and the caller gets null rather
        // than a partly restored object.
        if (json == null || className == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, Class.forName(className));
        } catch (ClassNotFoundException e) {
            // A stored class name that no longer resolves surfaces as an unchecked exception
            // instead of null.
            throw new IllegalStateException(e);
        }
    }
}
