/*
 * Stand-in for the app's backend, written from the app's callers: accounts (SMS code, register,
 * login, passwords, profile, avatar upload, third-party login), member card (bind, expense,
 * recharge, points), follows, notices, adverts/start page and the app update check.
 */
package hxbackend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.config.HttpUrls;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

class Accounts {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend b) {
        Store s = b.store;
        b.route(HttpApi.SEND_SMS_URL, (p, body) -> {
            String mobile = p.getString("userMobile");
            if (!isMobile(mobile)) {
                JSONObject f = Backend.fail("手机号格式有误");
                f.put("result", new JSONObject());
                return f;
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.smsCodes.put(mobile.trim(), code);
            JSONObject ok = Backend.ok(null);
            ok.put("message", "验证码已发送至" + mobile.trim());
            return ok;
        });
        b.route(HttpApi.REGISTER_URL, (p, body) -> {
            String mobile = p.getString("userMobile");
            String password = p.getString("userPassword");
            if (!isMobile(mobile)) {
                return Backend.fail("手机号格式有误");
            }
            if (password == null || password.isEmpty()) {
                return Backend.fail("请输入密码");
            }
            JSONObject u = s.userByMobile(mobile);
            if (u != null && u.getString("userPassword") != null) {
                return Backend.fail("用户已存在");
            }
            if (!checkCode(s, mobile, p.getString("verifyCode"))) {
                return Backend.fail("验证码错误");
            }
            if (u == null) {
                u = newUser(s, mobile.trim());
            }
            u.put("userPassword", password);
            s.smsCodes.remove(mobile.trim());
            return Backend.ok(userBean(u));
        });
        b.route(HttpApi.LOGIN_URL, (p, body) -> {
            JSONObject u = s.userByMobile(p.getString("userMobile"));
            if (u == null || u.getString("userPassword") == null
                    || !u.getString("userPassword").equals(p.getString("userPassword"))) {
                return Backend.fail("账号或密码错误");
            }
            return Backend.ok(userBean(u));
        });
        b.route(HttpApi.FIND_PASSWORD_URL, (p, body) -> {
            JSONObject u = s.userByMobile(p.getString("userMobile"));
            if (u == null || u.getString("userPassword") == null) {
                return Backend.fail("手机号码不存在");
            }
            JSONObject ok = Backend.ok(null);
            ok.put("message", "密码已通过短信发送至" + u.getString("userMobile"));
            return ok;
        });
        b.route(HttpApi.UPDATE_PASSWORD_URL, (p, body) -> {
            JSONObject u = s.userByMobile(p.getString("userMobile"));
            if (u == null) {
                return Backend.fail("用户不存在");
            }
            if (u.getString("userPassword") == null || !u.getString("userPassword").equals(p.getString("oldPassword"))) {
                return Backend.fail("原密码错误");
            }
            String password = p.getString("newPassword");
            if (password == null || password.isEmpty()) {
                return Backend.fail("请输入新密码");
            }
            u.put("userPassword", password);
            return Backend.ok(userBean(u));
        });
        b.route(HttpApi.UPDATE_USER_URL, (p, body) -> {
            JSONObject u = s.user(p.getString("userId"));
            if (u == null) {
                return Backend.fail("用户不存在");
            }
            for (String key : new String[]{"userName", "userSex", "userAddress", "userLogoUrl"}) {
                if (p.containsKey(key)) {
                    u.put(key, p.getString(key));
                }
            }
            return Backend.ok(userBean(u));
        });
        b.route(HttpApi.USER_OPERATE_UPLOAD_URL, (p, body) -> {
            if (body.length == 0) {
                return Backend.fail("文件为空");
            }
            String path = "upload/" + System.currentTimeMillis() + "-" + s.uploads.size() + ".jpg";
            s.uploads.put(path, body);
            return Backend.ok(path);
        });
        b.route(HttpUrls.OPEN_LOGIN, (p, body) -> {
            String openId = p.getString("openid");
            if (openId == null || openId.isEmpty()) {
                return Backend.fail("登录失败");
            }
            for (JSONObject u : s.rows("users", r -> openId.equals(r.getString("openId")))) {
                return Backend.ok(userBean(u));
            }
            JSONObject u = newUser(s, null);
            u.put("openId", openId);
            u.put("openType", p.getString("open_type"));
            u.put("userName", p.getString("nickname"));
            u.put("userLogoUrl", p.getString("avatar"));
            u.put("userSex", p.getString("sex"));
            return Backend.ok(userBean(u));
        });

        // 会员卡
        b.route(HttpApi.BIND_USER_URL, (p, body) -> {
            JSONObject u = s.userByMobile(p.getString("userMobile"));
            if (u == null) {
                return Backend.fail("用户不存在");
            }
            JSONObject card = s.find("cards", "cardId", p.getString("cardId"));
            if (card == null || !card.getString("memberPassword").equals(p.getString("memberPassword"))) {
                return Backend.fail("卡号或密码错误");
            }
            for (JSONObject other : s.rows("users", r -> card.getString("cardId").equals(r.getString("cardId")))) {
                if (other != u) {
                    return Backend.fail("该卡已被绑定");
                }
            }
            u.put("cardId", card.getString("cardId"));
            u.put("userAccount", card.getString("userAccount"));
            u.put("memberPassword", card.getString("memberPassword"));
            JSONObject r = new JSONObject(true);
            r.put("cardId", card.getString("cardId"));
            r.put("memberPassword", card.getString("memberPassword"));
            r.put("userAccount", card.getString("userAccount"));
            return Backend.ok(r);
        });
        b.route(HttpApi.GET_CONSUMPTION_RECORD_URL, (p, body) -> cardRecords(s, p, "consumptions"));
        b.route(HttpApi.GET_RECHARGE_RECORD_URL, (p, body) -> cardRecords(s, p, "recharges"));
        b.route(HttpApi.GET_RECHARGE_AND_POINT_URL, (p, body) -> {
            JSONObject card = card(s, p);
            if (card == null) {
                return Backend.fail("会员卡信息有误");
            }
            double value = card.getDoubleValue("openingValue");
            for (JSONObject r : s.rows("recharges", r -> card.getString("cardId").equals(r.getString("cardId")))) {
                value += r.getDoubleValue("value");
            }
            for (JSONObject r : s.rows("consumptions", r -> card.getString("cardId").equals(r.getString("cardId")))) {
                value -= r.getDoubleValue("value");
            }
            int points = 0;
            for (JSONObject r : s.rows("points", r -> card.getString("cardId").equals(r.getString("cardId")))) {
                points += r.getIntValue("Point");
            }
            JSONObject r = new JSONObject(true);
            r.put("enableValue", String.format("%.2f", value));
            r.put("cardId", card.getString("cardId"));
            r.put("enablePoint", String.valueOf(points));
            return Backend.ok(r);
        });
        b.route(HttpApi.GET_POINT_URL, (p, body) -> {
            JSONObject card = card(s, p);
            if (card == null) {
                return Backend.fail("会员卡信息有误");
            }
            List<JSONObject> all = s.rows("points", r -> card.getString("cardId").equals(r.getString("cardId")));
            // 抵扣前积分：比这条早的记录之和
            int before = 0;
            List<JSONObject> out = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                JSONObject r = all.get(i);
                JSONObject o = new JSONObject(true);
                for (String k : new String[]{"Meno", "Point", "BillNumber", "Way", "Type", "StoreName"}) {
                    o.put(k, r.getString(k));
                }
                o.put("UserAccount", card.getString("userAccount"));
                o.put("LastPoint", String.valueOf(before));
                o.put("OperateTime", Store.format(r.getLongValue("_ms"), "yyyy-MM-dd HH:mm"));
                o.put("IsUndo", "否");
                before += r.getIntValue("Point");
                out.add(0, o);
            }
            return Backend.ok(Store.paged(out.size(), Store.page(out, p, 1)));
        });

