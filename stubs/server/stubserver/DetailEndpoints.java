package stubserver;

import static stubserver.Endpoints.asLong;
import static stubserver.Endpoints.id;
import static stubserver.Endpoints.isEmpty;
import static stubserver.Endpoints.maxOf;
import static stubserver.Endpoints.now;
import static stubserver.Endpoints.page;
import static stubserver.Endpoints.rowsWhere;
import static stubserver.Endpoints.text;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.okMessage;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The detail pages of the content (with the member's collection state), what hangs off them
 * (dynamics, expert reviews, course videos and comments), and what a member does there: collect,
 * share, sign up, comment, state an investment intention; also the member's points and the
 * lucky-draw pages.
 */
final class DetailEndpoints {
    /** The web pages' place on the server's web host; the app loads WEB + url + item id. */
    static final String WEB = "app_web/";

    /** Where the content of one collection type lives and which page shows it. */
    private static final class Kind {
        final String table;
        final String idField;
        /** The field that tells the kinds sharing a table apart, or null. */
        final String kindField;
        final String kindValue;
        final String noun;
        /** The page address, ending where the app appends the item id. */
        final String url;

        Kind(String table, String idField, String kindField, String kindValue, String noun, String page) {
            this.table = table;
            this.idField = idField;
            this.kindField = kindField;
            this.kindValue = kindValue;
            this.noun = noun;
            this.url = WEB + page;
        }
    }

    /**
     * The collection types (constants/Constants, each detail screen's getCollectionType()) and
     * the seed table that holds the content of each.
     */
    private static final Map<Integer, Kind> KINDS = new HashMap<>();

    static {
        KINDS.put(1, new Kind("projects", "proId", null, null, "项目", "projectDetail.html?id="));
        KINDS.put(2, new Kind(ListEndpoints.CHIPS, "proId", null, null, "众筹项目", ListEndpoints.CHIP_PAGE));
        KINDS.put(3, new Kind("experts", "id", null, null, "专家", "expertDetail.html?id="));
        KINDS.put(4, new Kind("roadshows", "id", "type", "1", "路演", "roadshowDetail.html?type=1&id="));
        KINDS.put(5, new Kind("roadshows", "id", "type", "2", "路演", "roadshowDetail.html?type=2&id="));
        KINDS.put(6, new Kind("courses", "id", null, null, "课程", "courseDetail.html?id="));
        KINDS.put(7, new Kind("partners", "id", "type", "1", "合作伙伴", "partnerDetail.html?type=1&id="));
        KINDS.put(8, new Kind("partners", "id", "type", "2", "合作伙伴", "partnerDetail.html?type=2&id="));
        KINDS.put(9, new Kind("activities", "acId", null, null, "活动", "activityDetail.html?id="));
        KINDS.put(10, new Kind("businesses", "ehId", null, null, "创业项目", "businessDetail.html?id="));
        KINDS.put(11, new Kind("talents", "peId", null, null, "人才", "talentDetail.html?id="));
    }

    /** The highest collection type (Constants.TALENT_COLLECTION). */
    static final int MAX_COLLECTION_TYPE = 11;

    private DetailEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store();
        AtomicLong nextMemcoId = new AtomicLong(maxOf(store.table("collections"), "memcoId") + 1);

        // Details

        server.route("programInfoAppAction!gainPriseProjectDetails.action",
                f -> detail(store, f.get("memberId"), 1, f.get("proId")));

        server.route("tradeInfoAppAction!gainTradeInfoDetails.action",
                f -> detail(store, f.get("memberId"), typeOf(f.get("type"), 4, 5), f.get("id")));

        server.route("expertAdvisorAppAction!gainExpertAdvisorDetails.action",
                f -> detail(store, f.get("memberId"), 3, f.get("eaId")));

        server.route("coursesAppAction!gainCoursesDetails.action",
                f -> detail(store, f.get("memberId"), 6, f.get("coursesId")));

        server.route("partnerAppAction!gainPartnerDetails.action",
                f -> detail(store, f.get("memberId"), typeOf(f.get("type"), 7, 8), f.get("paId")));

        server.route("caActivityInfoAppAction!gainActivityInfoDetails.action",
                f -> detail(store, f.get("memberId"), 9, f.get("actId")));

        server.route("entreprHatchAppAction!gainEntreprHatchDetails.action",
                f -> detail(store, f.get("memberId"), typeOf(f.get("type"), 10, 11), f.get("ehId")));

        // What hangs off a detail page

        server.route("programInfoAppAction!gainRelevantDynamic.action",
                f -> ok(page(rowsWhere(store.table("dynamics"), "proId", id(f.get("proId"))), f)));

        server.route("programInfoAppAction!gainRelevantDynamicDetails.action",
                f -> dynamicDetail(store, "dynamics", f.get("dyId"), "dynamicDetail.html?id="));

        server.route("entreprHatchAppAction!gainRelevantDynamic.action",
                f -> ok(page(rowsWhere(store.table("businessDynamics"), "ehId", id(f.get("ehId"))), f)));

        server.route("entreprHatchAppAction!gainRelevantDynamicDetails.action",
                f -> dynamicDetail(store, "businessDynamics", f.get("dyId"), "businessDynamicDetail.html?id="));

        server.route("programInfoAppAction!gainExpertReview.action",
                f -> ok(page(rowsWhere(store.table("expertReviews"), "proId", id(f.get("proId"))), f)));

        server.route("coursesAppAction!gainCoursesVedio.action",
                f -> ok(page(rowsWhere(store.table("courseVideos"), "coursesId", id(f.get("coursesId"))), f)));

        server.route("coursesAppAction!gainCoursesMoreComment.action",
                f -> ok(page(rowsWhere(store.table("courseComments"), "coursesId", id(f.get("coursesId"))), f)));

        // What a member does on a detail page

        server.route("coursesAppAction!addCoursesComment.action", f -> {
            Store.Member m = store.member(asLong(f.get("memberId")));
            if (m == null) {
                return fail("请先登录");
            }
            if (item(store, 6, f.get("coursesId")) == null) {
                return fail("该课程不存在");
            }
            String content = f.get("content") == null ? "" : f.get("content").trim();
            if (content.isEmpty()) {
                return fail("评论内容不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("coursesId", asLong(f.get("coursesId")));
            comment.addProperty("memId", m.id);
            comment.addProperty("memImg", m.headImg);
            comment.addProperty("memName", m.memName);
            comment.addProperty("addTime", now());
            comment.addProperty("content", content);
            // Newest first, as the comment list shows them.
            store.table("courseComments").add(0, comment);
            return okMessage("评论成功");
        });

        server.route("caActivityInfoAppAction!addActivitySignup.action", f -> {
            Store.Member m = store.member(asLong(f.get("memberId")));
            if (m == null) {
                return fail("请先登录");
            }
            String actId = id(f.get("actId"));
            if (item(store, 9, actId) == null) {
                return fail("该活动不存在");
            }
            if (isEmpty(f.get("userName")) || isEmpty(f.get("phone"))) {
                return fail("姓名和手机号不能为空");
            }
            for (JsonObject s : rowsWhere(store.table("signups"), "actId", actId)) {
                if (s.get("memberId").getAsLong() == m.id) {
                    return fail("您已报名该活动");
                }
            }
            JsonObject signup = new JsonObject();
            signup.addProperty("actId", asLong(actId));
            signup.addProperty("memberId", m.id);
            for (String field : new String[]{"userName", "companyName", "position", "phone", "email"}) {
                signup.addProperty(field, f.get(field) == null ? "" : f.get(field));
            }
            signup.addProperty("addTime", now());
            store.table("signups").add(signup);
            return okMessage("报名成功");
        });

        server.route("programInfoAppAction!determineInvestmentInfo.action", f -> {
            Store.Member m = store.member(asLong(f.get("memberId")));
            if (m == null) {
                return fail("请先登录");
            }
            String proId = id(f.get("proId"));
            if (item(store, 1, proId) == null) {
                return fail("该项目不存在");
            }
            // The address is optional, as in the app's dialog.
            if (isEmpty(f.get("contactsName")) || isEmpty(f.get("contactsMobile"))) {
                return fail("联系人和手机号不能为空");
            }
            JsonObject intention = new JsonObject();
            intention.addProperty("proId", asLong(proId));
            intention.addProperty("memberId", m.id);
            intention.addProperty("contactsName", f.get("contactsName"));
            intention.addProperty("contactsMobile", f.get("contactsMobile"));
            intention.addProperty("contactsAddress", f.get("contactsAddress") == null ? "" : f.get("contactsAddress"));
            intention.addProperty("addTime", now());
            store.table("investments").add(intention);
            return okMessage("提交成功");
        });

        server.route("memCollectionAppAction!addCollections.action", f -> {
            Store.Member m = store.member(asLong(f.get("memberId")));
            if (m == null) {
                return fail("请先登录");
            }
            int collType = (int) asLong(f.get("collType"));
            if (collType < 1 || collType > MAX_COLLECTION_TYPE) {
                return fail("收藏类型错误");
            }
            String collId = id(f.get("collId"));
            if (KINDS.containsKey(collType) && item(store, collType, collId) == null) {
                return fail("该内容不存在");
            }
            if (collection(store, String.valueOf(m.id), collId, collType) != null) {
                return fail("您已收藏");
            }
            long memcoId = nextMemcoId.getAndIncrement();
            JsonObject row = new JsonObject();
            row.addProperty("memcoId", memcoId);
            row.addProperty("memberId", m.id);
            row.addProperty("collId", asLong(collId));
            row.addProperty("collType", String.valueOf(collType));
            store.table("collections").add(row);
            Map<String, Object> result = new HashMap<>();
            result.put("memcoId", memcoId);
            return ok(result);
        });

        server.route("memberAppAction!addShareInfo.action", f -> {
            Store.Member m = store.member(asLong(f.get("memId")));
            if (m == null) {
                return fail("请先登录");
            }
            int shareType = (int) asLong(f.get("shareType"));
            if (shareType < 1 || shareType > MAX_COLLECTION_TYPE) {
                return fail("分享类型错误");
            }
            String itemId = id(f.get("Id"));
            if (KINDS.containsKey(shareType) && item(store, shareType, itemId) == null) {
                return fail("该内容不存在");
            }
            // 1: WeChat Moments, 0: a friend.
            String type = f.get("type");
            if (!"0".equals(type) && !"1".equals(type)) {
                return fail("分享方式错误");
            }
            JsonObject share = new JsonObject();
            share.addProperty("memId", m.id);
            share.addProperty("Id", asLong(itemId));
            share.addProperty("shareType", String.valueOf(shareType));
            share.addProperty("type", type);
            share.addProperty("addTime", now());
            store.table("shares").add(share);
            return okMessage("分享成功");
        });

        // Points and the lucky draw

        server.route("giftAppAction!gainMemAccount.action", f -> {
            Store.Member m = store.member(asLong(f.get("memId")));
            if (m == null) {
                return fail("该用户不存在");
            }
            Map<String, Object> result = new HashMap<>();
            result.put("id", m.id);
            result.put("memAccount", m.account);
            result.put("accExplain", WEB + "integralRule.html");
            return ok(result);
        });

        server.route("memPrizeAppAction!gainLuckPrizePage.action", f -> {
            Store.Member m = store.member(asLong(f.get("memId")));
            if (m == null) {
                return fail("请先登录");
            }
            Map<String, Object> result = new HashMap<>();
            result.put("url", WEB + "luckDraw.html?memId=" + m.id);
            return ok(result);
        });

        server.route("memPrizeAppAction!LotteryPrizePages.action", f -> {
            Map<String, Object> result = new HashMap<>();
            result.put("urlPrize", WEB + "lotteryRule.html");
            return ok(result);
        });
    }

    /** The type a detail request names: "1" gives first, "2" second, anything else -1. */
    private static int typeOf(String type, int first, int second) {
        if ("1".equals(type)) {
            return first;
        }
        if ("2".equals(type)) {
            return second;
        }
        return -1;
    }

    /** A DetailModel of the item of a collection type, with the member's collection state. */
    private static StubServer.Reply detail(Store store, String memberId, int collType, String itemId) {
        Kind kind = KINDS.get(collType);
        if (kind == null) {
            return fail("类型错误");
        }
        JsonObject row = item(store, collType, itemId);
        if (row == null) {
            return fail("该" + kind.noun + "不存在");
        }
        JsonObject collected = collection(store, id(memberId), id(itemId), collType);
        Map<String, Object> result = new HashMap<>();
        if (collected != null) {
            result.put("memcoId", collected.get("memcoId").getAsLong());
        }
        result.put("collection", collected != null ? "1" : "0");
        result.put("url", kind.url);
        result.put("title", text(row, "title"));
        result.put("content", text(row, "content"));
        if (row.has("imgUrl")) {
            result.put("imgUrl", text(row, "imgUrl"));
        }
        return ok(result);
    }

    /** A DynamicDetailModel: the page of a dynamic, to which the app appends its id. */
    private static StubServer.Reply dynamicDetail(Store store, String table, String dyId, String page) {
        if (store.find(table, "dyId", id(dyId)) == null) {
            return fail("该动态不存在");
        }
        Map<String, Object> result = new HashMap<>();
        result.put("url", WEB + page);
        return ok(result);
    }

    /** The content row of a collection type with the id, or null. */
    private static JsonObject item(Store store, int collType, String itemId) {
        Kind kind = KINDS.get(collType);
        if (kind == null) {
            return null;
        }
        JsonObject row = store.find(kind.table, kind.idField, id(itemId));
        if (row != null && kind.kindField != null && !kind.kindValue.equals(text(row, kind.kindField))) {
            return null;
        }
        return row;
    }

    /** The member's collection of the item of the type, or null. */
    private static JsonObject collection(Store store, String memberId, String collId, int collType) {
        for (JsonObject row : store.table("collections")) {
            if (text(row, "memberId").equals(memberId) && text(row, "collId").equals(collId)
                    && text(row, "collType").equals(String.valueOf(collType))) {
                return row;
            }
        }
        return null;
    }
}
