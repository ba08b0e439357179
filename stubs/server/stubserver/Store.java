package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The stand-in backend's in-memory data, seeded from seed.json on the class path. */
public class Store {
    /** A member as the server keeps it; its fields carry the JSON names the app's models read. */
    public static class Member {
        public long id;
        public String mobile;
        public String password;
        public String easemobUserName;
        public String easemobPassword;
        public String memName;
        public String companyName;
        public String sex;
        public String birthTime;
        public String signature;
        public String career;
        public String headImg;
        public long account;
        public String grade;
        /** The red-envelope balance that can be withdrawn, in yuan. */
        public long redAccount;
    }

    /** The shape of seed.json: members, and content tables of plain JSON rows. */
    static class Seed {
        List<Member> members = new ArrayList<>();
        Map<String, List<JsonObject>> tables = new HashMap<>();
    }

    private final SecureRandom random = new SecureRandom();
    final Map<Long, Member> members = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** WeChat OAuth codes not yet exchanged, and the access tokens given for them: to the openid. */
    private final Map<String, String> wechatCodes = new HashMap<>();
    private final Map<String, String> wechatTokens = new HashMap<>();
    /** QQ access tokens given at a QQ user's consent: to the openid. */
    private final Map<String, String> qqTokens = new HashMap<>();
    private long nextMemberId = 1;
    private long lastMessageId = 0;

    static Store seeded() {
        Store store = new Store();
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            Seed seed = new Gson().fromJson(in, Seed.class);
            for (Member m : seed.members) {
                store.members.put(m.id, m);
                store.nextMemberId = Math.max(store.nextMemberId, m.id + 1);
            }
            store.tables.putAll(seed.tables);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json could not be read", e);
        }
        return store;
    }

    /** The rows of a content table (e.g. "industries", "collections"); empty when it has none. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The row of a table whose field equals value (compared as text), or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            JsonElement e = row.get(field);
            if (e != null && !e.isJsonNull() && e.getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    public synchronized Member memberByMobile(String mobile) {
        for (Member m : members.values()) {
            if (m.mobile != null && m.mobile.equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    public synchronized Member member(long id) {
        return members.get(id);
    }

    Member addMember(String mobile, String password) {
        Member m = new Member();
        m.id = nextMemberId++;
        m.mobile = mobile;
        m.password = password;
        m.memName = mobile;
        m.headImg = "";
        m.easemobUserName = "zh" + m.id;
        m.easemobPassword = Long.toHexString(random.nextLong());
        m.grade = "普通会员";
        members.put(m.id, m);
        return m;
    }

    /** Issues a six-digit SMS code for the mobile and business; an SMS gateway is not rebuilt. */
    public String issueCode(String mobile, String business) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "|" + business, code);
        System.out.println("SMS code for " + mobile + " (" + business + "): " + code);
        return code;
    }

    /** The code last issued for the mobile and business and not yet used, or null. */
    public synchronized String lastCode(String mobile, String business) {
        return codes.get(mobile + "|" + business);
    }

    /** True when code is the one issued for the mobile and business; a code is used once. */
    boolean useCode(String mobile, String business, String code) {
        String key = mobile + "|" + business;
        if (code == null || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    /**
     * Issues a WeChat OAuth code for the WeChat user (a row of "wechatUsers"), as WeChat gives the
     * app one when that user consents to sign in; WeChat itself is not rebuilt.
     */
    public synchronized String wechatCode(String openid) {
        if (find("wechatUsers", "openid", openid) == null) {
            throw new IllegalArgumentException("no WeChat user " + openid);
        }
        String code = newToken();
        wechatCodes.put(code, openid);
        System.out.println("WeChat code for " + openid + ": " + code);
        return code;
    }

    /** A new random code or token, 32 hex digits. */
    private String newToken() {
        return String.format("%016x%016x", random.nextLong(), random.nextLong());
    }

    /** The openid a WeChat code was issued for, or null; a code is exchanged once. */
    String useWechatCode(String code) {
        return code == null ? null : wechatCodes.remove(code);
    }

    /** A new access token for the WeChat user. */
    String issueWechatToken(String openid) {
        String token = newToken();
        wechatTokens.put(token, openid);
        return token;
    }

    /** The openid an access token was issued to, or null when it is not one. */
    String wechatTokenOwner(String token) {
        return token == null ? null : wechatTokens.get(token);
    }

    /**
     * QQ's answer when the QQ user (a row of "qqUsers") consents to sign in: the openid with a new
     * access token and its lifetime in seconds, as QQ's sign-in screen hands them to the app; QQ
     * itself is not rebuilt.
     */
    public synchronized JsonObject qqAnswer(String openid) {
        if (find("qqUsers", "openid", openid) == null) {
            throw new IllegalArgumentException("no QQ user " + openid);
        }
        String token = newToken();
        qqTokens.put(token, openid);
        JsonObject answer = new JsonObject();
        answer.addProperty("openid", openid);
        answer.addProperty("access_token", token);
        answer.addProperty("expires_in", "7776000");
        System.out.println("QQ answer for " + openid + ": " + answer);
        return answer;
    }

    /** The openid a QQ access token was issued to, or null when it is not one. */
    String qqTokenOwner(String token) {
        return token == null ? null : qqTokens.get(token);
    }

    /**
     * Delivers a new unread message to the member (as the push side does) and answers its id. The
     * app learns of it through the unread count and its message list.
     */
    public synchronized long addMessage(long memberId, String title, String content) {
        if (member(memberId) == null) {
            throw new IllegalArgumentException("no member " + memberId);
        }
        List<JsonObject> messages = table("messages");
        for (JsonObject row : messages) {
            lastMessageId = Math.max(lastMessageId, row.get("id").getAsLong());
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", ++lastMessageId);
        message.addProperty("memberId", memberId);
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        message.addProperty("read", false);
        messages.add(message);
        return lastMessageId;
    }

    /** Publishes a new app version (a row of "versions"); the latest published is the newest. */
    public synchronized void publishVersion(int code, String name, String url, String content) {
        long id = 0;
        for (JsonObject row : table("versions")) {
            id = Math.max(id, row.get("id").getAsLong());
        }
        JsonObject version = new JsonObject();
        version.addProperty("id", id + 1);
        version.addProperty("veCode", code);
        version.addProperty("veName", name);
        version.addProperty("veUrl", url);
        version.addProperty("veContent", content);
        table("versions").add(version);
    }
}
