/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's join screens.
 * Shop types are "shopTypes" ({categoryId, upId, categoryName}; the roots have upId "002").
 * A shop application (multipart: shopName, shopPhone, shopType, shopAddr, province, city, zone,
 * shopLongitude, shopLatitude, userName, email, password; files "picture" and "idCardfile") is kept
 * in "shopApplications" with its two pictures (base64 and size). An agent (addBaseJoined: userName,
 * password, name, email, cardId, telephone, joinedAddr, province, city, zone) is kept in "agents"
 * with the names of its region. A user name is taken once any shop application or agent has it;
 * a district has at most one agent, who is its service center. The league of an invite code is
 * the "apprentices" seed ({phoneNumber, upInviteCode, contributeScore}) and the members who
 * registered with that code as upInviteCode.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;

class JoinEndpoints {
    static void register(StubServer server) {
        Store store = server.store;

        // shop types under upId -> {result:[{categoryId, categoryName}]}
        server.register("findShopType", r -> {
            JSONArray result = new JSONArray();
            JSONArray all = store.list("shopTypes");
            for (int i = 0; i < all.length(); i++) {
                JSONObject t = all.getJSONObject(i);
                if (t.optString("upId").equals(r.get("upId", ""))) {
                    result.put(new JSONObject().put("categoryId", t.getString("categoryId"))
                            .put("categoryName", t.getString("categoryName")));
                }
            }
            return Store.result(result);
        });

        // shop registration -> {result: "1" stored, "0" refused, "2" user name taken}
        server.register("registerShopForClient", r -> {
            String userName = r.get("userName", "");
            byte[] picture = r.files.get("picture");
            byte[] idCard = r.files.get("idCardfile");
            if (userName.isEmpty() || r.get("shopName", "").isEmpty() || r.get("password", "").isEmpty()
                    || picture == null || picture.length == 0 || idCard == null || idCard.length == 0
                    || store.find("shopTypes", "categoryId", r.get("shopType", "")) == null
                    || store.region(r.get("province", ""), r.get("city", ""), r.get("zone", "")) == null) {
                return Store.result("0");
            }
            if (userNameTaken(store, userName)) {
                return Store.result("2");
            }
            JSONObject application = new JSONObject().put("applicationId", store.newId());
            for (String key : new String[]{"shopName", "shopPhone", "shopType", "shopAddr", "province", "city",
                    "zone", "shopLongitude", "shopLatitude", "userName", "email", "password"}) {
                application.put(key, r.get(key, ""));
            }
            application.put("picture", Base64.getEncoder().encodeToString(picture))
                    .put("pictureSize", picture.length)
                    .put("idCardfile", Base64.getEncoder().encodeToString(idCard))
                    .put("idCardfileSize", idCard.length);
            store.list("shopApplications").put(application);
            return Store.result("1");
        });

        // agent registration -> {result: "1" stored, "0" refused, "2" user name taken, "3" the area has an agent}
        server.register("addBaseJoined", r -> {
            String userName = r.get("userName", "");
            JSONObject[] names = store.region(r.get("province", ""), r.get("city", ""), r.get("zone", ""));
            if (userName.isEmpty() || r.get("password", "").isEmpty() || r.get("name", "").isEmpty()
                    || r.get("telephone", "").isEmpty() || names == null) {
                return Store.result("0");
            }
            if (userNameTaken(store, userName)) {
                return Store.result("2");
            }
            if (store.find("agents", "zone", r.get("zone")) != null) {
                return Store.result("3");
            }
            JSONObject agent = new JSONObject().put("joinedId", store.newId())
                    .put("userName", userName)
                    .put("password", r.get("password"))
                    .put("joinedname", r.get("name"))
                    .put("email", r.get("email", ""))
                    .put("cardId", r.get("cardId", ""))
                    .put("telephone", r.get("telephone"))
                    .put("joinedAddr", r.get("joinedAddr", ""))
                    .put("province", r.get("province"))
                    .put("city", r.get("city"))
                    .put("zone", r.get("zone"))
                    .put("provinceName", names[0].optString("zoneName"))
                    .put("cityName", names[1].optString("zoneName"))
                    .put("zoneName", names[2].optString("zoneName"));
            store.list("agents").put(agent);
            return Store.result("1");
        });

        // the agents list, paged with pagec (from 1) and tiaoc
        server.register("findAllJoined", r -> {
            JSONArray all = store.list("agents");
            int size = Math.max(1, r.getInt("tiaoc", 10));
            int from = (Math.max(1, r.getInt("pagec", 1)) - 1) * size;
            JSONArray result = new JSONArray();
            for (int i = from; i < all.length() && i < from + size; i++) {
                JSONObject a = all.getJSONObject(i);
                result.put(new JSONObject().put("joinedname", a.optString("joinedname"))
                        .put("provinceName", a.optString("provinceName"))
                        .put("cityName", a.optString("cityName"))
                        .put("zoneName", a.optString("zoneName"))
                        .put("telephone", a.optString("telephone")));
            }
            return new JSONObject().put("result", result).put("count", String.valueOf(all.length())).toString();
        });

        // my league: inviteCode -> {result:"1", listData:[{phoneNumber, contributeScore}]}, or {result:"0"} when none
        server.register("findMasterLeague", r -> {
            String code = r.get("inviteCode", "");
            JSONArray listData = new JSONArray();
            JSONArray apprentices = store.list("apprentices");
            for (int i = 0; i < apprentices.length() && !code.isEmpty(); i++) {
                JSONObject a = apprentices.getJSONObject(i);
                if (code.equals(a.optString("upInviteCode"))) {
                    listData.put(new JSONObject().put("phoneNumber", a.optString("phoneNumber"))
                            .put("contributeScore", a.optInt("contributeScore")));
                }
            }
            JSONArray members = store.list("members");
            for (int i = 0; i < members.length() && !code.isEmpty(); i++) {
                JSONObject m = members.getJSONObject(i);
                if (code.equals(m.optString("upInviteCode"))
                        && store.find("apprentices", "phoneNumber", m.optString("phoneNumber")) == null) {
                    listData.put(new JSONObject().put("phoneNumber", m.optString("phoneNumber"))
                            .put("contributeScore", m.optInt("contributeScore")));
                }
            }
            if (listData.length() == 0) {
                return Store.result("0");
            }
            return new JSONObject().put("result", "1").put("listData", listData).toString();
        });

        // the service center of an area (names) -> {name, telephone, email, joinedAddr}, or "error" when it has none
        server.register("selectAreaJoined", r -> {
            JSONArray all = store.list("agents");
            for (int i = 0; i < all.length(); i++) {
                JSONObject a = all.getJSONObject(i);
                if (a.optString("provinceName").equals(r.get("provinceName", ""))
                        && a.optString("cityName").equals(r.get("cityName", ""))
                        && a.optString("zoneName").equals(r.get("zoneName", ""))) {
                    return new JSONObject().put("name", a.optString("joinedname"))
                            .put("telephone", a.optString("telephone"))
                            .put("email", a.optString("email"))
                            .put("joinedAddr", a.optString("joinedAddr")).toString();
                }
            }
            return "error";
        });
    }

    private static boolean userNameTaken(Store store, String userName) {
        return store.find("shopApplications", "userName", userName) != null
                || store.find("agents", "userName", userName) != null;
    }
}
