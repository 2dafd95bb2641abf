/*
 * Part of the stand-in for the AMap search SDK, for this app (not an SDK class): the places the
 * stand-in searches answer from, read from the file named by the system property amap.places
 * (default stubs/amap-places.txt), one place a line: name,district,latitude,longitude; lines
 * starting with # are comments.
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Places {

    /** 名称或区名包含关键字的地点，按文件顺序 */
    public static List<PoiItem> find(String keyword) {
        List<PoiItem> found = new ArrayList<PoiItem>();
        try {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("amap.places", "stubs/amap-places.txt")), StandardCharsets.UTF_8)) {
                String[] f = line.trim().split(",");
                if (!line.startsWith("#") && f.length == 4 && (f[0].contains(keyword) || f[1].contains(keyword))) {
                    found.add(new PoiItem(f[0], f[1], new LatLonPoint(Double.parseDouble(f[2]), Double.parseDouble(f[3]))));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("amap places file not readable", e);
        }
        return found;
    }

    /** 在主线程回调 */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
