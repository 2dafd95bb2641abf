/*
 * Stand-in for the app's backend, written from the app's callers: health readings (by day, 7-day
 * window, month, year; keyed by the person's mobile "phone") and location (GPS trail, electronic
 * fence, fence alerts). Result codes ("-1"/"0"/"1", ECG rhythm codes) are computed from the values.
 */
package hxbackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.config.HttpApi;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

class Health {

    /** 取整数的读数，其余保留一位小数 */
    private static final List<String> WHOLE = Arrays.asList("highPressure", "lowPressure", "bo", "ecg");

    static void register(Backend b) {
        Store s = b.store;
        measure(b, new String[]{HttpApi.HEALTHY_SELECT_TEMPERATURE_BY_DAY_URL, HttpApi.HEALTHY_SELECT_TEMPERATURE_BY_WEEK_URL,
                HttpApi.HEALTHY_SELECT_TEMPERATURE_BY_MONTH_URL, HttpApi.HEALTHY_SELECT_TEMPERATURE_BY_YEAR_URL},
                new String[]{"temperature"}, r -> {
                    double t = r.getDoubleValue("temperature");
                    r.put("temperatureResult", t < 36.0 ? "-1" : t > 37.3 ? "1" : "0");
                });
        measure(b, new String[]{HttpApi.HEALTHY_SELECT_BLOOD_PRESSURE_BY_DAY_URL, HttpApi.HEALTHY_SELECT_BLOOD_PRESSURE_BY_WEEK_URL,
                HttpApi.HEALTHY_SELECT_BLOOD_PRESSURE_BY_MONTH_URL, HttpApi.HEALTHY_SELECT_BLOOD_PRESSURE_BY_YEAR_URL},
                new String[]{"highPressure", "lowPressure"}, r -> {
                    double high = r.getDoubleValue("highPressure");
                    double low = r.getDoubleValue("lowPressure");
                    r.put("bloodPressureResult", high >= 140 || low >= 90 ? "1" : high < 90 || low < 60 ? "-1" : "0");
                });
        measure(b, new String[]{HttpApi.HEALTHY_SELECT_BO_DAY_URL, HttpApi.HEALTHY_SELECT_BO_WEEK_URL,
                HttpApi.HEALTHY_SELECT_BO_MONTH_URL, HttpApi.HEALTHY_SELECT_BO_YEAR_URL},
                new String[]{"bo"}, r -> r.put("boResult", r.getDoubleValue("bo") < 95 ? "-1" : "0"));
        measure(b, new String[]{HttpApi.HEALTHY_SELECT_BLOOD_SUGAR_BY_DAY_URL, HttpApi.HEALTHY_SELECT_BLOOD_SUGAR_BY_WEEK_URL,
                HttpApi.HEALTHY_SELECT_BLOOD_SUGAR_BY_MONTH_URL, HttpApi.HEALTHY_SELECT_BLOOD_SUGAR_BY_YEAR_URL},
                new String[]{"bloodSugar"}, r -> {
                    double v = r.getDoubleValue("bloodSugar");
                    r.put("bloodSugarResult", v < 3.9 ? "-1" : v > 6.1 ? "1" : "0");
                });
        measure(b, new String[]{HttpApi.HEALTHY_SELECT_FAT_BY_DAY_URL, HttpApi.HEALTHY_SELECT_FAT_BY_WEEK_URL,
                HttpApi.HEALTHY_SELECT_FAT_BY_MONTH_URL, HttpApi.HEALTHY_SELECT_FAT_BY_YEAR_URL},
                new String[]{"fat"}, r -> {
                    double fat = r.getDoubleValue("fat");
                    r.put("fatResult", fat < 2.8 ? "-1" : fat > 5.2 ? "1" : "0");
                });
        measure(b, new String[]{HttpApi.HEALTHY_SELECT_ECG_BY_DAY_URL, HttpApi.HEALTHY_SELECT_ECG_BY_WEEK_URL,
                HttpApi.HEALTHY_SELECT_ECG_BY_MONTH_URL, HttpApi.HEALTHY_SELECT_ECG_BY_YEAR_URL},
                new String[]{"ecg"}, r -> {
                    double rate = r.getDoubleValue("ecg");
                    // 5025 节律无异常，5026/5027 心跳稍快/过快，5029/5030 心跳稍缓/过缓
                    r.put("ecgResult", rate < 50 ? "5030" : rate < 60 ? "5029" : rate <= 100 ? "5025" : rate <= 120 ? "5026" : "5027");
                });
        // 身高、体重两个界面共用 HEIGHT 接口；heightResult 是按 BMI 的体重分类
        measure(b, new String[]{HttpApi.HEALTHY_SELECT_HEIGHT_BY_DAY_URL, HttpApi.HEALTHY_SELECT_HEIGHT_BY_WEEK_URL,
                HttpApi.HEALTHY_SELECT_HEIGHT_BY_MONTH_URL, HttpApi.HEALTHY_SELECT_HEIGHT_BY_YEAR_URL},
                new String[]{"weight", "height"}, r -> {
                    double m = r.getDoubleValue("height") / 100;
                    double bmi = m > 0 ? r.getDoubleValue("weight") / (m * m) : 0;
                    r.put("heightResult", bmi < 18.5 ? "-1" : bmi < 24 ? "0" : bmi < 28 ? "1" : "2");
                });
        measure(b, new String[]{HttpApi.HEALTHY_SELECT_WHR_BY_DAY_URL, HttpApi.HEALTHY_SELECT_WHR_BY_WEEK_URL,
                HttpApi.HEALTHY_SELECT_WHR_BY_MONTH_URL, HttpApi.HEALTHY_SELECT_WHR_BY_YEAR_URL},
                new String[]{"waistline", "hipline"}, r -> {
                    double hip = r.getDoubleValue("hipline");
                    long whr = hip > 0 ? Math.round(r.getDoubleValue("waistline") * 100 / hip) : 0;
                    r.put("whr", whr);
                    r.put("whrResult", whr < 75 ? "-1" : whr > 90 ? "1" : "0");
                });

        // 定位、电子围栏、提醒
        b.route(HttpApi.ELDER_SELECT_USER_ENCLOSURE_TRAIL_URL, (p, body) -> {
            String userId = p.getString("userId");
            JSONArray out = new JSONArray();
            for (JSONObject g : s.rows("gps", r -> r.getString("userId").equals(userId))) {
                JSONObject o = new JSONObject(true);
                o.put("latitude", g.getString("latitude"));
                o.put("longitude", g.getString("longitude"));
                out.add(o);
            }
            return Backend.ok(out);
        });
        b.route(HttpApi.SELECT_USER_ENCLOSURE_TRAIL_URL, (p, body) -> {
            JSONObject f = fence(s, p);
            if (f == null) {
                return Backend.ok(null);
            }
            JSONObject o = new JSONObject(true);
            for (String k : FENCE_FIELDS) {
                o.put(k, f.getString(k));
            }
            return Backend.ok(o);
        });
        b.route(HttpApi.ELDER_INSERTUSERENCLOSURE_URL, (p, body) -> {
            if (s.user(p.getString("userId")) == null || s.user(p.getString("toUserId")) == null) {
                return Backend.fail("用户不存在");
            }
            for (int i = 1; i <= 4; i++) {
                if (!isNumber(p.getString("latitude" + i)) || !isNumber(p.getString("longitude" + i))) {
                    return Backend.fail("请在地图上选择围栏范围");
                }
            }
            if (!isTime(p.getString("startTime")) || !isTime(p.getString("endTime"))) {
                return Backend.fail("请选择起止时间");
            }
            JSONObject f = fence(s, p);
            if (f == null) {
                f = new JSONObject(true);
                f.put("userId", p.getIntValue("userId"));
                f.put("toUserId", p.getIntValue("toUserId"));
                s.add("fences", null, f);
            }
            for (String k : FENCE_FIELDS) {
                f.put(k, p.getString(k) == null ? "" : p.getString(k));
            }
            return Backend.ok(null);
        });
        b.route(HttpApi.ELDER_SELECT_USER_ENCLOSURE_ALERT_URL, (p, body) -> {
            List<JSONObject> all = s.rows("alerts", pair(p));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : Store.page(all, p, 1)) {
                JSONObject o = new JSONObject(true);
                o.put("alertInfo", a.getString("alertInfo"));
                o.put("createDate", a.containsKey("createDate") ? a.getString("createDate")
                        : Store.format(a.getLongValue("_ms"), "yyyy-MM-dd HH:mm:ss"));
                out.add(o);
            }
            return Backend.ok(Store.paged(all.size(), out));
        });
        b.route(HttpApi.ELDER_INSERT_USERENCLOSUREALERT_URL, (p, body) -> {
            if (s.user(p.getString("userId")) == null || s.user(p.getString("toUserId")) == null) {
                return Backend.fail("用户不存在");
            }
            String info = p.getString("alertInfo");
            if (info == null || info.trim().isEmpty()) {
                return Backend.fail("提醒内容为空");
            }
            JSONObject a = new JSONObject(true);
            a.put("userId", p.getIntValue("userId"));
            a.put("toUserId", p.getIntValue("toUserId"));
            a.put("alertInfo", info);
            if (p.getString("createDate") != null && !p.getString("createDate").isEmpty()) {
                a.put("createDate", p.getString("createDate"));
            }
            s.add("alerts", null, a);
            return Backend.ok(null);
        });
    }

    private static final String[] FENCE_FIELDS = {"enclosureName", "startTime", "endTime", "weekTime",
            "latitude1", "longitude1", "latitude2", "longitude2", "latitude3", "longitude3", "latitude4", "longitude4"};

    /** 登记一种测量的 日/周/月/年 四个接口 */
    private static void measure(Backend b, String[] urls, String[] fields, Consumer<JSONObject> judge) {
        for (int mode = 0; mode < 4; mode++) {
            final int m = mode;
            b.route(urls[mode], (p, body) -> query(b.store, p, m, fields, judge));
        }
    }

    /**
     * mode 0：当天的每条读数，新的在前；1：startTime..endTime 每天一个平均值；2：当月每天一个平均值；
     * 3：当年每月一个平均值。后三种按时间从早到晚。
     */
    private static JSONObject query(Store s, JSONObject p, int mode, String[] fields, Consumer<JSONObject> judge) {
        String phone = p.getString("phone");
        LocalDate from;
        LocalDate to;
        Function<LocalDate, Object> group;
        try {
            if (mode == 0) {
                from = to = day(p.getString("currentDay"));
                group = null;
            } else if (mode == 1) {
                from = day(p.getString("startTime"));
                to = p.containsKey("endTime") ? day(p.getString("endTime")) : from.plusDays(6);
                group = d -> d;
            } else if (mode == 2) {
                String[] ym = p.getString("currentMonth").trim().split("-");
                from = LocalDate.of(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]), 1);
                to = from.plusMonths(1).minusDays(1);
                group = d -> d;
            } else {
                from = LocalDate.of(Integer.parseInt(p.getString("currentYear").trim()), 1, 1);
                to = from.plusYears(1).minusDays(1);
                group = LocalDate::getMonthValue;
            }
        } catch (RuntimeException e) {
            return Backend.fail("日期格式有误");
        }
        final LocalDate first = from;
        final LocalDate last = to;
        List<JSONObject> readings = phone == null ? new ArrayList<JSONObject>() : s.rows("health", r -> {
            LocalDate d = date(r);
            return phone.trim().equals(r.getString("phone")) && r.containsKey(fields[0])
                    && !d.isBefore(first) && !d.isAfter(last);
        });
        JSONArray out = new JSONArray();
        if (group == null) {
            for (JSONObject r : readings.subList(0, Math.min(7, readings.size()))) {
                out.add(reading(Arrays.asList(r), fields, judge));
            }
            return Backend.ok(out);
        }
        Map<Object, List<JSONObject>> groups = new LinkedHashMap<>();
        for (int i = readings.size() - 1; i >= 0; i--) {
            groups.computeIfAbsent(group.apply(date(readings.get(i))), k -> new ArrayList<>()).add(readings.get(i));
        }
        for (List<JSONObject> g : groups.values()) {
            out.add(reading(g, fields, judge));
        }
        return Backend.ok(out);
    }

    /** 一组读数（按时间从早到晚）的平均值，测量时间取最后一条 */
    private static JSONObject reading(List<JSONObject> g, String[] fields, Consumer<JSONObject> judge) {
        JSONObject o = new JSONObject(true);
        for (String f : fields) {
            double sum = 0;
            int n = 0;
            for (JSONObject r : g) {
                if (r.containsKey(f)) {
                    sum += r.getDoubleValue(f);
                    n++;
                }
            }
            if (n > 0) {
                double avg = sum / n;
                if (WHOLE.contains(f)) {
                    o.put(f, Math.round(avg));
                } else {
                    o.put(f, Math.round(avg * 10) / 10.0);
                }
            }
        }
        o.put("measureTime", Store.format(g.get(g.size() - 1).getLongValue("_ms"), "yyyy-MM-dd HH:mm:ss"));
        judge.accept(o);
        return o;
    }

    private static LocalDate date(JSONObject r) {
        return Instant.ofEpochMilli(r.getLongValue("_ms")).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** yyyy-M-d 或 yyyy-MM-dd */
    static LocalDate day(String text) {
        String[] parts = text.trim().split("-");
        return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    /** 统一成 yyyy-MM-dd，解析不了时原样返回 */
    static String isoDay(String text) {
        try {
            return day(text).toString();
        } catch (RuntimeException e) {
            return text;
        }
    }

    private static java.util.function.Predicate<JSONObject> pair(JSONObject p) {
        String userId = p.getString("userId");
        String toUserId = p.getString("toUserId");
        return r -> r.getString("userId").equals(userId) && r.getString("toUserId").equals(toUserId);
    }

    private static JSONObject fence(Store s, JSONObject p) {
        List<JSONObject> found = s.rows("fences", pair(p));
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean isNumber(String v) {
        try {
            Double.parseDouble(v);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean isTime(String v) {
        return v != null && v.trim().matches("\\d{1,2}:\\d{2}");
    }
}
