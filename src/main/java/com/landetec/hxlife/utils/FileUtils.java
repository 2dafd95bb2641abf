/*
 * Adds up byte sizes on disk, walking a directory tree recursively from a path string.
 */
package com.landetec.hxlife.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 文件的大小，或文件夹内所有文件大小之和；不存在时为 0
     */
    public static long getFileSize(String path) {
        return getFileSize(new File(path));
    }

    private static long getFileSize(File file) {
        // Anything that is not a directory, including a path that does not exist, goes through
        // File.length(), which returns 0 for a missing file.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles() returns null when the directory cannot be read, and that directory then adds
        // 0.
        if (files != null) {
            for (File f : files) {
                size += getFileSize(f);
            }
        }
        return size;
    }
}
