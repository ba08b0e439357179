package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

import java.util.HashMap;
import java.util.Map;

/** The stand-in's endpoints, each doing its work on the {@link Store}. */
final class Endpoints {
    private Endpoints() {
    }

    static void register(StubServer server) {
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
            Map<String, Object> result = new HashMap<>();
            result.put("id", m.id);
            result.put("mobile", m.mobile);
            result.put("easemobUserName", m.easemobUserName);
            result.put("easemobPassword", m.easemobPassword);
            return ok(result);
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
}
