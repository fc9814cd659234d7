/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's address screens.
 * Keeps each member's receiving addresses in store.list("addresses") (fields as the list callbacks
 * read them: id, memberId, receiveName, mobile, phone, province, city, country, provinceName,
 * cityName, countryName, fullAddress, isDefault) and answers the region lists from the "regions"
 * seed (provinces, each with "cities", each with "districts"; every level {zoneId, zoneName}).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

class AddressEndpoints {
    /** A mainland mobile number, as the server takes it for a receiver. */
    private static final String MOBILE = "1\\d{10}";

    static void register(StubServer server) {
        Store store = server.store;

        // the address list screens: ?memberId=; the default address comes first
        server.register("findMemberAddress", r -> {
            String memberId = r.get("memberId", "");
            if (memberId.isEmpty() || memberId.equals("null")) {
                return "error";
            }
            JSONArray result = new JSONArray();
            JSONArray all = store.list("addresses");
            for (int i = 0; i < all.length(); i++) {
                JSONObject a = all.getJSONObject(i);
                if (memberId.equals(a.optString("memberId")) && "1".equals(a.optString("isDefault"))) {
                    result.put(a);
                }
            }
            for (int i = 0; i < all.length(); i++) {
                JSONObject a = all.getJSONObject(i);
                if (memberId.equals(a.optString("memberId")) && !"1".equals(a.optString("isDefault"))) {
                    result.put(a);
                }
            }
            return new JSONObject().put("result", result).put("count", String.valueOf(result.length())).toString();
        });

        // the three levels of the region pickers
        server.register("findProvinceList", r -> zones(store.list("regions")));
        server.register("findCityList", r -> {
            JSONObject province = Store.byId(store.list("regions"), r.get("provinceId", ""));
            return zones(province == null ? new JSONArray() : province.optJSONArray("cities"));
        });
        server.register("findCountryList", r -> {
            JSONObject city = city(store, r.get("cityId", ""));
            return zones(city == null ? new JSONArray() : city.optJSONArray("districts"));
        });
        // the home area window: every city of every province
        server.register("findAllCityList", r -> {
            JSONArray cities = new JSONArray();
            JSONArray provinces = store.list("regions");
            for (int i = 0; i < provinces.length(); i++) {
                JSONArray list = provinces.getJSONObject(i).optJSONArray("cities");
                for (int j = 0; list != null && j < list.length(); j++) {
                    cities.put(list.getJSONObject(j));
                }
            }
            return zones(cities);
        });

        // add: memberId, receiveName, receiveMobile, receivePhone, mProvinceId, mCityId, mCountryId,
        // receiveFullAddress; refused ({flag: "0"}) for an unknown member, a bad mobile number or
        // zones that do not nest; a member's first address becomes the default one
        server.register("addMemberAddress", r -> {
            String memberId = r.get("memberId", "");
            if (store.find("members", "memberId", memberId) == null
                    || r.get("receiveName", "").isEmpty() || !r.get("receiveMobile", "").matches(MOBILE)
                    || r.get("receiveFullAddress", "").isEmpty()) {
                return Store.flag("0");
            }
            JSONObject a = new JSONObject();
            if (!setRegion(store, a, r.get("mProvinceId", ""), r.get("mCityId", ""), r.get("mCountryId", ""))) {
                return Store.flag("0");
            }
            boolean first = store.find("addresses", "memberId", memberId) == null;
            a.put("id", store.newId());
            a.put("memberId", memberId);
            a.put("receiveName", r.get("receiveName"));
            a.put("mobile", r.get("receiveMobile"));
            a.put("phone", r.get("receivePhone", ""));
            a.put("fullAddress", r.get("receiveFullAddress"));
            a.put("isDefault", first ? "1" : "0");
            store.list("addresses").put(a);
            return Store.flag("1");
        });

        // update: addressId, memberId, receiveName, mobile, phone, isDefault, mProvinceId, mCityId,
        // mCountryId, fullAddress; isDefault "1" takes the mark off the member's other addresses
        server.register("updateAddressByAddressId", r -> {
            JSONObject a = store.find("addresses", "id", r.get("addressId", ""));
            if (a == null || !a.optString("memberId").equals(r.get("memberId", ""))
                    || r.get("receiveName", "").isEmpty() || !r.get("mobile", "").matches(MOBILE)
                    || r.get("fullAddress", "").isEmpty()) {
                return Store.flag("0");
            }
            JSONObject region = new JSONObject();
            if (!setRegion(store, region, r.get("mProvinceId", ""), r.get("mCityId", ""), r.get("mCountryId", ""))) {
                return Store.flag("0");
            }
            for (java.util.Iterator<String> keys = region.keys(); keys.hasNext(); ) {
                String key = keys.next();
                a.put(key, region.get(key));
            }
            a.put("receiveName", r.get("receiveName"));
            a.put("mobile", r.get("mobile"));
            a.put("phone", r.get("phone", ""));
            a.put("fullAddress", r.get("fullAddress"));
            if ("1".equals(r.get("isDefault"))) {
                JSONArray all = store.list("addresses");
                for (int i = 0; i < all.length(); i++) {
                    JSONObject other = all.getJSONObject(i);
                    if (other.optString("memberId").equals(a.optString("memberId"))) {
                        other.put("isDefault", "0");
                    }
                }
                a.put("isDefault", "1");
            }
            return Store.flag("1");
        });

        // delete: addressId; answers {result: "1"} (not "flag") as the delete callbacks read it
        server.register("deleteAddress", r -> {
            JSONArray all = store.list("addresses");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).optString("id").equals(r.get("addressId", ""))) {
                    all.remove(i);
                    return Store.result("1");
                }
            }
            return Store.result("0");
        });
    }

    /** {result: [{zoneId, zoneName}]} of one level of the regions. */
    private static String zones(JSONArray list) throws Exception {
        JSONArray result = new JSONArray();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject z = list.getJSONObject(i);
            result.put(new JSONObject().put("zoneId", z.getString("zoneId")).put("zoneName", z.getString("zoneName")));
        }
        return Store.result(result);
    }

    private static JSONObject city(Store store, String cityId) {
        JSONArray provinces = store.list("regions");
        for (int i = 0; i < provinces.length(); i++) {
            JSONObject city = Store.byId(provinces.optJSONObject(i).optJSONArray("cities"), cityId);
            if (city != null) {
                return city;
            }
        }
        return null;
    }

    /** Puts the ids and names of a province, its city and the city's district; false if they do not nest. */
    private static boolean setRegion(Store store, JSONObject a, String provinceId, String cityId, String countryId)
            throws Exception {
        JSONObject[] zones = store.region(provinceId, cityId, countryId);
        if (zones == null) {
            return false;
        }
        a.put("province", provinceId).put("provinceName", zones[0].getString("zoneName"));
        a.put("city", cityId).put("cityName", zones[1].getString("zoneName"));
        a.put("country", countryId).put("countryName", zones[2].getString("zoneName"));
        return true;
    }
}
