package stubserver;

import static stubserver.Endpoints.asLong;
import static stubserver.Endpoints.copy;
import static stubserver.Endpoints.decode;
import static stubserver.Endpoints.fileName;
import static stubserver.Endpoints.id;
import static stubserver.Endpoints.isEmpty;
import static stubserver.Endpoints.maxOf;
import static stubserver.Endpoints.now;
import static stubserver.Endpoints.optional;
import static stubserver.Endpoints.page;
import static stubserver.Endpoints.text;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.okMessage;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The member's own pages: what the member collected, published, raised funds for and invested in
 * (with the records of each project), the business card, and the points wallet: the gifts that
 * points buy, exchanging one, the exchange records and the points changes.
 */
final class MineEndpoints {
    /** gainMemPro's type, as MineProject's three lists send it (NetworkManager). */
    static final String MINE_PUBLISHED = "1";
    static final String MINE_FINANCING = "2";
    static final String MINE_INVESTED = "3";
    /** The status gainMemBusinessCard answers when the member has no card yet. */
    static final String NO_CARD = "600";

    /** Where the content of one category of "my collections" lives, and the model's fields. */
    private static final class Collected {
        /** The collection type addCollections stores (each detail screen's getCollectionType()). */
        final int collType;
        final String table;
        final String idField;
        /** The field that tells the kinds sharing a table apart, or null. */
        final String kindField;
        final String kindValue;
        /** The fields of the row model the list reads, besides memcoId. */
        final String[] fields;

        Collected(int collType, String table, String idField, String kindField, String kindValue, String... fields) {
            this.collType = collType;
            this.table = table;
            this.idField = idField;
            this.kindField = kindField;
            this.kindValue = kindValue;
            this.fields = fields;
        }
    }

    /**
     * The categories of MineCollectionActivity by "collType/collTypeTwo" as NetworkManager sends
     * them (the search categories of constants/Constants), or by collType alone where the category
     * has no sub-types (the app sends collTypeTwo 0 there).
     */
    private static final Map<String, Collected> COLLECTED = new HashMap<>();

    static {
        COLLECTED.put("1/1", new Collected(2, ListEndpoints.CHIPS, "proId", null, null,
                "proId", "czType", "coverimg", "proName", "zcProgressBar", "zcNumber", "zcAlAmount", "zcBeginTime"));
        COLLECTED.put("1/2", new Collected(1, "projects", "proId", null, null,
                "proId", "coverimg", "proName", "content", "city", "industry", "prostage"));
        COLLECTED.put("2", new Collected(3, "experts", "id", null, null,
                "id", "cityName", "headImg", "name", "position", "industryName"));
        COLLECTED.put("3/1", new Collected(4, "roadshows", "id", "type", "1",
                "id", "imgUrl", "title", "tdName", "startTime"));
        COLLECTED.put("3/2", new Collected(5, "roadshows", "id", "type", "2",
                "id", "imgUrl", "title", "tdName", "startTime"));
        COLLECTED.put("4/1", new Collected(7, "partners", "id", "type", "1",
                "id", "headImg", "name", "position", "industryName", "cityName"));
        COLLECTED.put("4/2", new Collected(8, "partners", "id", "type", "2",
                "id", "imgUrl", "name", "describe", "cityName"));
        COLLECTED.put("5", new Collected(6, "courses", "id", null, null,
                "id", "imgUrl", "title", "sponsor", "addTime"));
        COLLECTED.put("6", new Collected(9, "activities", "acId", null, null,
                "acId", "acImgUrl", "acTitle", "acContent", "acAddTime"));
        COLLECTED.put("7/1", new Collected(10, "businesses", "ehId", null, null,
                "ehId", "ehCoverimg", "ehName", "ehContent", "ehVisits"));
        COLLECTED.put("7/2", new Collected(11, "talents", "peId", null, null,
                "peId", "peCoverImg", "peName", "peGraSchool", "peMajor"));
    }

