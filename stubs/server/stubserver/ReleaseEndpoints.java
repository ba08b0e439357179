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
import static stubserver.Endpoints.rowsWhere;
import static stubserver.Endpoints.text;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.okMessage;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

/**
 * What a member publishes for review: company projects and crowdfunding projects, kept in the
 * "publications" table that the "my projects" screens list, and talent profiles, kept in
 * "talentProfiles"; with the dictionaries the release forms pick from. Uploaded images come as a
 * file name plus Base64 content; the server keeps each as a stored path and its decoded size.
 */
final class ReleaseEndpoints {
    /** proType of a publication (Constants.PRO_TYPE_PROJECT / PRO_TYPE_CHIP). */
    static final String PRO_TYPE_PROJECT = "1";
    static final String PRO_TYPE_CHIP = "2";
    /** Review states (Constants.SH_TYPE_*): waiting, passed, turned down. */
    static final String SH_WAITING = "1";
    static final String SH_PASSED = "2";
    static final String SH_REFUSED = "3";
    /**
     * czType of a crowdfunding project as ProjectChipFragment reads it: "1" running, "2" not yet
     * begun (notice), "3" over; a company project has none ("0").
     */
    static final String CZ_NONE = "0";
    static final String CZ_RUNNING = "1";
    static final String CZ_NOTICE = "2";
    static final String CZ_OVER = "3";
    /** The image fields of a publication; each has a "<field>Size" beside it. */
    private static final String[] PUBLICATION_IMAGES = {"coverImg", "imgUrl", "imgUrl2", "imgUrl3"};
    /** The most work images ReleaseTalentActivity lets a member add (NUM_OF_WORKS). */
    static final int MAX_WORKS = 10;
    private static final String DATE = "yyyy-MM-dd";