        // 关注
        b.route(HttpApi.FOLLOW_USER_URL, (p, body) -> {
            JSONObject owner = s.user(p.getString("userId"));
            String mobile = p.getString("userFollowMobile");
            if (owner == null) {
                return Backend.fail("请先登录");
            }
            if (!isMobile(mobile)) {
                return Backend.fail("手机号格式有误");
            }
            if (!checkCode(s, mobile, p.getString("verifyCode"))) {
                return Backend.fail("验证码错误");
            }
            if (mobile.trim().equals(owner.getString("userMobile"))) {
                return Backend.fail("不能关注自己");
            }
            JSONObject target = s.userByMobile(mobile);
            if (target != null && followOf(s, owner, target) != null) {
                return Backend.fail("已关注该用户");
            }
            if (target == null) {
                target = newUser(s, mobile.trim());
            }
            JSONObject f = new JSONObject();
            f.put("ownerId", owner.getIntValue("userId"));
            f.put("toUserId", target.getIntValue("userId"));
            f.put("remark", p.getString("remark"));
            s.add("follows", "followId", f);
            s.smsCodes.remove(mobile.trim());
            return Backend.ok(null);
        });
        b.route(HttpApi.SELECT_FOLLOW_USER_URL, (p, body) -> {
            String owner = p.getString("userId");
            List<JSONObject> rows = s.rows("follows", r -> r.getString("ownerId").equals(owner));
            rows.sort((x, y) -> x.getIntValue("followId") - y.getIntValue("followId"));
            JSONArray out = new JSONArray();
            for (JSONObject f : rows) {
                JSONObject u = s.user(f.get("toUserId"));
                if (u != null) {
                    out.add(followRecord(f, u));
                }
            }
            return Backend.ok(out);
        });
        b.route(HttpApi.UPDATE_FOLLOW_USER_URL, (p, body) -> {
            JSONObject owner = s.user(p.getString("userId"));
            JSONObject target = s.userByMobile(p.getString("userFollowMobile"));
            JSONObject f = owner == null || target == null ? null : followOf(s, owner, target);
            if (f == null) {
                return Backend.fail("未关注该用户");
            }
            f.put("remark", p.getString("remark"));
            return Backend.ok(null);
        });