    /** The fields of GetBusinessResponse.ResultBean, as a card row keeps them. */
    private static final String[] CARD_FIELDS = {"id", "inviteNum", "mpMemName", "mpCompanyName", "mpCareer",
            "mpMobile", "mpAddress", "mpWeChat", "mpEmail", "mpMotto", "mpHeadImg"};
    /** editMemBusinessCard's form fields and the card fields they fill. */
    private static final String[][] CARD_FORM = {{"memName", "mpMemName"}, {"companyName", "mpCompanyName"},
            {"career", "mpCareer"}, {"mobile", "mpMobile"}, {"address", "mpAddress"}, {"weChat", "mpWeChat"},
            {"email", "mpEmail"}, {"motto", "mpMotto"}};
    /** The fields of GiftExchangeListResponse.GiftExchangeBean, as a gift row keeps them. */
    private static final String[] GIFT_FIELDS = {"id", "name", "imgUrl", "needIntegral", "exchangeNumber",
            "totalNumber", "limitNumber", "giftInfo"};
    /** The delivery fields of an exchange; ExchangeGiftDialog fills every one. */
    private static final String[] DELIVERY_FIELDS = {"userName", "mobile", "provinceName", "cityName",
            "detailAddress", "zipCode"};

    private MineEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store();
        AtomicLong nextCardId = new AtomicLong(maxOf(store.table("businessCards"), "id") + 1);

