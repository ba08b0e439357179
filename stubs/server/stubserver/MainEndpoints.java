package stubserver;

import static stubserver.Endpoints.asLong;
import static stubserver.Endpoints.copy;
import static stubserver.Endpoints.isEmpty;
import static stubserver.Endpoints.now;
import static stubserver.Endpoints.page;
import static stubserver.Endpoints.text;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.okMessage;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * What the main screens and the sign-in around them call: signing in with a WeChat or QQ account
 * and binding it to a mobile, the start-up image, the version check, the daily sign-in with its
 * record, the member's messages with their unread count, and the home page's banner and icon
 * grid. Also WeChat's OAuth API and QQ's user-info API as plain sign-in stand-ins
 * ({@link #weixinApi}, {@link #qqApi}).
 */
final class MainEndpoints {
    /** The status loginThird answers when no member is bound to the account yet (BindPhoneActivity). */
    static final String NOT_BOUND = "600";
    /** The business of the SMS code that binds a third-party account (BindPhoneActivity). */
    static final String BUSINESS_THIRD = "third";
    /** identityType of a WeChat and of a QQ account (LoginActivity). */
    static final String IDENTITY_WEIXIN = "4";
    static final String IDENTITY_QQ = "3";
    /** The points a day's sign-in gives. */
    static final int SIGN_POINTS = 10;
    /** The days the sign-in record shows: this many, ending today, oldest first (CheckinDialog stacks from its end). */
    static final int SIGN_RECORD_DAYS = 7;
    /** logState of a day in the record (CheckinAdapter). */
    static final int SIGNED = 1;
    static final int NOT_SIGNED = 2;
    /** How a check-in row keeps its day, and how the record shows it (a 40dp circle). */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ISO_LOCAL_DATE;
    private static final DateTimeFormatter SHOWN_DAY = DateTimeFormatter.ofPattern("MM-dd");

    private MainEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store();

        // Third-party sign-in

        // Answers the member bound to the account, or NOT_BOUND, on which the app asks for a
        // mobile to bind it to. The app reads the whole reply, status and all.
        server.route("memberAppAction!loginThird.action", f -> {
            String openId = f.get("openId");
            if (isEmpty(openId)) {
                return fail("第三方账号授权失败");
            }
            JsonObject account = store.find("thirdAccounts", "openId", openId);
            if (account == null) {
                return fail(NOT_BOUND, "请绑定手机号");
            }
            Store.Member m = store.member(account.get("memberId").getAsLong());
            if (m == null) {
                return fail("该用户不存在");
            }
            return ok(Endpoints.loginResult(store, m));
        });

        // Binds the account to the member with the mobile, after the SMS code of business "third":
        // a known mobile must come with its password; a new one becomes a member with the
        // password and the account's name and head image.
        server.route("memberAppAction!bindMobile.action", f -> {
            String mobile = f.get("mobile");
            String password = f.get("password");
            String openId = f.get("openId");
            String identityType = f.get("identityType");
            if (isEmpty(mobile) || isEmpty(password)) {
                return fail("手机号和密码不能为空");
            }
            if (isEmpty(openId) || !(IDENTITY_WEIXIN.equals(identityType) || IDENTITY_QQ.equals(identityType))) {
                return fail("第三方账号授权失败");
            }
            Store.Member m = store.memberByMobile(mobile);
            if (m != null && !m.password.equals(password)) {
                return fail("密码错误");
            }
            JsonObject bound = store.find("thirdAccounts", "openId", openId);
            if (bound != null && (m == null || bound.get("memberId").getAsLong() != m.id)) {
                return fail("该账号已绑定其他手机号");
            }
            if (bound == null && m != null && thirdAccount(store, m.id, identityType) != null) {
                return fail(IDENTITY_WEIXIN.equals(identityType) ? "该手机号已绑定其他微信账号" : "该手机号已绑定其他QQ账号");
            }
            if (!store.useCode(mobile, BUSINESS_THIRD, f.get("code"))) {
                return fail("验证码错误");
            }
            if (m == null) {
                m = store.addMember(mobile, password);
                if (!isEmpty(f.get("memberName"))) {
                    m.memName = f.get("memberName");
                }
                if (!isEmpty(f.get("headImg"))) {
                    m.headImg = f.get("headImg");
                }
            }
            if (bound == null) {
                JsonObject account = new JsonObject();
                account.addProperty("openId", openId);
                account.addProperty("identityType", identityType);
                account.addProperty("memberId", m.id);
                store.table("thirdAccounts").add(account);
            }
            return ok(Endpoints.loginResult(store, m));
        });

        // The start-up screen and the version check

        server.route("memMessageAppAction!gainStartUpImg.action", f -> {
            List<JsonObject> images = store.table("startUpImages");
            if (images.isEmpty()) {
                return fail("暂无启动页图片");
            }
            return ok(text(images.get(images.size() - 1), "imgUrl"));
        });

        // The newest version published (the highest id): MainActivity offers it when its veCode
        // is above the app's versionCode.
        server.route("versionAppAction!gainVersionApp.action", f -> {
            JsonObject newest = null;
            for (JsonObject v : store.table("versions")) {
                if (newest == null || v.get("id").getAsLong() > newest.get("id").getAsLong()) {
                    newest = v;
                }
            }
            if (newest == null) {
                return fail("暂无版本信息");
            }
            JsonObject result = new JsonObject();
            for (String field : new String[]{"id", "veCode", "veName", "veUrl", "veContent"}) {
                copy(newest, result, field);
            }
            return ok(result);
        });

        // The daily sign-in

        // Once a day (checkIn): the day's points go to the member's account and its changes; then
        // the record, as loginSignRecord answers it.
        server.route("memberAppAction!loginSign.action", f -> {
            Store.Member m = store.member(asLong(f.get("memId")));
            if (m == null) {
                return fail("请先登录");
            }
            if (!checkIn(store, m)) {
                return fail("今天已签到");
            }
            return ok(signRecord(store, m));
        });

        server.route("memberAppAction!loginSignRecord.action", f -> {
            Store.Member m = store.member(asLong(f.get("memId")));
            if (m == null) {
                return fail("请先登录");
            }
            return ok(signRecord(store, m));
        });

        // Messages

        // The member's messages, newest first; those of the page read are read from then on.
        server.route("memMessageAppAction!gainMemMessage.action", f -> {
            Store.Member m = store.member(asLong(f.get("memberId")));
            if (m == null) {
                return fail("请先登录");
            }
            List<JsonObject> mine = messagesOf(store, m.id);
            mine.sort(Comparator.comparing((JsonObject r) -> text(r, "addTime"))
                    .thenComparingLong(r -> r.get("id").getAsLong()).reversed());
            Map<String, Object> page = page(mine, f);
            List<JsonObject> rows = new ArrayList<>();
            for (Object o : (List<?>) page.get("resultList")) {
                JsonObject message = (JsonObject) o;
                message.addProperty("read", true);
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "addTime", "title", "content"}) {
                    copy(message, row, field);
                }
                rows.add(row);
            }
            page.put("resultList", rows);
            return ok(page);
        });

        server.route("memMessageAppAction!deleMemMessage.action", f -> {
            JsonObject message = store.find("messages", "id", String.valueOf(asLong(f.get("messid"))));
            if (message == null || message.get("memberId").getAsLong() != asLong(f.get("memberId"))) {
                return fail("该消息不存在");
            }
            store.table("messages").remove(message);
            return okMessage("删除成功");
        });

        server.route("memMessageAppAction!gainMemMessageUnreadCount.action", f -> {
            Store.Member m = store.member(asLong(f.get("memberId")));
            if (m == null) {
                return fail("请先登录");
            }
            int unread = 0;
            for (JsonObject message : messagesOf(store, m.id)) {
                if (!message.get("read").getAsBoolean()) {
                    unread++;
                }
            }
            return ok(unread);
        });

        // The home page: the icon grid in the order HomeFragment opens its positions (the five
        // lists, then the chat), and the banner, whose ricText is the page BannerDetailActivity
        // opens (it appends "&memberId=").

        server.route("homePageIconAppAction!getHomePageIcon.action", f -> {
            List<JsonObject> icons = new ArrayList<>();
            for (JsonObject icon : store.table("homeIcons")) {
                JsonObject row = new JsonObject();
                copy(icon, row, "imgUrl");
                copy(icon, row, "name");
                icons.add(row);
            }
            return ok(icons);
        });

        server.route("homePageSearchAppAction!gainEnterpriseAd.action", f -> {
            List<JsonObject> ads = new ArrayList<>();
            for (JsonObject ad : store.table("ads")) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"adId", "ricText", "photo"}) {
                    copy(ad, row, field);
                }
                ads.add(row);
            }
            return ok(ads);
        });
    }

    /**
     * WeChat's OAuth API (served under StubServer's "/weixin/"), a plain sign-in stand-in: a code
     * from {@link Store#wechatCode} is a WeChat user's consent; sns/oauth2/access_token exchanges
     * it once for an access token, and sns/userinfo answers that user for a valid token. Replies
     * are WeChat's plain JSON, errors as WeChat gives them: {errcode, errmsg} with HTTP 200.
     */
    static HttpHandler weixinApi(Store store) {
        Map<String, Function<Map<String, String>, Object>> paths = new HashMap<>();

        paths.put("sns/oauth2/access_token", q -> {
            if (isEmpty(q.get("appid")) || isEmpty(q.get("secret"))) {
                return weixinError(41002, "appid missing");
            }
            if (!"authorization_code".equals(q.get("grant_type"))) {
                return weixinError(40002, "invalid grant_type");
            }
            String openid = store.useWechatCode(q.get("code"));
            if (openid == null) {
                return weixinError(40029, "invalid code");
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", store.issueWechatToken(openid));
            token.addProperty("expires_in", 7200);
            token.addProperty("openid", openid);
            token.addProperty("scope", "snsapi_userinfo");
            return token;
        });

        paths.put("sns/userinfo", q -> {
            String openid = store.wechatTokenOwner(q.get("access_token"));
            if (openid == null) {
                return weixinError(40001, "invalid credential, access_token is invalid or not latest");
            }
            if (!openid.equals(q.get("openid"))) {
                return weixinError(40003, "invalid openid");
            }
            JsonObject user = store.find("wechatUsers", "openid", openid);
            JsonObject info = new JsonObject();
            for (String field : new String[]{"openid", "nickname", "headimgurl"}) {
                copy(user, info, field);
            }
            return info;
        });

        return StubServer.handler(StubServer.WEIXIN_CONTEXT, paths, store);
    }

    private static JsonObject weixinError(int errcode, String errmsg) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", errcode);
        error.addProperty("errmsg", errmsg);
        return error;
    }

    /**
     * QQ's user-info API (served under StubServer's "/qq/"), a plain sign-in stand-in: for an access
     * token from {@link Store#qqAnswer} and its openid, user/get_user_info answers that QQ user's
     * nickname and figureurl_qq_2 with ret 0; a bad or missing token, or another openid, gets a
     * non-zero ret and its msg, with HTTP 200.
     */
    static HttpHandler qqApi(Store store) {
        Map<String, Function<Map<String, String>, Object>> paths = new HashMap<>();
        paths.put("user/get_user_info", q -> {
            String openid = store.qqTokenOwner(q.get("access_token"));
            JsonObject info = new JsonObject();
            if (openid == null || !openid.equals(q.get("openid"))) {
                info.addProperty("ret", 100016);
                info.addProperty("msg", "access token check failed");
                return info;
            }
            JsonObject user = store.find("qqUsers", "openid", openid);
            info.addProperty("ret", 0);
            info.addProperty("msg", "");
            copy(user, info, "nickname");
            copy(user, info, "figureurl_qq_2");
            return info;
        });
        return StubServer.handler(StubServer.QQ_CONTEXT, paths, store);
    }

    /** The member's account of the identity type (a row of "thirdAccounts"), or null. */
    private static JsonObject thirdAccount(Store store, long memberId, String identityType) {
        for (JsonObject row : store.table("thirdAccounts")) {
            if (row.get("memberId").getAsLong() == memberId && text(row, "identityType").equals(identityType)) {
                return row;
            }
        }
        return null;
    }

    /**
     * The day's check-in, once a day: recorded with its points, which go to the member's account
     * and its changes. False when the member has checked in today already. A sign-in counts as
     * the day's check-in too (Endpoints.loginResult): the app then only shows the record.
     */
    static boolean checkIn(Store store, Store.Member m) {
        String today = LocalDate.now().format(DAY);
        if (signed(store, m.id).contains(today)) {
            return false;
        }
        JsonObject checkin = new JsonObject();
        checkin.addProperty("memId", m.id);
        checkin.addProperty("date", today);
        store.table("checkins").add(checkin);
        m.account += SIGN_POINTS;
        JsonObject change = new JsonObject();
        change.addProperty("memId", m.id);
        change.addProperty("addTime", now());
        change.addProperty("remark", "每日签到");
        change.addProperty("changeAmount", SIGN_POINTS);
        // Newest first, as the points record lists them.
        store.table("accountChanges").add(0, change);
        return true;
    }

    /** The days (yyyy-MM-dd) the member signed in on. */
    private static List<String> signed(Store store, long memId) {
        List<String> days = new ArrayList<>();
        for (JsonObject row : store.table("checkins")) {
            if (row.get("memId").getAsLong() == memId) {
                days.add(text(row, "date"));
            }
        }
        return days;
    }

    /**
     * CheckinResponse.CheckinModel: the member's points, and the last SIGN_RECORD_DAYS days up to
     * today on this machine, oldest first, each signed or not.
     */
    private static Map<String, Object> signRecord(Store store, Store.Member m) {
        List<String> signed = signed(store, m.id);
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> log = new ArrayList<>();
        for (int back = SIGN_RECORD_DAYS - 1; back >= 0; back--) {
            LocalDate day = today.minusDays(back);
            Map<String, Object> entry = new HashMap<>();
            entry.put("logState", signed.contains(day.format(DAY)) ? SIGNED : NOT_SIGNED);
            entry.put("date", day.format(SHOWN_DAY));
            log.add(entry);
        }
        Map<String, Object> record = new HashMap<>();
        record.put("account", m.account);
        record.put("log", log);
        return record;
    }

    private static List<JsonObject> messagesOf(Store store, long memberId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject message : store.table("messages")) {
            if (message.get("memberId").getAsLong() == memberId) {
                mine.add(message);
            }
        }
        return mine;
    }
}
