/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's home screens: the
 * recommended products and the shops of an area (from the "products" and "shops" seed data), a
 * member's browse figures of today, and the member's new portrait (the center tab's avatar).
 * Browses are the visits that pages a member shared get: store.list("shareBrowses")
 * {memberId, fpopularizeId, browseDate}; each earns the member the promotion's browseScoreOnce.
 * Seeded browses without a date count as today's (the seed cannot know the day it runs).
 * The member's score and experience (selectMemberInfoById) are answered in OrderEndpoints.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;

class HomeEndpoints {
    static void register(StubServer server) {
        Store store = server.store;
        JSONArray browses = store.list("shareBrowses");
        for (int i = 0; i < browses.length(); i++) {
            JSONObject b = browses.optJSONObject(i);
            try {
                if (b != null && b.optString("browseDate").isEmpty()) {
                    b.put("browseDate", LocalDate.now().toString());
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        // recommended products of an area: zoneName -> {result:[{productId,productName,productPrice,productPictureUrl}]}
        server.register("selectByisRecommendProduct", r -> {
            String zone = r.get("zoneName", "");
            JSONArray result = new JSONArray();
            JSONArray all = store.list("products");
            for (int i = 0; i < all.length(); i++) {
                JSONObject p = all.getJSONObject(i);
                if ("1".equals(p.optString("isRecommend")) && zone.equals(p.optString("zoneName"))) {
                    result.put(new JSONObject().put("productId", p.optString("id"))
                            .put("productName", p.optString("productName"))
                            .put("productPrice", p.optString("productPrice"))
                            .put("productPictureUrl", p.optString("productPictureUrl")));
                }
            }
            return Store.result(result);
        });

        // the shops of an area: zoneName -> {result:[{shopId,shopName,shopAddr,shopPictureUrl}]}
        server.register("selectShop", r -> {
            String zone = r.get("zoneName", "");
            JSONArray result = new JSONArray();
            JSONArray all = store.list("shops");
            for (int i = 0; i < all.length(); i++) {
                JSONObject s = all.getJSONObject(i);
                if (zone.equals(s.optString("zoneName"))) {
                    result.put(new JSONObject().put("shopId", s.optString("shopId"))
                            .put("shopName", s.optString("shopName"))
                            .put("shopAddr", s.optString("shopAddr"))
                            .put("shopPictureUrl", s.optString("shopPicture")));
                }
            }
            return Store.result(result);
        });

        // today's browses of a member's shared pages and the points they earned:
        // memberId -> {result:"1",browseAmount,browseIncome}, {result:"0"} for no such member
        server.register("todayBrowseAmountAndIncome", r -> {
            JSONObject m = store.find("members", "memberId", r.get("memberId", ""));
            if (m == null) {
                return Store.result("0");
            }
            String today = LocalDate.now().toString();
            int amount = 0;
            long income = 0;
            JSONArray all = store.list("shareBrowses");
            for (int i = 0; i < all.length(); i++) {
                JSONObject b = all.getJSONObject(i);
                if (m.optString("memberId").equals(b.optString("memberId")) && today.equals(b.optString("browseDate"))) {
                    amount++;
                    JSONObject p = store.find("promotions", "id", b.optString("fpopularizeId"));
                    income += p == null ? 0 : Long.parseLong(p.optString("browseScoreOnce", "0"));
                }
            }
            return new JSONObject().put("result", "1").put("browseAmount", String.valueOf(amount))
                    .put("browseIncome", String.valueOf(income)).toString();
        });

        // a member's new portrait: memberId and the picture (multipart part "portrait") ->
        // {result:"1",portraitUrl} (the picture is kept in store.list("portraits")), {result:"0"}
        // for no such member or no picture
        server.register("uploadPortrait", r -> {
            JSONObject m = store.find("members", "memberId", r.get("memberId", ""));
            byte[] picture = r.files.get("portrait");
            if (m == null || picture == null || picture.length == 0) {
                return Store.result("0");
            }
            String url = "/upload/portrait/" + m.optString("memberId") + "_" + store.newId() + ".png";
            store.list("portraits").put(new JSONObject().put("memberId", m.optString("memberId"))
                    .put("portraitUrl", url).put("size", picture.length));
            m.put("portraitUrl", url);
            return new JSONObject().put("result", "1").put("portraitUrl", url).toString();
        });
    }
}