        // My collections: the collected rows in the shape of the category's list model, with the
        // memcoId that deleCollection removes them by; the latest collected first.
        server.route("memCollectionAppAction!gainCollection.action", f -> {
            Store.Member m = store.member(asLong(f.get("memberId")));
            if (m == null) {
                return fail("请先登录");
            }
            Collected category = COLLECTED.get(f.get("collType") + "/" + f.get("collTypeTwo"));
            if (category == null) {
                category = COLLECTED.get(f.get("collType"));
            }
            if (category == null) {
                return fail("收藏类型错误");
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : store.table("collections")) {
                if (text(c, "memberId").equals(String.valueOf(m.id))
                        && text(c, "collType").equals(String.valueOf(category.collType))) {
                    mine.add(c);
                }
            }
            mine.sort(Comparator.comparingLong((JsonObject c) -> c.get("memcoId").getAsLong()).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : mine) {
                JsonObject item = store.find(category.table, category.idField, text(c, "collId"));
                if (item == null || (category.kindField != null
                        && !category.kindValue.equals(text(item, category.kindField)))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("memcoId", c.get("memcoId"));
                for (String field : category.fields) {
                    copy(item, row, field);
                }
                rows.add(row);
            }
            return ok(page(rows, f));
        });

        // My projects: type "1" the member's publications with their review state; "2" those of
        // them that passed review, which raise funds; "3" the projects the member invested in,
        // latest investment first.
        server.route("memProAppAction!gainMemPro.action", f -> {
            Store.Member m = store.member(asLong(f.get("memId")));
            if (m == null) {
                return fail("请先登录");
            }
            String type = f.get("type");
            List<JsonObject> rows = new ArrayList<>();
            if (MINE_PUBLISHED.equals(type) || MINE_FINANCING.equals(type)) {
                for (JsonObject p : store.table("publications")) {
                    if (p.get("memId").getAsLong() != m.id) {
                        continue;
                    }
                    JsonObject row = new JsonObject();
                    row.add("id", p.get("id"));
                    row.addProperty("proType", text(p, "proType"));
                    row.addProperty("coverImg", text(p, "coverImg"));
                    row.addProperty("proName", text(p, "proName"));
                    if (MINE_PUBLISHED.equals(type)) {
                        row.addProperty("shType", text(p, "shType"));
                        row.addProperty("czType", text(p, "czType").isEmpty() ? ReleaseEndpoints.CZ_NONE : text(p, "czType"));
                        row.addProperty("addTime", text(p, "addTime"));
                        rows.add(row);
                    } else if (ReleaseEndpoints.SH_PASSED.equals(text(p, "shType"))) {
                        row.addProperty("content", text(p, "content"));
                        rows.add(row);
                    }
                }
            } else if (MINE_INVESTED.equals(type)) {
                Map<String, JsonObject> projects = new LinkedHashMap<>();
                for (JsonObject r : newestFirst(store.table("investmentRecords"))) {
                    String proId = text(r, "proId");
                    if (r.get("memId").getAsLong() == m.id && !projects.containsKey(proId)) {
                        JsonObject project = project(store, proId);
                        if (project != null) {
                            projects.put(proId, project);
                        }
                    }
                }
                rows.addAll(projects.values());
            } else {
                return fail("项目类型错误");
            }
            return ok(page(rows, f));
        });

        // Who invested in the project, latest first, with the total raised. The app reads the raw
        // JSON as ChipProjectDisplayResponse.
        server.route("memProAppAction!gainMemProFinancing.action", f -> {
            JsonObject project = project(store, id(f.get("proId")));
            if (project == null) {
                return fail("该项目不存在");
            }
            List<JsonObject> records = new ArrayList<>();
            long total = 0;
            for (JsonObject r : newestFirst(store.table("investmentRecords"))) {
                if (text(r, "proId").equals(text(project, "id"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("finishTime", text(r, "finishTime"));
                    row.addProperty("contactsName", text(r, "contactsName"));
                    row.addProperty("contactsAddres", text(r, "contactsAddres"));
                    row.addProperty("amount", r.get("amount").getAsLong());
                    records.add(row);
                    total += r.get("amount").getAsLong();
                }
            }
            Map<String, Object> result = new HashMap<>();
            result.put("proName", text(project, "proName"));
            result.put("amountNum", total);
            result.put("proFinancing", page(records, f));
            return ok(result);
        });

        // The investments in the project over time, latest first, with their total; the app reads
        // the raw JSON as InvestmentProjectDisplayResponse. It sends no member, so a memId narrows
        // the records to one investor only when given.
        server.route("memProAppAction!gainMemProInvestment.action", f -> {
            JsonObject project = project(store, id(f.get("proId")));
            if (project == null) {
                return fail("该项目不存在");
            }
            String memId = isEmpty(f.get("memId")) ? null : id(f.get("memId"));
            List<JsonObject> records = new ArrayList<>();
            double total = 0;
            for (JsonObject r : newestFirst(store.table("investmentRecords"))) {
                if (text(r, "proId").equals(text(project, "id")) && (memId == null || text(r, "memId").equals(memId))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("finishTime", text(r, "finishTime"));
                    row.addProperty("amount", r.get("amount").getAsDouble());
                    records.add(row);
                    total += r.get("amount").getAsDouble();
                }
            }
            Map<String, Object> result = new HashMap<>();
            result.put("proName", text(project, "proName"));
            result.put("amountNum", total);
            result.put("proInvestment", page(records, f));
            return ok(result);
        });

        // The business card

        server.route("memberAppAction!gainMemBusinessCard.action", f -> {
            Store.Member m = store.member(asLong(f.get("memId")));
            if (m == null) {
                return fail("该用户不存在");
            }
            JsonObject card = store.find("businessCards", "memId", String.valueOf(m.id));
            if (card == null) {
                return fail(NO_CARD, "您还没有名片");
            }
            JsonObject result = new JsonObject();
            for (String field : CARD_FIELDS) {
                copy(card, result, field);
            }
            return ok(result);
        });

        // Creates or replaces the member's card. A new picture comes as a file name and its Base64
        // content; without a file name the app sends the address of the picture it showed, and the
        // card keeps its picture.
        server.route("memberAppAction!editMemBusinessCard.action", f -> {
            Store.Member m = store.member(asLong(f.get("memId")));
            if (m == null) {
                return fail("该用户不存在");
            }
            if (optional(f, "memName").isEmpty() || optional(f, "mobile").isEmpty()) {
                return fail("姓名和手机号不能为空");
            }
            JsonObject old = store.find("businessCards", "memId", String.valueOf(m.id));
            JsonObject card = new JsonObject();
            card.addProperty("id", old != null ? old.get("id").getAsLong() : nextCardId.get());
            card.addProperty("memId", m.id);
            for (String[] field : CARD_FORM) {
                card.addProperty(field[1], optional(f, field[0]));
            }
            card.addProperty("inviteNum", old != null ? text(old, "inviteNum") : inviteNum(m));
            if (!isEmpty(f.get("fileHeadImg"))) {
                byte[] bytes = decode(f.get("fileContentHeadImg"));
                if (bytes == null) {
                    return fail("名片图片内容无效");
                }
                String file = fileName(f.get("fileHeadImg"));
                if (file == null) {
                    return fail("名片图片文件名无效");
                }
                card.addProperty("mpHeadImg", "upload/card/" + m.id + "/" + file);
                card.addProperty("mpHeadImgSize", bytes.length);
            } else {
                card.addProperty("mpHeadImg", old != null ? text(old, "mpHeadImg") : "");
                card.addProperty("mpHeadImgSize", old != null && old.has("mpHeadImgSize") ? old.get("mpHeadImgSize").getAsLong() : 0);
            }
            List<JsonObject> cards = store.table("businessCards");
            if (old == null) {
                nextCardId.incrementAndGet();
                cards.add(card);
            } else {
                cards.set(cards.indexOf(old), card);
            }
            return okMessage(old == null ? "名片创建成功" : "名片修改成功");
        });

        // The points wallet (the balance itself is giftAppAction!gainMemAccount, in DetailEndpoints)

        // A plain list of one page of gifts, not a DisplayModel.
        server.route("giftAppAction!gainGift.action", f -> {
            List<JsonObject> gifts = new ArrayList<>();
            for (JsonObject g : store.table("gifts")) {
                JsonObject row = new JsonObject();
                for (String field : GIFT_FIELDS) {
                    copy(g, row, field);
                }
                gifts.add(row);
            }
            return ok(page(gifts, f).get("resultList"));
        });

        server.route("giftAppAction!verifiGift.action", f -> {
            Store.Member m = store.member(asLong(f.get("memId")));
            if (m == null) {
                return fail("请先登录");
            }
            JsonObject gift = store.find("gifts", "id", id(f.get("gift")));
            if (gift == null) {
                return fail("该礼品不存在");
            }
            String refusal = refusal(store, m, gift);
            return refusal != null ? fail(refusal) : okMessage("可以兑换");
        });

        server.route("giftAppAction!addGift.action", f -> {
            Store.Member m = store.member(asLong(f.get("memId")));
            if (m == null) {
                return fail("请先登录");
            }
            JsonObject gift = store.find("gifts", "id", id(f.get("gift")));
            if (gift == null) {
                return fail("该礼品不存在");
            }
            for (String field : DELIVERY_FIELDS) {
                if (optional(f, field).isEmpty()) {
                    return fail("请填写完整的收货信息");
                }
            }
            // The dialog's pickers show "选择省"/"选择市" until a place is picked.
            if (optional(f, "provinceName").startsWith("选择") || optional(f, "cityName").startsWith("选择")) {
                return fail("请选择省市");
            }
            String refusal = refusal(store, m, gift);
            if (refusal != null) {
                return fail(refusal);
            }
            int needIntegral = gift.get("needIntegral").getAsInt();
            String now = now();
            m.account -= needIntegral;
            gift.addProperty("exchangeNumber", gift.get("exchangeNumber").getAsInt() + 1);
            JsonObject exchange = new JsonObject();
            exchange.addProperty("memId", m.id);
            exchange.add("gift", gift.get("id"));
            exchange.addProperty("name", text(gift, "name"));
            exchange.addProperty("imgUrl", text(gift, "imgUrl"));
            exchange.addProperty("needIntegral", needIntegral);
            for (String field : DELIVERY_FIELDS) {
                exchange.addProperty(field, optional(f, field));
            }
            exchange.addProperty("addTime", now);
            // Newest first, as the record lists show them.
            store.table("giftExchanges").add(0, exchange);
            store.table("accountChanges").add(0, change(m.id, now, "兑换礼品：" + text(gift, "name"), -needIntegral));
            return okMessage("兑换成功");
        });

        // Plain lists, newest first.
        server.route("giftAppAction!gainGiftEx.action", f -> {
            Store.Member m = store.member(asLong(f.get("memId")));
            if (m == null) {
                return fail("请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : store.table("giftExchanges")) {
                if (e.get("memId").getAsLong() == m.id) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"imgUrl", "name", "needIntegral", "addTime"}) {
                        copy(e, row, field);
                    }
                    rows.add(row);
                }
            }
            return ok(page(rows, f).get("resultList"));
        });

        server.route("giftAppAction!gainAccountDetailed.action", f -> {
            Store.Member m = store.member(asLong(f.get("memId")));
            if (m == null) {
                return fail("请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.table("accountChanges")) {
                if (c.get("memId").getAsLong() == m.id) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"addTime", "remark", "changeAmount"}) {
                        copy(c, row, field);
                    }
                    rows.add(row);
                }
            }
            return ok(page(rows, f).get("resultList"));
        });
    }

    /**
     * Why the member may not exchange the gift now, or null when it may: the gift must be in
     * stock, under its per-member limit (limitNumber 0: none) and within the member's points.
     */
    private static String refusal(Store store, Store.Member m, JsonObject gift) {
        if (gift.get("exchangeNumber").getAsInt() >= gift.get("totalNumber").getAsInt()) {
            return "该礼品已兑完";
        }
        int limit = gift.get("limitNumber").getAsInt();
        if (limit > 0) {
            int taken = 0;
            for (JsonObject e : store.table("giftExchanges")) {
                if (e.get("memId").getAsLong() == m.id && text(e, "gift").equals(text(gift, "id"))) {
                    taken++;
                }
            }
            if (taken >= limit) {
                return "该礼品每人限兑" + limit + "次";
            }
        }
        if (m.account < gift.get("needIntegral").getAsInt()) {
            return "积分不足";
        }
        return null;
    }

    /** A change of the member's points, as gainAccountDetailed lists it (signed). */
    private static JsonObject change(long memId, String addTime, String remark, int changeAmount) {
        JsonObject row = new JsonObject();
        row.addProperty("memId", memId);
        row.addProperty("addTime", addTime);
        row.addProperty("remark", remark);
        row.addProperty("changeAmount", changeAmount);
        return row;
    }

    /**
     * The project with the id as the "my projects" lists show it (MineFinancingResultListModel):
     * a company project, a crowdfunding project, or else a publication of a member; or null.
     */
    private static JsonObject project(Store store, String proId) {
        JsonObject row = new JsonObject();
        JsonObject p = store.find("projects", "proId", proId);
        if (p != null) {
            row.add("id", p.get("proId"));
            row.addProperty("proType", ReleaseEndpoints.PRO_TYPE_PROJECT);
            row.addProperty("coverImg", text(p, "coverimg"));
        } else if ((p = store.find(ListEndpoints.CHIPS, "proId", proId)) != null) {
            row.add("id", p.get("proId"));
            row.addProperty("proType", ReleaseEndpoints.PRO_TYPE_CHIP);
            row.addProperty("coverImg", text(p, "coverimg"));
        } else if ((p = store.find("publications", "id", proId)) != null) {
            row.add("id", p.get("id"));
            row.addProperty("proType", text(p, "proType"));
            row.addProperty("coverImg", text(p, "coverImg"));
        } else {
            return null;
        }
        row.addProperty("proName", text(p, "proName"));
        row.addProperty("content", text(p, "content"));
        return row;
    }

    /** Investment records by finishTime ("yyyy-MM-dd HH:mm", comparable as text), latest first. */
    private static List<JsonObject> newestFirst(List<JsonObject> records) {
        List<JsonObject> sorted = new ArrayList<>(records);
        sorted.sort(Comparator.comparing((JsonObject r) -> text(r, "finishTime")).reversed());
        return sorted;
    }

    /** The invitation code a member's card shows; never "1", which the card screen takes as "save". */
    private static String inviteNum(Store.Member m) {
        return String.format(Locale.ROOT, "ZH%06d", m.id);
    }
}
