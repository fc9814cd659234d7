/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's rebate and promotion
 * screens and of sharing. Rebate activities are store.list("rebates") and promotions (分享有礼)
 * store.list("promotions"), both seeded from data.json. Every share a member reports is kept:
 * promotion shares in store.list("promotionShares") {fpopularizeId, memberId, shareTo, shareDate,
 * credited}, rebate shares in store.list("rebateShares") {frebateId, memberId, shareTo, shareDate}.
 * A promotion share credits the member half its shareScoreOnce (as the app shows it) once per
 * promotion, within the member's daily number of credited shares (1 + shareTimeOneDay, which the
 * equipment bought on the orders screens raises), while the promotion's remaining points last.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class RebateEndpoints {
    static final String[] REBATE_ROW = {"id", "productName", "shopName", "productSales", "rebateScoreOnce", "productPictureUrl"};
    static final String[] REBATE_DETAILS = {"id", "productId", "productName", "productPrice", "remainScore", "productInventory",
            "rebateScoreOnce", "productPictureUrl", "productAttrName", "productAttrValue", "paymentMethod"};
    static final String[] PROMOTION_ROW = {"id", "shopId", "title", "shopName", "throwScore", "remainScore", "shareScoreOnce",
            "shareCount", "pictureUrl"};
    static final String[] PROMOTION_DETAILS = {"id", "shopId", "title", "createTime", "shareScoreOnce", "browseScoreOnce",
            "remainScore", "browseCount", "content"};

    static void register(StubServer server) {
        Store store = server.store;

        // rebate list: productType (a category name, "" all), sortCriteria (1 sales, 2 price, else as
        // stored), paged with pagec/tiaoc -> {count, result:[rebate rows]}
        server.register("selectByproductTypeFrebateActivity", r -> {
            String type = r.get("productType", "");
            List<JSONObject> found = new ArrayList<>();
            JSONArray all = store.list("rebates");
            for (int i = 0; i < all.length(); i++) {
                JSONObject a = all.getJSONObject(i);
                if (type.isEmpty() || ProductEndpoints.inCategory(store, a.optString("categoryId"), type)) {
                    found.add(a);
                }
            }
            if ("1".equals(r.get("sortCriteria"))) {
                found.sort(Comparator.comparingLong((JSONObject a) -> Long.parseLong(a.optString("productSales", "0"))).reversed());
            } else if ("2".equals(r.get("sortCriteria"))) {
                found.sort(Comparator.comparingDouble(a -> Double.parseDouble(a.optString("productPrice", "0"))));
            }
            int size = r.getInt("tiaoc", 10);
            int from = (r.getInt("pagec", 1) - 1) * size;
            JSONArray result = new JSONArray();
            for (int i = Math.max(from, 0); i < found.size() && i < from + size; i++) {
                result.put(copy(found.get(i), REBATE_ROW));
            }
            return new JSONObject().put("count", String.valueOf(found.size())).put("result", result).toString();
        });

        // rebate search: searchContent (part of the product name) -> {success, data:[rebate rows], message}
        server.register("searchRebateActivities", r -> {
            String word = r.get("searchContent", "").trim();
            JSONArray data = new JSONArray();
            JSONArray all = store.list("rebates");
            for (int i = 0; i < all.length(); i++) {
                JSONObject a = all.getJSONObject(i);
                if (!word.isEmpty() && a.optString("productName").contains(word)) {
                    data.put(copy(a, REBATE_ROW));
                }
            }
            return searchAnswer(data);
        });

        // rebate details: frebateId -> the rebate, or "error" when there is none
        server.register("selectByidFrebateActivity", r -> {
            JSONObject a = store.find("rebates", "id", r.get("frebateId"));
            return a == null ? "error" : copy(a, REBATE_DETAILS).toString();
        });

        // promotion list: zone (district name) and city, "" meaning any, paged -> {result:[rows]}
        server.register("selectfpopularizeActivity", r -> {
            List<JSONObject> found = promotions(store, r);
            int size = r.getInt("tiaoc", 10);
            int from = (r.getInt("pagec", 1) - 1) * size;
            JSONArray result = new JSONArray();
            for (int i = Math.max(from, 0); i < found.size() && i < from + size; i++) {
                result.put(copy(found.get(i), PROMOTION_ROW));
            }
            return Store.result(result);
        });

        // promotion search: searchContent (part of the title), zone, city -> {success, data, message}
        server.register("searchShareActivities", r -> {
            String word = r.get("searchContent", "").trim();
            JSONArray data = new JSONArray();
            for (JSONObject p : promotions(store, r)) {
                if (!word.isEmpty() && p.optString("title").contains(word)) {
                    data.put(copy(p, PROMOTION_ROW));
                }
            }
            return searchAnswer(data);
        });

        // promotion details: fpopularizeId -> the promotion (each view counts), or "error"
        server.register("selectByidfpopularizeActivity", r -> {
            JSONObject p = store.find("promotions", "id", r.get("fpopularizeId"));
            if (p == null) {
                return "error";
            }
            p.put("browseCount", String.valueOf(Long.parseLong(p.optString("browseCount", "0")) + 1));
            return copy(p, PROMOTION_DETAILS).toString();
        });

        // whether the member has shared the promotion (or rebate: the app sends its id under the
        // same name) to the platform: fpopularizeId, memberId, shareTo -> "1" shared, "0" not yet
        server.register("isShareToPlatform", r -> {
            String id = r.get("fpopularizeId", "");
            String member = r.get("memberId", "");
            String to = r.get("shareTo", "");
            boolean shared = has(store.list("promotionShares"), "fpopularizeId", id, member, to)
                    || has(store.list("rebateShares"), "frebateId", id, member, to);
            return shared ? "1" : "0";
        });

        // a promotion share: fpopularizeId, memberId, shareTo. "0" already shared (no points), "1" the
        // day's credited shares are used up, "-1" the promotion's points are gone (shared without
        // points), else the points are credited and the answer says how many.
        server.register("returnIntegralForShare", r -> {
            JSONObject p = store.find("promotions", "id", r.get("fpopularizeId"));
            JSONObject m = store.find("members", "memberId", r.get("memberId", ""));
            if (p == null || m == null) {
                return "分享失败，活动或会员不存在！";
            }
            String memberId = m.optString("memberId");
            String today = LocalDate.now().toString();
            JSONArray shares = store.list("promotionShares");
            boolean before = false;
            int creditedToday = 0;
            for (int i = 0; i < shares.length(); i++) {
                JSONObject s = shares.getJSONObject(i);
                if (memberId.equals(s.optString("memberId"))) {
                    before |= p.optString("id").equals(s.optString("fpopularizeId"));
                    if (s.optBoolean("credited") && today.equals(s.optString("shareDate"))) {
                        creditedToday++;
                    }
                }
            }
            JSONObject share = new JSONObject().put("fpopularizeId", p.optString("id")).put("memberId", memberId)
                    .put("shareTo", r.get("shareTo", "")).put("shareDate", today).put("credited", false);
            shares.put(share);
            if (before) {
                return "0";
            }
            p.put("shareCount", String.valueOf(Long.parseLong(p.optString("shareCount", "0")) + 1));
            if (creditedToday >= 1 + Integer.parseInt(m.optString("shareTimeOneDay", "0"))) {
                return "1";
            }
            long once = Long.parseLong(p.optString("shareScoreOnce", "0"));
            long remain = Long.parseLong(p.optString("remainScore", "0"));
            if (remain < once) {
                return "-1";
            }
            long points = Math.round(once * 0.5);
            p.put("remainScore", String.valueOf(remain - once));
            m.put("memberScore", String.valueOf(Long.parseLong(m.optString("memberScore", "0")) + points));
            share.put("credited", true);
            return "分享成功，获得" + points + "积分！";
        });

        // a rebate share: frebateId, memberId, shareTo -> "1" kept, "0" no such rebate or member
        server.register("addMemberShareHistoryForRebate", r -> {
            JSONObject a = store.find("rebates", "id", r.get("frebateId"));
            JSONObject m = store.find("members", "memberId", r.get("memberId", ""));
            if (a == null || m == null) {
                return "0";
            }
            store.list("rebateShares").put(new JSONObject().put("frebateId", a.optString("id"))
                    .put("memberId", m.optString("memberId")).put("shareTo", r.get("shareTo", ""))
                    .put("shareDate", LocalDate.now().toString()));
            return "1";
        });
    }

    /** The promotions of the zone and city asked for ("" or a missing one meaning any). */
    static List<JSONObject> promotions(Store store, StubServer.Request r) {
        String zone = r.get("zone", "");
        String city = r.get("city", "");
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = store.list("promotions");
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.optJSONObject(i);
            if ((zone.isEmpty() || "null".equals(zone) || zone.equals(p.optString("zoneName")))
                    && (city.isEmpty() || "null".equals(city) || city.equals(p.optString("cityName")))) {
                found.add(p);
            }
        }
        return found;
    }

    static String searchAnswer(JSONArray data) throws Exception {
        if (data.length() == 0) {
            return new JSONObject().put("success", false).put("message", "没有找到相关活动").toString();
        }
        return new JSONObject().put("success", true).put("data", data).put("message", "").toString();
    }

    static boolean has(JSONArray shares, String idField, String id, String memberId, String shareTo) {
        for (int i = 0; i < shares.length(); i++) {
            JSONObject s = shares.optJSONObject(i);
            if (id.equals(s.optString(idField)) && memberId.equals(s.optString("memberId"))
                    && shareTo.equals(s.optString("shareTo"))) {
                return true;
            }
        }
        return false;
    }

    static JSONObject copy(JSONObject from, String[] keys) throws Exception {
        JSONObject o = new JSONObject();
        for (String key : keys) {
            o.put(key, from.optString(key));
        }
        return o;
    }
}
