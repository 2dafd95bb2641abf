/*
 * Stand-in for the app's backend, written from the app's callers: services (list, detail,
 * appointments, comments), activities (list, detail, sign-up, comments) and collections of both.
 */
package hxbackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.config.HttpApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class Services {

    static void register(Backend b) {
        Store s = b.store;

        // 服务
        b.route(HttpApi.SERVICE_LIST_URL, (p, body) -> {
            List<JSONObject> all = byId(s, "services", "serviceId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : Store.page(all, p, 1)) {
                out.add(serviceRow(s, r));
            }
            return Backend.ok(Store.paged(all.size(), out));
        });
        b.route(HttpApi.SERVICE_DETAIL_URL, (p, body) -> {
            JSONObject r = s.find("services", "serviceId", p.getString("serviceId"));
            if (r == null) {
                return Backend.fail("服务不存在");
            }
            JSONObject o = serviceRow(s, r);
            JSONArray pics = r.getJSONArray("pics");
            o.put("serviceImgurl", pics.isEmpty() ? "" : s.host + "hexi/" + pics.getString(0));
            return Backend.ok(o);
        });
        b.route(HttpApi.SERVICE_APPOINTMENT_ADD_URL, (p, body) -> {
            JSONObject service = s.find("services", "serviceId", p.getString("serviceId"));
            if (service == null) {
                return Backend.fail("服务不存在");
            }
            if (s.user(p.getString("userId")) == null) {
                return Backend.fail("请先登录");
            }
            String date = p.getString("appointmentDate");
            Date when;
            try {
                when = new SimpleDateFormat("yyyy-M-d HH:mm").parse(date == null ? "" : date);
            } catch (ParseException e) {
                return Backend.fail("请选择预约时间");
            }
            if (isEmpty(p.getString("contacts")) || isEmpty(p.getString("telephone"))) {
                return Backend.fail("请填写联系人和电话");
            }
            JSONObject a = new JSONObject(true);
            a.put("serviceId", service.getIntValue("serviceId"));
            a.put("userId", p.getIntValue("userId"));
            a.put("appointmentDate", date);
            a.put("appointmentNumber", p.getIntValue("appointmentNumber") > 0 ? p.getIntValue("appointmentNumber") : 1);
            for (String k : new String[]{"address", "contacts", "telephone", "remarks"}) {
                a.put(k, p.getString(k) == null ? "" : p.getString(k));
            }
            s.add("serviceAppointments", "serviceAppointmentId", a).put("_ms", when.getTime());
            return Backend.ok(null);
        });
        b.route(HttpApi.MY_SERVICE_LIST_URL, (p, body) -> {
            String userId = p.getString("userId");
            List<JSONObject> all = s.rows("serviceAppointments", r -> r.getString("userId").equals(userId));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : Store.page(all, p, 1)) {
                JSONObject service = s.find("services", "serviceId", a.get("serviceId"));
                JSONObject o = new JSONObject(true);
                o.put("serviceAppointmentId", a.getIntValue("serviceAppointmentId"));
                o.put("serviceId", a.getIntValue("serviceId"));
                o.put("serviceName", service == null ? "" : service.getString("serviceName"));
                o.put("appointmentDate", appointmentDate(a));
                o.put("address", a.getString("address"));
                o.put("pics", service == null ? new JSONArray() : pics(service));
                out.add(o);
            }
            return Backend.ok(Store.paged(all.size(), out));
        });
        b.route(HttpApi.SERVICE_DETAIL_APPOINTEMENT_URL, (p, body) -> {
            JSONObject a = s.find("serviceAppointments", "serviceAppointmentId", p.getString("serviceAppointmentId"));
            if (a == null) {
                return Backend.fail("预约不存在");
            }
            JSONObject o = new JSONObject(true);
            o.put("serviceAppointmentId", a.getIntValue("serviceAppointmentId"));
            o.put("serviceId", a.getIntValue("serviceId"));
            o.put("appointmentDate", appointmentDate(a));
            for (String k : new String[]{"address", "telephone", "contacts", "remarks"}) {
                o.put(k, a.getString(k));
            }
            o.put("appointmentNumber", a.getIntValue("appointmentNumber"));
            return Backend.ok(o);
        });
        b.route(HttpApi.SERVICE_SELECTSERVICECOMNENT_LIST_URL, (p, body) ->
                comments(s, p, "serviceComments", "serviceId"));
        b.route(HttpApi.SERVICE_SELECTSERVICECOMNENT_ADD_URL, (p, body) -> {
            if (s.find("services", "serviceId", p.getString("serviceId")) == null) {
                return Backend.fail("服务不存在");
            }
            JSONObject c = newComment(s, p, "serviceId");
            if (c == null) {
                return Backend.fail(s.user(p.getString("userId")) == null ? "请先登录" : "请输入评论内容");
            }
            c.put("praiseNum", Math.max(0, Math.min(5, p.getIntValue("praiseNum"))));
            s.add("serviceComments", "serviceCommentId", c);
            return Backend.ok(null);
        });
        b.route(HttpApi.USERCOLLECTION_ADD_URL, (p, body) -> {
            String userId = p.getString("userId");
            String type = p.getString("userCollectionType");
            String typeId = p.getString("typeId");
            if (s.user(userId) == null) {
                return Backend.fail("请先登录");
            }
            String key = "1".equals(type) ? "services" : "2".equals(type) ? "activities" : null;
            if (key == null || s.find(key, "1".equals(type) ? "serviceId" : "activityId", typeId) == null) {
                return Backend.fail("收藏对象不存在");
            }
            if (!s.rows("collections", r -> r.getString("userId").equals(userId)
                    && r.getString("userCollectionType").equals(type) && r.getString("typeId").equals(typeId)).isEmpty()) {
                return Backend.fail("已收藏");
            }
            JSONObject c = new JSONObject(true);
            c.put("userId", Integer.parseInt(userId));
            c.put("userCollectionType", type);
            c.put("typeId", Integer.parseInt(typeId));
            s.add("collections", "userCollectionId", c);
            return Backend.ok(null);
        });
        b.route(HttpApi.SERVICE_SELECT_MYSERVICE_COLLECTION, (p, body) -> {
            List<JSONObject> out = new ArrayList<>();
            List<JSONObject> all = collected(s, p.getString("userId"), "1");
            for (JSONObject c : Store.page(all, p, 1)) {
                JSONObject r = s.find("services", "serviceId", c.get("typeId"));
                if (r != null) {
                    out.add(serviceRow(s, r));
                }
            }
            return Backend.ok(Store.paged(all.size(), out));
        });

        // 活动
        b.route(HttpApi.ACTIVITY_LIST_URL, (p, body) -> {
            List<JSONObject> all = s.rows("activities", r -> true);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : Store.page(all, p, 1)) {
                out.add(activityRow(r));
            }
            return Backend.ok(Store.paged(all.size(), out));
        });
        b.route(HttpApi.ACTIVITY_DETAIL_URL, (p, body) -> {
            JSONObject r = s.find("activities", "activityId", p.getString("activityId"));
            return r == null ? Backend.fail("活动不存在") : Backend.ok(activityRow(r));
        });
        b.route(HttpApi.ACTIVITY_APPOINTMENT_ADD_URL, (p, body) -> {
            JSONObject act = s.find("activities", "activityId", p.getString("activityId"));
            String userId = p.getString("userId");
            if (act == null) {
                return Backend.fail("活动不存在");
            }
            if (s.user(userId) == null) {
                return Backend.fail("请先登录");
            }
            if (isEmpty(p.getString("contacts")) || isEmpty(p.getString("telephone"))) {
                return Backend.fail("请填写联系人和电话");
            }
            if (!s.rows("activityAppointments", r -> r.getString("userId").equals(userId)
                    && r.getIntValue("activityId") == act.getIntValue("activityId")).isEmpty()) {
                return Backend.fail("已报名");
            }
            JSONObject a = new JSONObject(true);
            a.put("activityId", act.getIntValue("activityId"));
            a.put("userId", Integer.parseInt(userId));
            a.put("contacts", p.getString("contacts"));
            a.put("telephone", p.getString("telephone"));
            s.add("activityAppointments", "activityAppointmentId", a);
            act.put("appointmentNumber", act.getIntValue("appointmentNumber") + 1);
            return Backend.ok(null);
        });
        b.route(HttpApi.ACTIVITY_COMMENT_LIST_URL, (p, body) -> comments(s, p, "activityComments", "activityId"));
        b.route(HttpApi.ACTIVITY_COMMENT_ADD_URL, (p, body) -> {
            if (s.find("activities", "activityId", p.getString("activityId")) == null) {
                return Backend.fail("活动不存在");
            }
            JSONObject c = newComment(s, p, "activityId");
            if (c == null) {
                return Backend.fail(s.user(p.getString("userId")) == null ? "请先登录" : "请输入评论内容");
            }
            s.add("activityComments", "activityCommentId", c);
            return Backend.ok(null);
        });
        b.route(HttpApi.MY_ACTIVITY_LIST_URL, (p, body) -> {
            String userId = p.getString("userId");
            List<JSONObject> all = s.rows("activityAppointments", r -> r.getString("userId").equals(userId));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : Store.page(all, p, 1)) {
                JSONObject act = s.find("activities", "activityId", a.get("activityId"));
                if (act != null) {
                    JSONObject o = activityRow(act);
                    o.put("activityAppointmentId", a.getIntValue("activityAppointmentId"));
                    o.put("userId", a.getIntValue("userId"));
                    o.put("contacts", a.getString("contacts"));
                    o.put("telephone", a.getString("telephone"));
                    out.add(o);
                }
            }
            return Backend.ok(Store.paged(all.size(), out));
        });
        b.route(HttpApi.ACTIVITY_SELECT_MYACTIVITY_COLLECTION, (p, body) -> {
            List<JSONObject> all = collected(s, p.getString("userId"), "2");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : Store.page(all, p, 1)) {
                JSONObject act = s.find("activities", "activityId", c.get("typeId"));
                if (act != null) {
                    out.add(activityRow(act));
                }
            }
            return Backend.ok(Store.paged(all.size(), out));
        });
    }

    private static boolean isEmpty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static List<JSONObject> byId(Store s, String key, String idField) {
        List<JSONObject> all = s.rows(key, r -> true);
        all.sort((x, y) -> x.getIntValue(idField) - y.getIntValue(idField));
        return all;
    }

    private static JSONArray pics(JSONObject service) {
        JSONArray out = new JSONArray();
        JSONArray paths = service.getJSONArray("pics");
        for (int i = 0; i < paths.size(); i++) {
            JSONObject pic = new JSONObject(true);
            pic.put("serviceImgUrl", paths.getString(i));
            pic.put("servicePhotoId", service.getIntValue("serviceId") * 10 + i);
            pic.put("status", 0);
            pic.put("serviceId", service.getIntValue("serviceId"));
            pic.put("createDate", service.getLongValue("_ms"));
            out.add(pic);
        }
        return out;
    }

    /** 服务行：预约人数、收藏人数由数据算出 */
    private static JSONObject serviceRow(Store s, JSONObject r) {
        int id = r.getIntValue("serviceId");
        JSONObject o = new JSONObject(true);
        o.put("serviceId", id);
        for (String k : new String[]{"serviceName", "serviceContent", "serviceOffer", "serviceAddress",
                "serviceStartTime", "serviceEndTime", "serviceCompany"}) {
            o.put(k, r.getString(k));
        }
        o.put("createDate", r.getLongValue("_ms"));
        o.put("lastDate", r.getLongValue("_ms"));
        o.put("status", true);
        o.put("appointmentNumber", String.valueOf(s.rows("serviceAppointments", a -> a.getIntValue("serviceId") == id).size()));
        o.put("collectionNumber", String.valueOf(s.rows("collections",
                c -> "1".equals(c.getString("userCollectionType")) && c.getIntValue("typeId") == id).size()));
        o.put("pics", pics(r));
        return o;
    }

    private static JSONObject activityRow(JSONObject r) {
        JSONObject o = new JSONObject(true);
        o.put("activityId", r.getIntValue("activityId"));
        o.put("activityName", r.getString("activityName"));
        o.put("activityContent", r.getString("activityContent"));
        o.put("activityPic", r.getString("activityPic"));
        o.put("createDate", Store.format(r.getLongValue("_ms"), "yyyy-MM-dd"));
        o.put("appointmentNumber", r.getIntValue("appointmentNumber"));
        o.put("status", 0);
        return o;
    }

    /** 预约时间：新预约存的是客户端发来的文字，种子里的由相对日期算出 */
    private static String appointmentDate(JSONObject a) {
        return a.containsKey("appointmentDate") ? a.getString("appointmentDate")
                : Store.format(a.getLongValue("_ms"), "yyyy-M-d HH:mm");
    }

    private static List<JSONObject> collected(Store s, String userId, String type) {
        return s.rows("collections", c -> c.getString("userId").equals(userId) && type.equals(c.getString("userCollectionType")));
    }

    private static JSONObject comments(Store s, JSONObject p, String key, String idField) {
        String id = p.getString(idField);
        List<JSONObject> all = s.rows(key, c -> c.getString(idField).equals(id));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : Store.page(all, p, 1)) {
            JSONObject o = new JSONObject(true);
            o.put("serviceCommentId", c.getIntValue("serviceId".equals(idField) ? "serviceCommentId" : "activityCommentId"));
            o.put(idField, c.getIntValue(idField));
            o.put("userId", c.getIntValue("userId"));
            o.put("userName", s.displayName(c.get("userId")));
            o.put("commentContent", c.getString("commentContent"));
            o.put("praiseNum", c.getIntValue("praiseNum"));
            o.put("createDate", Store.format(c.getLongValue("_ms"), "yyyy-MM-dd HH:mm"));
            o.put("status", 0);
            out.add(o);
        }
        return Backend.ok(Store.paged(all.size(), out));
    }

    /** 新评论（未存）；用户不存在或内容为空时为 null */
    private static JSONObject newComment(Store s, JSONObject p, String idField) {
        String content = p.getString("commentContent");
        if (s.user(p.getString("userId")) == null || isEmpty(content)) {
            return null;
        }
        JSONObject c = new JSONObject(true);
        c.put(idField, p.getIntValue(idField));
        c.put("userId", p.getIntValue("userId"));
        c.put("commentContent", content.trim());
        return c;
    }
}
