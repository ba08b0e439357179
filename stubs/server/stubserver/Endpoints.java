package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The stand-in's endpoints, each doing its work on the {@link Store}. */
final class Endpoints {
    private Endpoints() {
    }

    static void registerMembers(StubServer server) {
        Store store = server.store();

        server.route("authCodeAppAction!getMobileAuthCode.action", f -> {
            String mobile = f.get("mobile");
            String business = f.get("business");
            if (isEmpty(mobile) || isEmpty(business)) {
                return fail("手机号不能为空");
            }
            boolean known = store.memberByMobile(mobile) != null;
            if ("login".equals(business) && known) {
                return fail("该手机号已注册");
            }
            if ("forget".equals(business) && !known) {
                return fail("该手机号未注册");
            }
            store.issueCode(mobile, business);
            return ok("验证码已发送");
        });

        server.route("memberAppAction!register.action", f -> {
            String mobile = f.get("mobile");
            if (isEmpty(mobile) || isEmpty(f.get("password"))) {
                return fail("手机号和密码不能为空");
            }
            if (store.memberByMobile(mobile) != null) {
                return fail("该手机号已注册");
            }
            if (!store.useCode(mobile, f.get("business"), f.get("code"))) {
                return fail("验证码错误");
            }
            store.addMember(mobile, f.get("password"));
            return ok("注册成功");
        });

        server.route("memberAppAction!login.action", f -> {
            Store.Member m = store.memberByMobile(f.get("mobile"));
            if (m == null) {
                return fail("该用户不存在");
            }
            if (!m.password.equals(f.get("password"))) {
                return fail("密码错误");
            }
            return ok(loginResult(store, m));
        });

        server.route("memberAppAction!findUpdatePasswd.action", f -> {
            String mobile = f.get("mobile");
            Store.Member m = store.memberByMobile(mobile);
            if (m == null) {
                return fail("该用户不存在");
            }
            String password = f.get("newPassword");
            if (isEmpty(password) || !password.equals(f.get("newPasswordTow"))) {
                return fail("两次输入的密码不一致");
            }
            if (!store.useCode(mobile, f.get("business"), f.get("code"))) {
                return fail("验证码错误");
            }
            m.password = password;
            return ok("修改成功");
        });

        server.route("memberAppAction!gainMemberInfo.action", f -> {
            Store.Member m = store.member(asLong(f.get("memId")));
            if (m == null) {
                return fail("该用户不存在");
            }
            Map<String, Object> result = new HashMap<>();
            result.put("memName", m.memName);
            result.put("mobile", m.mobile);
            result.put("companyName", m.companyName);
            result.put("sex", m.sex);
            result.put("birthTime", m.birthTime);
            result.put("signature", m.signature);
            result.put("career", m.career);
            result.put("headImg", m.headImg);
            result.put("account", m.account);
            result.put("grade", m.grade);
            return ok(result);
        });

        server.route("memberAppAction!editMemberInfo.action", f -> {
            Store.Member m = store.member(asLong(f.get("memId")));
            if (m == null) {
                return fail("该用户不存在");
            }
            if (f.containsKey("memName")) m.memName = f.get("memName");
            if (f.containsKey("career")) m.career = f.get("career");
            if (f.containsKey("birthTime")) m.birthTime = f.get("birthTime");
            if (f.containsKey("companyName")) m.companyName = f.get("companyName");
            if (f.containsKey("sex")) m.sex = f.get("sex");
            if (f.containsKey("signature")) m.signature = f.get("signature");
            if (!isEmpty(f.get("fileHeadImg")) && !isEmpty(f.get("fileContentHeadImg"))) {
                m.headImg = "upload/head/" + m.id + "/" + f.get("fileHeadImg");
            }
            return ok("修改成功");
        });
    }