    /** A request the server turns down, with the message the screen shows. */
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refusal(String message) {
            super(message, null, false, false);
        }
    }

    private ReleaseEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store();
        // Publication ids are also the proIds the detail page of a passed project is opened
        // with, so new ones stay clear of the projects table.
        AtomicLong nextProId = new AtomicLong(Math.max(maxOf(store.table("publications"), "id"),
                maxOf(store.table("projects"), "proId")) + 1);
        AtomicLong nextPeId = new AtomicLong(Math.max(maxOf(store.table("talentProfiles"), "peId"),
                maxOf(store.table("talents"), "peId")) + 1);

        // What the forms pick from

        server.route("programInfoAppAction!gainCompanySize.action", f -> ok(store.table("companySizes")));

        // The "全部" row (id 0) is for the filter windows; a project is in one real stage.
        server.route("programInfoAppAction!gainProStage.action", f -> ok(withoutAll(store.table("stages"))));

        server.route("entreprHatchAppAction!gainJobSearch.action", f -> ok(store.table("posts")));

        // Publishing

        server.route("programInfoAppAction!addProgramInfo.action", f -> refusing(() -> {
            Store.Member m = member(store, f.get("memberId"));
            JsonObject old = editing(store, f.get("proId"), m, PRO_TYPE_PROJECT);
            String proName = required(f, "proName", "项目名称");
            long capital = wholeAmount(f.get("capital"), "注册资本");
            String mainBiz = required(f, "mainBiz", "主营业务");
            JsonObject industry = choice(rowsWhere(store.table("industries"), "type", "1"), f.get("industryId"), "行业");
            JsonObject size = choice(store.table("companySizes"), f.get("companySizeId"), "公司规模");
            JsonObject stage = choice(store.table("stages"), f.get("prostageId"), "项目阶段");
            String content = required(f, "content", "项目简介");
            String proMobile = required(f, "proMobile", "联系电话");
            String province = required(f, "provinceName", "所在地区");

            long id = old != null ? old.get("id").getAsLong() : nextProId.get();
            JsonObject row = publication(id, m, PRO_TYPE_PROJECT, CZ_NONE, proName, content, proMobile, f);
            row.addProperty("capital", capital);
            row.addProperty("mainBiz", mainBiz);
            row.addProperty("industryId", industry.get("id").getAsLong());
            row.addProperty("industry", text(industry, "indName"));
            row.addProperty("companySizeId", size.get("id").getAsLong());
            row.addProperty("companySize", text(size, "panySizeName"));
            row.addProperty("prostageId", stage.get("id").getAsLong());
            row.addProperty("prostage", text(stage, "proStageName"));
            row.addProperty("province", province);
            putIfGiven(row, "cityName", f.get("cityName"));
            publicationImages(row, old, f, "upload/pro/" + id + "/");
            return publish(store, old, row, nextProId);
        }));

        server.route("programInfoAppAction!addZCProgramInfo.action", f -> refusing(() -> {
            Store.Member m = member(store, f.get("memberId"));
            JsonObject old = editing(store, f.get("proId"), m, PRO_TYPE_CHIP);
            String proName = required(f, "proName", "项目名称");
            long zcAmount = wholeAmount(f.get("zcAmount"), "筹资金额");
            String proMobile = required(f, "proMobile", "联系电话");
            String begin = date(f.get("zcBeginTime"), "开始时间");
            String end = date(f.get("zcEndTime"), "结束时间");
            // Dates in yyyy-MM-dd compare as text.
            if (end.compareTo(begin) < 0) {
                throw new Refusal("结束时间不能早于开始时间");
            }
            String content = required(f, "content", "项目简介");
            String tzmode = required(f, "tzmode", "投资方式");
            String tzReturn = required(f, "tzReturn", "投资回报");

            long id = old != null ? old.get("id").getAsLong() : nextProId.get();
            JsonObject row = publication(id, m, PRO_TYPE_CHIP, czType(begin, end), proName, content, proMobile, f);
            row.addProperty("zcAmount", zcAmount);
            row.addProperty("zcBeginTime", begin);
            row.addProperty("zcEndTime", end);
            row.addProperty("tzmode", tzmode);
            row.addProperty("tzReturn", tzReturn);
            publicationImages(row, old, f, "upload/pro/" + id + "/");
            return publish(store, old, row, nextProId);
        }));

        // A publication as its release form reads it back to re-edit it. The app sends no
        // member here, only the id and the type.
        server.route("memProAppAction!gainMemProSh.action", f -> {
            JsonObject row = store.find("publications", "id", id(f.get("proId")));
            if (row == null || !text(row, "proType").equals(f.get("proType"))) {
                return fail("该项目不存在");
            }
            JsonObject result = new JsonObject();
            result.add("proId", row.get("id"));
            result.add("memId", row.get("memId"));
            result.add("proType", row.get("proType"));
            result.add("shtype", row.get("shType"));
            String[] fields = PRO_TYPE_PROJECT.equals(text(row, "proType"))
                    ? new String[]{"proName", "capital", "mainBiz", "industryId", "industry", "companySizeId",
                            "companySize", "prostageId", "prostage", "content", "proMobile", "province", "cityName"}
                    : new String[]{"proName", "zcAmount", "proMobile", "zcBeginTime", "zcEndTime", "content",
                            "tzmode", "tzReturn"};
            for (String field : fields) {
                copy(row, result, field);
            }
            // Absent images and video stay absent: the forms skip null ones.
            copy(row, result, "vedioUrl");
            for (String field : PUBLICATION_IMAGES) {
                copy(row, result, field);
            }
            return ok(result);
        });

        server.route("entreprHatchAppAction!addEntreprHatch.action", f -> refusing(() -> {
            Store.Member m = member(store, f.get("memberId"));
            String peName = required(f, "peName", "姓名");
            String sex = f.get("sex");
            // ReleaseTalentActivity: "1" male, "2" female.
            if (!"1".equals(sex) && !"2".equals(sex)) {
                throw new Refusal("请选择性别");
            }
            String mobile = required(f, "mobile", "联系方式");
            String graSchool = required(f, "graSchool", "毕业院校");
            // "0" until picked, then "1" a student, "2" not.
            String isSchool = isEmpty(f.get("isSchool")) ? "0" : f.get("isSchool");
            if (!isSchool.matches("[012]")) {
                throw new Refusal("请选择是否在校");
            }
            // "1" full time, "2" internship; optional.
            String jobInten = optional(f, "jobInten");
            if (!jobInten.isEmpty() && !jobInten.matches("[12]")) {
                throw new Refusal("求职意向选择有误");
            }
            // 0 (the form's default) means no post was picked.
            JsonObject post = null;
            String jobSearch = f.get("jobSearch");
            if (!isEmpty(jobSearch) && !"0".equals(jobSearch)) {
                post = store.find("posts", "id", id(jobSearch));
                if (post == null) {
                    throw new Refusal("该职位不存在");
                }
            }
            String gradTime = isEmpty(f.get("gradTime")) ? "" : date(f.get("gradTime"), "毕业时间");

            long peId = nextPeId.get();
            String dir = "upload/talent/" + peId + "/";
            Set<String> taken = new HashSet<>();
            Map<String, JsonElement> none = new HashMap<>();
            JsonObject row = new JsonObject();
            row.addProperty("peId", peId);
            row.addProperty("memId", m.id);
            row.addProperty("shType", SH_WAITING);
            row.addProperty("peName", peName);
            row.addProperty("sex", sex);
            row.addProperty("mobile", mobile);
            row.addProperty("peGraSchool", graSchool);
            row.addProperty("peMajor", optional(f, "major"));
            row.addProperty("isSchool", isSchool);
            putImage(row, "peCoverImg", f.get("fileCoverimg"), f.get("fileContentCoverimg"), dir, none, taken, "头像", true);
            for (int i = 1; i <= 3; i++) {
                putImage(row, "certImg" + i, f.get("fileImgUrl" + i), f.get("fileContentImgUrl" + i), dir, none, taken,
                        "证书图片", false);
            }
            row.add("works", works(f.get("worksImgStr"), f.get("worksImgUrlStr"), dir, taken));
            row.addProperty("gradTime", gradTime);
            row.addProperty("jobInten", jobInten);
            row.addProperty("jobSearch", post == null ? 0 : post.get("id").getAsLong());
            row.addProperty("jobSearchName", post == null ? "" : text(post, "seName"));
            for (String field : new String[]{"workEx", "expertise", "honor", "content", "selfEv"}) {
                row.addProperty(field, optional(f, field));
            }
            row.addProperty("addTime", now());
            store.table("talentProfiles").add(0, row);
            nextPeId.incrementAndGet();
            return okMessage("发布成功，请等待审核");
        }));
    }

    private static StubServer.Reply refusing(Supplier<StubServer.Reply> work) {
        try {
            return work.get();
        } catch (Refusal r) {
            return fail(r.getMessage());
        }
    }

    private static Store.Member member(Store store, String memberId) {
        Store.Member m = store.member(asLong(memberId));
        if (m == null) {
            throw new Refusal("请先登录");
        }
        return m;
    }

    /**
     * The member's publication of the type that a proId names (re-editing), or null for a new one
     * (no proId, or the forms' 0). Review must not have passed it yet.
     */
    private static JsonObject editing(Store store, String proId, Store.Member m, String proType) {
        if (isEmpty(proId) || "0".equals(proId)) {
            return null;
        }
        JsonObject old = store.find("publications", "id", id(proId));
        if (old == null || old.get("memId").getAsLong() != m.id || !proType.equals(text(old, "proType"))) {
            throw new Refusal("该项目不存在");
        }
        if (SH_PASSED.equals(text(old, "shType"))) {
            throw new Refusal("该项目已审核通过，不能修改");
        }
        return old;
    }

    /** The fields both kinds of publication have; review starts (again) at "waiting". */
    private static JsonObject publication(long id, Store.Member m, String proType, String czType, String proName,
                                          String content, String proMobile, Map<String, String> f) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("memId", m.id);
        row.addProperty("proType", proType);
        row.addProperty("shType", SH_WAITING);
        row.addProperty("czType", czType);
        row.addProperty("proName", proName);
        row.addProperty("content", content);
        row.addProperty("proMobile", proMobile);
        putIfGiven(row, "vedioUrl", f.get("vedioUrl"));
        row.addProperty("addTime", now());
        return row;
    }

    /** Stores a new publication (newest first) or puts a re-edited one in place of the old. */
    private static StubServer.Reply publish(Store store, JsonObject old, JsonObject row, AtomicLong nextProId) {
        List<JsonObject> rows = store.table("publications");
        if (old == null) {
            nextProId.incrementAndGet();
        } else {
            rows.removeIf(r -> r == old);
        }
        rows.add(0, row);
        return okMessage(old == null ? "发布成功，请等待审核" : "重新发布成功，请等待审核");
    }

    /**
     * The cover and the three album images of a publication; the cover and the first album image
     * are required. Re-editing, the forms send an image they got from gainMemProSh with its stored
     * path as content: that image keeps its path and size.
     */
    private static void publicationImages(JsonObject row, JsonObject old, Map<String, String> f, String dir) {
        Map<String, JsonElement> kept = new HashMap<>();
        if (old != null) {
            for (String field : PUBLICATION_IMAGES) {
                if (!text(old, field).isEmpty()) {
                    kept.put(text(old, field), old.get(field + "Size"));
                }
            }
        }
        Set<String> taken = new HashSet<>(kept.keySet());
        putImage(row, "coverImg", f.get("fileCoverimg"), f.get("fileContentCoverimg"), dir, kept, taken, "封面图片", true);
        putImage(row, "imgUrl", f.get("fileImgUrl1"), f.get("fileContentImgUrl1"), dir, kept, taken, "项目图片", true);
        putImage(row, "imgUrl2", f.get("fileImgUrl2"), f.get("fileContentImgUrl2"), dir, kept, taken, "项目图片", false);
        putImage(row, "imgUrl3", f.get("fileImgUrl3"), f.get("fileContentImgUrl3"), dir, kept, taken, "项目图片", false);
    }

    /**
     * Puts one image in row as field (its path) and field + "Size" (its bytes): a kept path as it
     * was, or new Base64 content under dir with its file name, made unique among taken paths.
     */
    private static void putImage(JsonObject row, String field, String name, String content, String dir,
                                 Map<String, JsonElement> kept, Set<String> taken, String label, boolean required) {
        if (isEmpty(name) && isEmpty(content)) {
            if (required) {
                throw new Refusal("请上传" + label);
            }
            return;
        }
        if (content != null && kept.containsKey(content)) {
            row.addProperty(field, content);
            row.add(field + "Size", kept.get(content));
            return;
        }
        byte[] bytes = decode(content);
        if (bytes == null) {
            throw new Refusal(label + "内容无效");
        }
        String file = fileName(name);
        if (file == null) {
            throw new Refusal(label + "文件名无效");
        }
        int dot = file.lastIndexOf('.');
        String stem = dot > 0 ? file.substring(0, dot) : file;
        String ext = dot > 0 ? file.substring(dot) : "";
        String path = dir + file;
        for (int n = 2; taken.contains(path); n++) {
            path = dir + stem + "_" + n + ext;
        }
        taken.add(path);
        row.addProperty(field, path);
        row.addProperty(field + "Size", bytes.length);
    }

    /**
     * The work images of a talent profile: ReleaseTalentActivity joins their names and their
     * Base64 contents, each in the same order, with ",".
     */
    private static JsonArray works(String names, String contents, String dir, Set<String> taken) {
        String[] n = isEmpty(names) ? new String[0] : names.split(",", -1);
        String[] c = isEmpty(contents) ? new String[0] : contents.split(",", -1);
        if (n.length != c.length) {
            throw new Refusal("作品图片与文件名数量不符");
        }
        if (n.length > MAX_WORKS) {
            throw new Refusal("作品图片最多" + MAX_WORKS + "张");
        }
        JsonArray works = new JsonArray();
        for (int i = 0; i < n.length; i++) {
            JsonObject work = new JsonObject();
            putImage(work, "imgUrl", n[i], c[i], dir, new HashMap<>(), taken, "作品图片", true);
            works.add(work);
        }
        return works;
    }

    /** A text field the form must fill, trimmed. */
    private static String required(Map<String, String> f, String field, String label) {
        String value = optional(f, field);
        if (value.isEmpty()) {
            throw new Refusal("请填写" + label);
        }
        return value;
    }

    private static void putIfGiven(JsonObject row, String field, String value) {
        if (value != null && !value.trim().isEmpty()) {
            row.addProperty(field, value.trim());
        }
    }

    /**
     * An amount the forms send as a double ("5000.0"); the server keeps whole numbers, as the
     * release models read them as longs.
     */
    private static long wholeAmount(String s, String label) {
        double amount;
        try {
            amount = Double.parseDouble(s);
        } catch (RuntimeException e) {
            throw new Refusal("请填写" + label);
        }
        if (!(amount > 0)) {
            throw new Refusal(label + "须大于0");
        }
        if (amount != Math.rint(amount) || amount >= Long.MAX_VALUE) {
            throw new Refusal(label + "须为整数");
        }
        return (long) amount;
    }

    /** A date as the forms' pickers write it (yyyy-MM-dd). */
    private static String date(String s, String label) {
        if (isEmpty(s)) {
            throw new Refusal("请选择" + label);
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.CHINA);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(s, position);
        if (date == null || position.getIndex() != s.length()) {
            throw new Refusal(label + "格式错误");
        }
        return format.format(date);
    }

    /** Whether a crowdfunding project from begin to end is announced, running or over today. */
    static String czType(String begin, String end) {
        String today = new SimpleDateFormat(DATE, Locale.CHINA).format(new Date());
        if (today.compareTo(begin) < 0) {
            return CZ_NOTICE;
        }
        return today.compareTo(end) > 0 ? CZ_OVER : CZ_RUNNING;
    }

    /** The dictionary row the form picked by id; "全部" (id 0) is no choice. */
    private static JsonObject choice(List<JsonObject> rows, String id, String label) {
        if (isEmpty(id) || asLong(id) <= 0) {
            throw new Refusal("请选择" + label);
        }
        for (JsonObject row : rows) {
            if (text(row, "id").equals(id(id))) {
                return row;
            }
        }
        throw new Refusal(label + "不存在");
    }

    private static List<JsonObject> withoutAll(List<JsonObject> rows) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows) {
            if (row.get("id").getAsLong() != 0) {
                result.add(row);
            }
        }
        return result;
    }
}
