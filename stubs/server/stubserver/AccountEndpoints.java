package stubserver;

import static stubserver.Endpoints.asLong;
import static stubserver.Endpoints.isEmpty;
import static stubserver.Endpoints.page;
import static stubserver.Endpoints.rowsWhere;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.okMessage;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Red envelopes, lottery records, the bound bank card and withdrawals. */
final class AccountEndpoints {
    /** Share of a withdrawal kept as the fee. */
    static final double FEE_RATE = 0.01;
    /** Working days until a withdrawal arrives. */
    static final int ARRIVAL_DAYS = 3;

    private AccountEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store();

        server.route("memPrizeAppAction!gainMemRedAccount.action", f -> {
            List<JsonObject> envelopes = rowsWhere(store.table("envelopes"), "memId", f.get("memId"));
            double sum = 0;
            for (JsonObject e : envelopes) {
                sum += e.get("redAccount").getAsDouble();
            }
            Map<String, Object> result = new HashMap<>();
            result.put("redNum", envelopes.size());
            result.put("sumRedAcc", sum);
            result.put("redRecord", page(envelopes, f));
            return ok(result);
        });

        server.route("memPrizeAppAction!gainMemPrizeRecord.action",
                f -> ok(page(rowsWhere(store.table("prizes"), "memId", f.get("memId")), f)));

        server.route("memPrizeAppAction!deleMemPrize.action", f -> {
            JsonObject prize = store.find("prizes", "memprId", f.get("memprId"));
            if (prize == null || !prize.get("memId").getAsString().equals(f.get("memId"))) {
                return fail("该抽奖记录不存在");
            }
            store.table("prizes").remove(prize);
            return okMessage("删除成功");
        });

        server.route("memberAppAction!gainBankCard.action", f -> ok(store.table("banks")));

        server.route("memberAppAction!gainMemBankCard.action", f -> {
            Store.Member m = store.member(asLong(f.get("memId")));
            if (m == null) {
                return fail("该用户不存在");
            }
            JsonObject card = store.find("cards", "memId", String.valueOf(m.id));
            Map<String, Object> result = new HashMap<>();
            if (card != null) {
                result.put("bankCardNum", card.get("bankCardNum").getAsString());
                result.put("bankName", card.get("bankName").getAsString());
                result.put("userName", card.get("userName").getAsString());
            }
            result.put("redAccount", m.redAccount);
            result.put("accExplain", String.format(Locale.CHINA, "提现收取%d%%手续费，%d个工作日内到账",
                    Math.round(FEE_RATE * 100), ARRIVAL_DAYS));
            return ok(result);
        });

        server.route("memberAppAction!bindingBank.action", f -> {
            Store.Member m = store.member(asLong(f.get("memId")));
            if (m == null) {
                return fail("该用户不存在");
            }
            String cardNum = f.get("bankCardNum");
            if (isEmpty(cardNum) || isEmpty(f.get("memName")) || isEmpty(f.get("mobile"))) {
                return fail("请填写完整的银行卡信息");
            }
            if (store.find("banks", "bankName", f.get("bankName")) == null) {
                return fail("请选择所属银行");
            }
            if (!store.useCode(f.get("mobile"), f.get("business"), f.get("code"))) {
                return fail("验证码错误");
            }
            JsonObject old = store.find("cards", "memId", String.valueOf(m.id));
            if (old != null) {
                store.table("cards").remove(old);
            }
            JsonObject card = new JsonObject();
            card.addProperty("memId", m.id);
            card.addProperty("bankCardNum", cardNum);
            card.addProperty("bankName", f.get("bankName"));
            card.addProperty("userName", f.get("memName"));
            card.addProperty("mobile", f.get("mobile"));
            store.table("cards").add(card);
            return okMessage("绑定成功");
        });

        server.route("memberAppAction!verificIntegralExtract.action", f -> {
            Store.Member m = store.member(asLong(f.get("memId")));
            if (m == null) {
                return fail("400", "该用户不存在");
            }
            JsonObject card = store.find("cards", "memId", String.valueOf(m.id));
            if (card == null) {
                return fail("400", "请先绑定银行卡");
            }
            double amount;
            try {
                amount = Double.parseDouble(f.get("redAccount"));
            } catch (RuntimeException e) {
                amount = 0;
            }
            if (amount <= 0) {
                return fail("400", "请输入提现金额");
            }
            if (amount > m.redAccount) {
                return fail("400", "提现金额超过可提现余额");
            }
            if (!card.get("userName").getAsString().equals(f.get("memName"))) {
                return fail("500", "开户名与绑定的银行卡不符");
            }
            if (!card.get("mobile").getAsString().equals(f.get("mobile"))) {
                return fail("600", "预留手机号与绑定的银行卡不符");
            }
            if (!store.useCode(f.get("mobile"), f.get("business"), f.get("code"))) {
                return fail("400", "验证码错误");
            }
            long exAccount = (long) amount;
            double poundage = Math.round(exAccount * FEE_RATE * 100) / 100.0;
            Calendar arrival = Calendar.getInstance();
            arrival.add(Calendar.DAY_OF_MONTH, ARRIVAL_DAYS);
            JsonObject check = new JsonObject();
            check.addProperty("memId", m.id);
            check.addProperty("exAccount", exAccount);
            check.addProperty("poundage", poundage);
            check.addProperty("feeRate", FEE_RATE);
            check.addProperty("actualArrival", exAccount - poundage);
            check.addProperty("redAccount", m.redAccount);
            check.addProperty("surplusAccount", m.redAccount - exAccount);
            check.addProperty("arrivalTime", new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(arrival.getTime()));
            check.addProperty("userName", card.get("userName").getAsString());
            check.addProperty("mobile", card.get("mobile").getAsString());
            check.addProperty("bankCard", card.get("bankCardNum").getAsString());
            JsonObject old = store.find("withdrawChecks", "memId", String.valueOf(m.id));
            if (old != null) {
                store.table("withdrawChecks").remove(old);
            }
            store.table("withdrawChecks").add(check);
            return ok(check);
        });

        server.route("memberAppAction!addIntegralExtract.action", f -> {
            Store.Member m = store.member(asLong(f.get("memId")));
            JsonObject check = m == null ? null : store.find("withdrawChecks", "memId", String.valueOf(m.id));
            if (check == null || check.get("exAccount").getAsDouble() != asDouble(f.get("exAccount"))) {
                return fail("请先验证提现信息");
            }
            long exAccount = check.get("exAccount").getAsLong();
            if (exAccount > m.redAccount) {
                return fail("提现金额超过可提现余额");
            }
            m.redAccount -= exAccount;
            store.table("withdrawChecks").remove(check);
            JsonObject withdrawal = check.deepCopy();
            withdrawal.addProperty("predictTime", f.get("predictTime"));
            store.table("withdrawals").add(withdrawal);
            return okMessage("提现申请已提交");
        });
    }

    static double asDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