    static void registerShared(StubServer server) {
        Store store = server.store();

        server.route("programInfoAppAction!gainProMatchingKey.action", f -> {
            Map<String, Object> result = new HashMap<>();
            result.put("proStage", store.table("stages"));
            result.put("industry", rowsWhere(store.table("industries"), "type", "1"));
            result.put("city", store.table("cities"));
            return ok(result);
        });

        // Type "1" lists the industries a project is published under, so it has no "全部" row;
        // the type "2" list feeds a filter window, which takes its first row as "全部".
        server.route("programInfoAppAction!gainIndustry.action", f -> {
            List<JsonObject> rows = rowsWhere(store.table("industries"), "type", f.get("type"));
            if ("1".equals(f.get("type"))) {
                rows.removeIf(r -> r.get("id").getAsLong() == 0);
            }
            return ok(rows);
        });

        server.route("coursesAppAction!gainCoursesType.action", f -> ok(store.table("courseTypes")));

        server.route("memCollectionAppAction!deleCollection.action", f -> {
            JsonObject row = store.find("collections", "memcoId", f.get("memcoId"));
            if (row == null || !row.get("memberId").getAsString().equals(f.get("memberId"))) {
                return fail("该收藏不存在");
            }
            store.table("collections").remove(row);
            return ok("取消收藏成功");
        });

        server.route("memPrizeAppAction!addMemPrize.action", f -> {
            JsonObject prize = store.find("prizes", "memprId", f.get("memprId"));
            if (prize == null || !prize.get("memId").getAsString().equals(f.get("memId"))) {
                return fail("该奖品不存在");
            }
            if (!"1".equals(prize.get("state").getAsString())) {
                return fail("该奖品已领取");
            }
            if (isEmpty(f.get("comName")) || isEmpty(f.get("comMobile")) || isEmpty(f.get("comAddres"))) {
                return fail("请填写完整的收货信息");
            }
            prize.addProperty("comName", f.get("comName"));
            prize.addProperty("comMobile", f.get("comMobile"));
            prize.addProperty("comAddres", f.get("comAddres"));
            prize.addProperty("state", "2");
            return ok("领取成功");
        });
    }

    /**
     * LoginResponse.LoginResult of the member, as login answers it. The sign-in is the day's
     * check-in (MainEndpoints.checkIn), once a day.
     */
    static Map<String, Object> loginResult(Store store, Store.Member m) {
        MainEndpoints.checkIn(store, m);
        Map<String, Object> result = new HashMap<>();
        result.put("id", m.id);
        result.put("mobile", m.mobile);
        result.put("easemobUserName", m.easemobUserName);
        result.put("easemobPassword", m.easemobPassword);
        return result;
    }

    /** One page of rows in the shape of DisplayResponse.DisplayModel. */
    static Map<String, Object> page(List<?> rows, Map<String, String> f) {
        int pageNo = (int) Math.max(1, asLong(f.get("pageNo")));
        int pageSize = (int) Math.max(1, asLong(f.get("pageSize")));
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        Map<String, Object> page = new HashMap<>();
        page.put("pageNo", pageNo);
        page.put("pageSize", pageSize);
        page.put("rowCount", rows.size());
        page.put("pageCount", (rows.size() + pageSize - 1) / pageSize);
        page.put("resultList", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize))));
        return page;
    }

    /** The rows whose field equals value (compared as text). */
    static List<JsonObject> rowsWhere(List<JsonObject> rows, String field, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            if (row.has(field) && row.get(field).getAsString().equals(value)) {
                result.add(row);
            }
        }
        return result;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static long asLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** An id as the tables hold it in text ("-1" when it is not a number). */
    static String id(String s) {
        return String.valueOf(asLong(s));
    }

    /** A field of a row as text, "" when it is absent. */
    static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long maxOf(List<JsonObject> rows, String field) {
        long max = 0;
        for (JsonObject row : rows) {
            max = Math.max(max, row.get(field).getAsLong());
        }
        return max;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /** The bytes of Base64 content (line breaks allowed), or null when it is none. */
    static byte[] decode(String content) {
        if (isEmpty(content)) {
            return null;
        }
        try {
            byte[] bytes = Base64.getDecoder().decode(content.replaceAll("\\s", ""));
            return bytes.length == 0 ? null : bytes;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The last part of a file name or path, or null when there is none to store under. */
    static String fileName(String name) {
        if (name == null) {
            return null;
        }
        String file = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1).trim();
        return file.isEmpty() || file.equals(".") || file.equals("..") ? null : file;
    }

    /** A form field, trimmed, "" when it is absent. */
    static String optional(Map<String, String> f, String field) {
        String value = f.get(field);
        return value == null ? "" : value.trim();
    }

    /** Copies the field from one row to another when it has a value. */
    static void copy(JsonObject from, JsonObject to, String field) {
        JsonElement e = from.get(field);
        if (e != null && !e.isJsonNull()) {
            to.add(field, e);
        }
    }
}
