/*
 * Stand-in for the app's backend, written from the app's callers: the in-memory data. Everything
 * is loaded once from the seed file (fastjson JSONObjects/JSONArrays are the data model); relative
 * dates in it ("daysAgo" + "time", "minutesAgo") are resolved against the moment the server starts
 * into a "_ms" field (epoch millis; a time later today counts as the start moment). Writes go
 * into the same lists, so every read sees them.
 */
package hxbackend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class Store {

    final JSONObject data;
    /** 图片、安装包所在目录 */
    final File filesDir;
    /** 本服务器的地址（以 / 结尾），用于绝对图片地址 */
    final String host;
    /** 短信网关替身发出的验证码：手机号 → 验证码 */
    final Map<String, String> smsCodes = new HashMap<>();
    /** 上传的文件（只在内存中）：相对路径 → 内容 */
    final Map<String, byte[]> uploads = new HashMap<>();

    Store(File seedFile, String host) throws IOException {
        this.host = host;
        this.filesDir = new File(seedFile.getAbsoluteFile().getParentFile(), "files");
        data = JSON.parseObject(new String(Files.readAllBytes(seedFile.toPath()), "UTF-8"));
        long now = System.currentTimeMillis();
        LocalDate today = LocalDate.now();
        for (String key : data.keySet()) {
            for (Object o : data.getJSONArray(key)) {
                JSONObject row = (JSONObject) o;
                if (row.containsKey("daysAgo")) {
                    LocalTime t = LocalTime.parse(row.containsKey("time") ? row.getString("time") : "09:00");
                    long ms = today.minusDays(row.getIntValue("daysAgo")).atTime(t)
                            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    // 今天已发生的事（daysAgo 0）若时刻还没到，记在启动时刻
                    row.put("_ms", row.getIntValue("daysAgo") >= 0 ? Math.min(ms, now) : ms);
                } else if (row.containsKey("minutesAgo")) {
                    row.put("_ms", now - row.getLongValue("minutesAgo") * 60000L);
                } else {
                    row.put("_ms", now);
                }
            }
        }
    }

    JSONArray list(String key) {
        JSONArray a = data.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            data.put(key, a);
        }
        return a;
    }

    /** 满足条件的行，按时间从新到旧 */
    List<JSONObject> rows(String key, Predicate<JSONObject> filter) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(key)) {
            if (filter.test((JSONObject) o)) {
                out.add((JSONObject) o);
            }
        }
        out.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("_ms")).reversed());
        return out;
    }

    JSONObject find(String key, String idField, Object id) {
        String want = String.valueOf(id);
        for (Object o : list(key)) {
            JSONObject r = (JSONObject) o;
            if (want.equals(r.getString(idField))) {
                return r;
            }
        }
        return null;
    }

    /** 新增一行：分配 idField 的下一个编号，时间为现在 */
    JSONObject add(String key, String idField, JSONObject row) {
        if (idField != null) {
            int max = 0;
            for (Object o : list(key)) {
                max = Math.max(max, ((JSONObject) o).getIntValue(idField));
            }
            row.put(idField, max + 1);
        }
        row.put("_ms", System.currentTimeMillis());
        list(key).add(row);
        return row;
    }

    JSONObject user(Object userId) {
        return userId == null ? null : find("users", "userId", userId);
    }

    JSONObject userByMobile(String mobile) {
        return mobile == null ? null : find("users", "userMobile", mobile.trim());
    }

    /** 显示用的名字：昵称，否则打码的手机号 */
    String displayName(Object userId) {
        JSONObject u = user(userId);
        if (u == null) {
            return null;
        }
        if (u.getString("userName") != null && !u.getString("userName").isEmpty()) {
            return u.getString("userName");
        }
        String m = u.getString("userMobile");
        return m != null && m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m;
    }

    /** 取一页：pageNumber 从 base（0 或 1）起，超出范围为空 */
    static <T> List<T> page(List<T> all, JSONObject p, int base) {
        int size = p.getIntValue("pageSize") > 0 ? p.getIntValue("pageSize") : 10;
        int number = p.containsKey("pageNumber") ? p.getIntValue("pageNumber") - base : 0;
        int from = Math.max(number, 0) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** {"totalRecord":total,"records":records} */
    static JSONObject paged(int total, List<?> records) {
        JSONObject o = new JSONObject(true);
        o.put("totalRecord", total);
        o.put("records", records);
        return o;
    }

    static String format(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    byte[] file(String path) throws IOException {
        if (path.contains("..")) {
            return null;
        }
        if (uploads.containsKey(path)) {
            return uploads.get(path);
        }
        File f = new File(filesDir, path);
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }
}
