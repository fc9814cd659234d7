/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's reward screens.
 * The lucky wheel: the activity in "raffleActivities" (id, usedScore points a draw costs,
 * ruleDescription, maxTimeEveryday), its prizes in "rafflePrizes" (prizeId, prizeName, prizeNum
 * left, winningRate 0..1, the provinceName/cityName/zoneName they are for), each draw kept in
 * "raffleHistories". Sign-in keeps continueDays and lastSignInTime on the member and adds
 * continueDays*5 experience. Cash information is the member's realName, alipayAccount and sellWay;
 * a withdrawal takes sellScore off memberScore and is kept in "cashRecords". The consumption tabs'
 * goods are "mallProducts" (categoryCode 001001 话费, 001002 抵现, 001003 提现).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class RewardEndpoints {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer server) {
        Store store = server.store;

        // the wheel's activity: id -> {id, usedScore, ruleDescription, maxTimeEveryday}
        server.register("findBaseRaffleActivityById", r -> {
            JSONObject a = store.find("raffleActivities", "id", r.get("id", ""));
            return a == null ? "error" : a.toString();
        });

        // the prizes for an area: pn, cn, zn -> {result:[{prizeId, prizeName, prizeNum, winningRate}]}
        server.register("findPrizeList", r -> {
            JSONArray result = new JSONArray();
            JSONArray all = store.list("rafflePrizes");
            for (int i = 0; i < all.length(); i++) {
                JSONObject p = all.getJSONObject(i);
                if (p.optString("provinceName").equals(r.get("pn", "")) && p.optString("cityName").equals(r.get("cn", ""))
                        && p.optString("zoneName").equals(r.get("zn", ""))) {
                    result.put(new JSONObject().put("prizeId", p.optString("prizeId")).put("prizeName", p.optString("prizeName"))
                            .put("prizeNum", p.optString("prizeNum")).put("winningRate", p.optString("winningRate")));
                }
            }
            return Store.result(result);
        });

        // today's draws of a member: mi (the member id) -> {count}
        server.register("getRaffleTimeToday", r -> new JSONObject().put("count", String.valueOf(drawsToday(store, r.get("mi", "")))).toString());

        // a draw: baseRaffleActivityId, memberId, isWinner, prizeId; costs the activity's usedScore
        server.register("addRaffleHistory", r -> {
            JSONObject a = store.find("raffleActivities", "id", r.get("baseRaffleActivityId", ""));
            JSONObject m = store.find("members", "memberId", r.get("memberId", ""));
            if (a == null || m == null) {
                return Store.result("0");
            }
            long used = Long.parseLong(a.optString("usedScore", "0"));
            long score = Long.parseLong(m.optString("memberScore", "0"));
            if (drawsToday(store, m.optString("memberId")) >= Long.parseLong(a.optString("maxTimeEveryday", "0")) || score < used) {
                return Store.result("0");
            }
            boolean winner = "1".equals(r.get("isWinner"));
            JSONObject prize = store.find("rafflePrizes", "prizeId", r.get("prizeId", ""));
            if (winner) {
                if (prize == null || Integer.parseInt(prize.optString("prizeNum", "0")) <= 0) {
                    return Store.result("0");
                }
                prize.put("prizeNum", String.valueOf(Integer.parseInt(prize.optString("prizeNum")) - 1));
            }
            m.put("memberScore", String.valueOf(score - used));
            store.list("raffleHistories").put(new JSONObject().put("id", store.newId()).put("baseRaffleActivityId", a.optString("id"))
                    .put("memberId", m.optString("memberId")).put("isWinner", winner ? "1" : "0")
                    .put("prizeId", winner ? prize.optString("prizeId") : "").put("drawDate", LocalDate.now().toString()));
            return Store.result("1");
        });

        // sign-in status: memberId -> {result: "0" signed today, "1" signed yesterday, "2" streak broken, "-1" never; continueDays}
        server.register("getSignInStatus", r -> {
            JSONObject m = store.find("members", "memberId", r.get("memberId", ""));
            if (m == null) {
                return "error";
            }
            String last = m.optString("lastSignInTime");
            String status;
            String days = m.optString("continueDays", "0");
            if (last.isEmpty()) {
                status = "-1";
                days = "0";
            } else if (signedOn(last, LocalDate.now())) {
                status = "0";
            } else if (signedOn(last, LocalDate.now().minusDays(1))) {
                status = "1";
            } else {
                status = "2";
                days = "0";
            }
            return new JSONObject().put("result", status).put("continueDays", days).toString();
        });

        // sign in: memberId -> {result, continueDays}; once a day, the streak goes on from yesterday,
        // experience rises by continueDays*5. A second sign-in the same day is refused (result "0").
        server.register("signIn", r -> {
            JSONObject m = store.find("members", "memberId", r.get("memberId", ""));
            if (m == null) {
                return "error";
            }
            String last = m.optString("lastSignInTime");
            if (!last.isEmpty() && signedOn(last, LocalDate.now())) {
                return new JSONObject().put("result", "0").put("continueDays", m.optString("continueDays", "0")).toString();
            }
            int days = !last.isEmpty() && signedOn(last, LocalDate.now().minusDays(1))
                    ? Integer.parseInt(m.optString("continueDays", "0")) + 1 : 1;
            m.put("continueDays", String.valueOf(days));
            m.put("lastSignInTime", LocalDateTime.now().format(TIME));
            m.put("memberExperience", String.valueOf(Integer.parseInt(m.optString("memberExperience", "0")) + days * 5));
            return new JSONObject().put("result", "1").put("continueDays", String.valueOf(days)).toString();
        });

        // the ranking: members by score, highest first -> {result:"1", listData:[{memberScore, realName}]}
        server.register("selectMemberInfoByScore", r -> {
            List<JSONObject> members = new ArrayList<>();
            JSONArray all = store.list("members");
            for (int i = 0; i < all.length(); i++) {
                members.add(all.getJSONObject(i));
            }
            if (members.isEmpty()) {
                return Store.result("0");
            }
            members.sort(Comparator.comparingLong((JSONObject m) -> Long.parseLong(m.optString("memberScore", "0"))).reversed());
            JSONArray listData = new JSONArray();
            for (JSONObject m : members) {
                listData.put(new JSONObject().put("memberScore", Long.parseLong(m.optString("memberScore", "0")))
                        .put("realName", m.optString("realName")));
            }
            return new JSONObject().put("result", "1").put("listData", listData).toString();
        });

        // has the member cash information: memberId -> {flag: "1" yes, "0" no}
        server.register("memberHasCashInformation", r -> {
            JSONObject m = store.find("members", "memberId", r.get("memberId", ""));
            boolean has = m != null && !m.optString("alipayAccount").isEmpty();
            return Store.flag(has ? "1" : "0");
        });

        // add or change cash information: memberId, account, accountName, sellWay -> {result}
        server.register("modifyCashInfo", r -> {
            JSONObject m = store.find("members", "memberId", r.get("memberId", ""));
            if (m == null || r.get("account", "").isEmpty() || r.get("accountName", "").isEmpty() || r.get("sellWay", "").isEmpty()) {
                return Store.result("0");
            }
            m.put("alipayAccount", r.get("account")).put("realName", r.get("accountName")).put("sellWay", r.get("sellWay"));
            return Store.result("1");
        });

        // a withdrawal: memberId, sellScore, sellWay, account, accountName, sellMoney -> {result}
        server.register("addCashInformation", r -> {
            JSONObject m = store.find("members", "memberId", r.get("memberId", ""));
            int sell = r.getInt("sellScore", 0);
            if (m == null || sell < 1000 || sell % 1000 != 0 || sell > Long.parseLong(m.optString("memberScore", "0"))) {
                return Store.result("0");
            }
            m.put("memberScore", String.valueOf(Long.parseLong(m.optString("memberScore")) - sell));
            store.list("cashRecords").put(new JSONObject().put("id", store.newId()).put("memberId", m.optString("memberId"))
                    .put("sellScore", String.valueOf(sell)).put("sellMoney", String.valueOf(sell / 100))
                    .put("sellWay", r.get("sellWay", "")).put("account", r.get("account", ""))
                    .put("accountName", r.get("accountName", "")).put("createTime", LocalDateTime.now().format(TIME)));
            return Store.result("1");
        });

        // a member's withdrawals, newest first: memberId -> {result:"1", listData:[{sellScore, sellWay, account, accountName}]}
        server.register("selectCashRecord", r -> {
            JSONArray listData = new JSONArray();
            JSONArray all = store.list("cashRecords");
            for (int i = all.length() - 1; i >= 0; i--) {
                JSONObject c = all.getJSONObject(i);
                if (c.optString("memberId").equals(r.get("memberId", ""))) {
                    listData.put(c);
                }
            }
            if (listData.length() == 0) {
                return Store.result("0");
            }
            return new JSONObject().put("result", "1").put("listData", listData).toString();
        });

        // the consumption tabs' goods: categoryCode -> {result:[{productImage, productName, productSales, unitPrice}]}
        server.register("selectMallProductByCategory", r -> {
            JSONArray result = new JSONArray();
            JSONArray all = store.list("mallProducts");
            for (int i = 0; i < all.length(); i++) {
                JSONObject p = all.getJSONObject(i);
                if (p.optString("categoryCode").equals(r.get("categoryCode", ""))) {
                    result.put(p);
                }
            }
            return Store.result(result);
        });
    }

    static boolean signedOn(String time, LocalDate day) {
        return time.startsWith(day.toString());
    }

    static int drawsToday(Store store, String memberId) {
        int count = 0;
        String today = LocalDate.now().toString();
        JSONArray all = store.list("raffleHistories");
        for (int i = 0; i < all.length(); i++) {
            JSONObject h = all.optJSONObject(i);
            if (h.optString("memberId").equals(memberId) && today.equals(h.optString("drawDate"))) {
                count++;
            }
        }
        return count;
    }
}
