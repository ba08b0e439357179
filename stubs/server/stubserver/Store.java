package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
    private long nextMemberId = 1;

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
}