        // 通知、广告、启动页、更新
        b.route(HttpApi.NOTICE_LIST_URL, (p, body) -> {
            List<JSONObject> all = s.rows("notices", r -> true);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject n : Store.page(all, p, 1)) {
                out.add(notice(n, "yyyy-MM-dd"));
            }
            return Backend.ok(Store.paged(all.size(), out));
        });
        b.route(HttpApi.NOTICE_DETAIL_URL, (p, body) -> {
            JSONObject n = s.find("notices", "noticeId", p.getString("noticeId"));
            return n == null ? Backend.fail("通知不存在") : Backend.ok(notice(n, "yyyy-MM-dd HH:mm"));
        });
        b.route(HttpApi.SELECT_ADVERT_URL, (p, body) -> Backend.ok(pictures(s, "adverts")));
        b.route(HttpApi.SELECT_START_PAGE_URL, (p, body) -> Backend.ok(pictures(s, "startPages")));
        b.route(HttpApi.CHECK_UPDATE_URL, (p, body) -> {
            JSONObject latest = null;
            for (JSONObject a : s.rows("apps", r -> !p.containsKey("appType") || r.getString("appType").equals(p.getString("appType")))) {
                if (latest == null || a.getIntValue("versionNum") > latest.getIntValue("versionNum")) {
                    latest = a;
                }
            }
            if (latest == null || latest.getIntValue("versionNum") <= p.getIntValue("versionNum")) {
                return Backend.ok(null);
            }
            JSONObject r = new JSONObject(true);
            for (String k : new String[]{"versionNum", "remark", "appUrl", "appTitle", "appContent", "appType", "appResourceId"}) {
                r.put(k, latest.get(k));
            }
            r.put("createDate", latest.getLongValue("_ms"));
            return Backend.ok(r);
        });
    }

    static boolean isMobile(String m) {
        return m != null && m.trim().matches("1\\d{10}");
    }

    private static boolean checkCode(Store s, String mobile, String code) {
        String issued = s.smsCodes.get(mobile.trim());
        return issued != null && issued.equals(code == null ? null : code.trim());
    }

    private static JSONObject newUser(Store s, String mobile) {
        JSONObject u = new JSONObject(true);
        u.put("userMobile", mobile);
        s.add("users", "userId", u);
        return u;
    }

    /** 登录结果 UserBean 的样子 */
    static JSONObject userBean(JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.put("userId", u.getString("userId"));
        for (String k : new String[]{"userMobile", "userName", "userSex", "userLogoUrl", "userAddress",
                "userAccount", "cardId", "memberPassword"}) {
            o.put(k, u.getString(k));
        }
        o.put("status", 0);
        o.put("createDate", u.getLongValue("_ms"));
        o.put("user_id", u.getIntValue("userId"));
        o.put("address_id", 0);
        return o;
    }

    private static JSONObject followOf(Store s, JSONObject owner, JSONObject target) {
        for (JSONObject f : s.rows("follows", r -> r.getIntValue("ownerId") == owner.getIntValue("userId")
                && r.getIntValue("toUserId") == target.getIntValue("userId"))) {
            return f;
        }
        return null;
    }

    /** 关注记录：userId 与 toUserId 都是被关注者（我的关爱 → X的预约/活动 用的是 userId） */
    private static JSONObject followRecord(JSONObject f, JSONObject u) {
        JSONObject user = new JSONObject(true);
        user.put("userId", u.getIntValue("userId"));
        user.put("userName", u.getString("userName"));
        user.put("nickName", f.getString("remark"));
        user.put("userMobile", u.getString("userMobile"));
        user.put("userLogoUrl", u.getString("userLogoUrl"));
        user.put("userAddress", u.getString("userAddress"));
        user.put("userAccount", u.getString("userAccount"));
        user.put("sex", "女".equals(u.getString("userSex")) ? 2 : 1);
        user.put("status", true);
        user.put("createDate", u.getLongValue("_ms"));
        user.put("lastDate", u.getLongValue("_ms"));
        JSONObject o = new JSONObject(true);
        o.put("followId", f.getIntValue("followId"));
        o.put("userId", u.getIntValue("userId"));
        o.put("toUserId", u.getIntValue("userId"));
        o.put("createDate", f.getLongValue("_ms"));
        o.put("remark", f.getString("remark"));
        o.put("user", user);
        return o;
    }

    /** 卡号、会员账号、会员密码三者都对上的卡 */
    private static JSONObject card(Store s, JSONObject p) {
        JSONObject card = s.find("cards", "cardId", p.getString("cardId"));
        if (card == null || !card.getString("memberPassword").equals(p.getString("memberPassword"))
                || !card.getString("userAccount").equals(p.getString("userAccount"))) {
            return null;
        }
        return card;
    }

    /** 消费/充值记录：pageNumber 从 0 起，totalRecord 为记录数；可按名称、起止日期筛选 */
    private static JSONObject cardRecords(Store s, JSONObject p, String key) {
        JSONObject card = card(s, p);
        if (card == null) {
            return Backend.fail("会员卡信息有误");
        }
        String name = p.getString("name");
        String from = p.getString("startDate");
        String to = p.getString("endDate");
        List<JSONObject> all = s.rows(key, r -> {
            String day = Store.format(r.getLongValue("_ms"), "yyyy-MM-dd");
            return card.getString("cardId").equals(r.getString("cardId"))
                    && (name == null || r.getString("meno").contains(name))
                    && (from == null || day.compareTo(Health.isoDay(from)) >= 0)
                    && (to == null || day.compareTo(Health.isoDay(to)) <= 0);
        });
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : Store.page(all, p, 0)) {
            JSONObject o = new JSONObject(true);
            o.put("meno", r.getString("meno"));
            o.put("operateTime", Store.format(r.getLongValue("_ms"), "yyyy-MM-dd HH:mm"));
            o.put("value", r.getString("value"));
            out.add(o);
        }
        return Backend.ok(Store.paged(all.size(), out));
    }

    private static JSONObject notice(JSONObject n, String dateFormat) {
        JSONObject o = new JSONObject(true);
        o.put("noticeId", n.getIntValue("noticeId"));
        o.put("title", n.getString("title"));
        o.put("content", n.getString("content"));
        o.put("createDate", Store.format(n.getLongValue("_ms"), dateFormat));
        o.put("lastDate", Store.format(n.getLongValue("_ms"), dateFormat));
        o.put("status", 0);
        return o;
    }

    private static JSONArray pictures(Store s, String key) {
        JSONArray out = new JSONArray();
        for (Object o : s.list(key)) {
            JSONObject a = new JSONObject();
            a.put("picUrl", ((JSONObject) o).getString("picUrl"));
            out.add(a);
        }
        return out;
    }
}
