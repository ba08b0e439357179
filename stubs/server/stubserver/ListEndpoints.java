package stubserver;

import static stubserver.Endpoints.asLong;
import static stubserver.Endpoints.decode;
import static stubserver.Endpoints.fileName;
import static stubserver.Endpoints.id;
import static stubserver.Endpoints.isEmpty;
import static stubserver.Endpoints.now;
import static stubserver.Endpoints.page;
import static stubserver.Endpoints.rowsWhere;
import static stubserver.Endpoints.text;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.okMessage;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The content lists the app browses, filtered by the fields its screens send and paged with
 * {@link Endpoints#page}; the keyword search across them with its hot keywords; and joining a
 * crowdfunding ("chip") project: its detail page, the agreement, the transfer account and the
 * payment voucher.
 */
final class ListEndpoints {
    /** The crowdfunding projects (collection type 2), one row each, keyed by proId. */
    static final String CHIPS = "chips";
    /** The page of a crowdfunding project, ending where the app appends its id. */
    static final String CHIP_PAGE = "chipDetail.html?id=";
    /** Rows of a page when the request names no size (the home feed sends only pageNo). */
    static final int PAGE_SIZE = 12;

    /** Where a search category's rows live and which of their fields the word is looked for in. */
    private static final class Category {
        final String table;
        /** The field that tells the kinds sharing a table apart, or null. */
        final String kindField;
        final String kindValue;
        final String[] fields;

        Category(String table, String kindField, String kindValue, String... fields) {
            this.table = table;
            this.kindField = kindField;
            this.kindValue = kindValue;
            this.fields = fields;
        }
    }

    /**
     * The search categories by "seaType/seaTypeTwo" (constants/Constants), or by seaType alone
     * where the category has no sub-types (the app sends seaTypeTwo 0 there).
     */
    private static final Map<String, Category> SEARCH = new HashMap<>();

    static {
        SEARCH.put("1/1", new Category(CHIPS, null, null, "proName", "content"));
        SEARCH.put("1/2", new Category("projects", "shType", ReleaseEndpoints.SH_PASSED, "proName", "content"));
        SEARCH.put("2", new Category("experts", null, null, "name", "position", "industryName", "content"));
        SEARCH.put("3/1", new Category("roadshows", "type", "1", "title", "tdName", "content"));
        SEARCH.put("3/2", new Category("roadshows", "type", "2", "title", "tdName", "content"));
        SEARCH.put("4/1", new Category("partners", "type", "1", "name", "position", "industryName", "content"));
        SEARCH.put("4/2", new Category("partners", "type", "2", "name", "describe", "content"));
        SEARCH.put("5", new Category("courses", null, null, "title", "sponsor", "content"));
        SEARCH.put("6", new Category("activities", null, null, "acTitle", "acContent"));
        SEARCH.put("7/1", new Category("businesses", null, null, "ehName", "ehContent"));
        SEARCH.put("7/2", new Category("talents", null, null, "peName", "peGraSchool", "peMajor", "content"));
    }

    private ListEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store();

        // Browsing

        // Only projects that passed review are shown. The filter windows join industry and stage
        // ids with "&"; ProjectFilterWindow joins city names, FilterPopupWindow city ids.
        server.route("programInfoAppAction!gainProjectDisplay.action", f -> {
            Set<String> industries = choices(f.get("iIdstr"));
            Set<String> stages = choices(f.get("pIdstr"));
            Set<String> cities = cityNames(store, choices(f.get("cIdstr")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : passedProjects(store)) {
                if (within(industries, text(row, "industryId")) && within(stages, text(row, "prostageId"))
                        && within(cities, city(text(row, "city")))) {
                    rows.add(row);
                }
            }
            return ok(page(rows, f));
        });

        server.route("programInfoAppAction!gainProCrowdFunding.action", f -> {
            String czType = f.get("czType");
            if (!ReleaseEndpoints.CZ_RUNNING.equals(czType) && !ReleaseEndpoints.CZ_NOTICE.equals(czType)
                    && !ReleaseEndpoints.CZ_OVER.equals(czType)) {
                return fail("众筹状态错误");
            }
            return ok(page(rowsWhere(store.table(CHIPS), "czType", czType), f));
        });

        server.route("tradeInfoAppAction!gainTradeInfo.action", f -> {
            if (!"1".equals(f.get("type")) && !"2".equals(f.get("type"))) {
                return fail("路演类型错误");
            }
            return ok(page(rowsWhere(store.table("roadshows"), "type", f.get("type")), f));
        });

        // iIdstr: industry ids (type "2") from IndustryFilterWindow joined with "&"; none for all.
        server.route("expertAdvisorAppAction!gainExpertAdvisor.action", f -> {
            Set<String> industries = choices(f.get("iIdstr"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.table("experts")) {
                if (within(industries, text(row, "industryId"))) {
                    rows.add(row);
                }
            }
            return ok(page(rows, f));
        });

        server.route("partnerAppAction!gainPartner.action", f -> {
            if (!"1".equals(f.get("type")) && !"2".equals(f.get("type"))) {
                return fail("合作伙伴类型错误");
            }
            return ok(page(rowsWhere(store.table("partners"), "type", f.get("type")), f));
        });

        // ctype: course type ids from CourseFilterWindow joined with "&"; none for all.
        server.route("coursesAppAction!gainCourses.action", f -> {
            Set<String> types = choices(f.get("ctype"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.table("courses")) {
                if (within(types, text(row, "ctype"))) {
                    rows.add(row);
                }
            }
            return ok(page(rows, f));
        });

        server.route("caActivityInfoAppAction!gainActivityInfo.action",
                f -> ok(page(store.table("activities"), f)));

        // The home feed: a plain list of one page of activities, not a DisplayModel.
        server.route("caActivityInfoAppAction!gainMainActivityInfo.action", f -> {
            Map<String, String> paging = new HashMap<>(f);
            if (isEmpty(paging.get("pageSize"))) {
                paging.put("pageSize", String.valueOf(PAGE_SIZE));
            }
            return ok(page(store.table("activities"), paging).get("resultList"));
        });

        // ehType 1: business incubation, 2: talents.
        server.route("entreprHatchAppAction!gainEntreprHatch.action", f -> {
            String ehType = f.get("ehType");
            if ("1".equals(ehType)) {
                return ok(page(store.table("businesses"), f));
            }
            if ("2".equals(ehType)) {
                return ok(page(store.table("talents"), f));
            }
            return fail("孵化类型错误");
        });

        // Search

        server.route("homePageSearchAppAction!gainKeyWord.action", f -> ok(store.table("keywords")));

        // The word is looked for in the category's names, titles and texts; SearchActivity sends
        // what was typed, even nothing, and no word finds every row of the category.
        server.route("homePageSearchAppAction!gainSearchAll.action", f -> {
            Category category = SEARCH.get(f.get("seaType") + "/" + f.get("seaTypeTwo"));
            if (category == null) {
                category = SEARCH.get(f.get("seaType"));
            }
            if (category == null) {
                return fail("搜索类型错误");
            }
            String word = f.get("content") == null ? "" : f.get("content").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.table(category.table)) {
                if (category.kindField != null && !category.kindValue.equals(text(row, category.kindField))) {
                    continue;
                }
                if (word.isEmpty() || contains(row, category.fields, word)) {
                    rows.add(row);
                }
            }
            return ok(page(rows, f));
        });

        // Joining a crowdfunding project

        server.route("programInfoAppAction!gainCrowdFundingDetails.action", f -> {
            JsonObject chip = store.find(CHIPS, "proId", id(f.get("proId")));
            if (chip == null) {
                return fail("该众筹项目不存在");
            }
            JsonObject collected = collection(store, id(f.get("memberId")), id(f.get("proId")));
            Map<String, Object> result = new HashMap<>();
            if (collected != null) {
                result.put("memcoId", collected.get("memcoId").getAsLong());
            }
            result.put("collection", collected != null ? "1" : "0");
            result.put("url", DetailEndpoints.WEB + CHIP_PAGE);
            result.put("title", text(chip, "proName"));
            result.put("content", text(chip, "content"));
            result.put("imgUrl", text(chip, "coverimg"));
            return ok(result);
        });

        server.route("programInfoAppAction!gainAgreement.action", f -> {
            List<JsonObject> agreements = store.table("agreements");
            if (agreements.isEmpty()) {
                return fail("暂无协议");
            }
            Map<String, Object> result = new HashMap<>();
            result.put("richtext", text(agreements.get(0), "richtext"));
            return ok(result);
        });

        // The account the member transfers the subscription to, offline.
        server.route("programInfoAppAction!gainAccount.action", f -> {
            if (store.member(asLong(f.get("memberId"))) == null) {
                return fail("请先登录");
            }
            JsonObject chip = store.find(CHIPS, "proId", id(f.get("proId")));
            if (chip == null) {
                return fail("该众筹项目不存在");
            }
            Map<String, Object> result = new HashMap<>();
            result.put("account", text(chip, "account"));
            result.put("accName", text(chip, "accName"));
            result.put("bank", text(chip, "bank"));
            return ok(result);
        });

        // The proof of the transfer: one image, its name and Base64 content. A member keeps one
        // voucher per project; a new one takes the place of the old.
        server.route("programInfoAppAction!addVoucher.action", f -> {
            Store.Member m = store.member(asLong(f.get("memberId")));
            if (m == null) {
                return fail("请先登录");
            }
            JsonObject chip = store.find(CHIPS, "proId", id(f.get("proId")));
            if (chip == null) {
                return fail("该众筹项目不存在");
            }
            String czType = text(chip, "czType");
            if (ReleaseEndpoints.CZ_OVER.equals(czType)) {
                return fail("该众筹已结束");
            }
            if (!ReleaseEndpoints.CZ_RUNNING.equals(czType)) {
                return fail("该众筹尚未开始");
            }
            if (isEmpty(f.get("fileContentVoucher"))) {
                return fail("请上传转账凭证");
            }
            byte[] bytes = decode(f.get("fileContentVoucher"));
            if (bytes == null) {
                return fail("转账凭证内容无效");
            }
            String file = fileName(f.get("fileVoucher"));
            if (file == null) {
                return fail("转账凭证文件名无效");
            }
            long proId = chip.get("proId").getAsLong();
            List<JsonObject> vouchers = store.table("vouchers");
            vouchers.removeIf(v -> v.get("memberId").getAsLong() == m.id && v.get("proId").getAsLong() == proId);
            JsonObject voucher = new JsonObject();
            voucher.addProperty("memberId", m.id);
            voucher.addProperty("proId", proId);
            voucher.addProperty("fileName", file);
            voucher.addProperty("size", bytes.length);
            voucher.addProperty("path", "upload/voucher/" + proId + "/" + m.id + "/" + file);
            voucher.addProperty("addTime", now());
            vouchers.add(voucher);
            return okMessage("凭证上传成功，请等待审核");
        });
    }

    private static List<JsonObject> passedProjects(Store store) {
        return rowsWhere(store.table("projects"), "shType", ReleaseEndpoints.SH_PASSED);
    }

    /**
     * The choices of a filter joined with "&" (e.g. "3&7"), or null for all: none given, or the
     * "全部" entry (id 0) among them.
     */
    private static Set<String> choices(String joined) {
        if (isEmpty(joined)) {
            return null;
        }
        Set<String> choices = new HashSet<>();
        for (String token : joined.split("&")) {
            String choice = token.trim();
            if (choice.equals("0") || choice.equals("全部")) {
                return null;
            }
            if (!choice.isEmpty()) {
                choices.add(choice);
            }
        }
        return choices.isEmpty() ? null : choices;
    }

    /** True when there is no filter (null) or the value is one of its choices. */
    private static boolean within(Set<String> choices, String value) {
        return choices == null || choices.contains(value);
    }

    /** City choices as names: a city's id stands for its name; names are taken as they are. */
    private static Set<String> cityNames(Store store, Set<String> choices) {
        if (choices == null) {
            return null;
        }
        Set<String> names = new HashSet<>();
        for (String choice : choices) {
            JsonObject row = asLong(choice) > 0 ? store.find("cities", "id", id(choice)) : null;
            names.add(city(row != null ? text(row, "cityName") : choice));
        }
        return names;
    }

    /** A city name without the "市" suffix, so "北京市" and "北京" match. */
    private static String city(String name) {
        return name.endsWith("市") && name.length() > 1 ? name.substring(0, name.length() - 1) : name;
    }

    /** True when one of the row's fields contains the (lower-case) word. */
    private static boolean contains(JsonObject row, String[] fields, String word) {
        for (String field : fields) {
            if (text(row, field).toLowerCase(Locale.ROOT).contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** The member's collection of the crowdfunding project (type 2), or null. */
    private static JsonObject collection(Store store, String memberId, String proId) {
        for (JsonObject row : store.table("collections")) {
            if (text(row, "memberId").equals(memberId) && text(row, "collId").equals(proId)
                    && text(row, "collType").equals("2")) {
                return row;
            }
        }
        return null;
    }
}
