/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's shop screens (shops tab
 * and shop search, shop details, introduction, pictures and products) and the two-level category
 * trees of the type filters, answered from the "shops", "products" and "categoryTrees" entries
 * of data.json.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class ShopEndpoints {
    static void register(StubServer server) {
        Store store = server.store;

        // shops tab (shopTypeName, zoneName, longitude, latitude, distance in km) and shop search
        // (searchContent, zoneName), nearest first, paged with pagec/tiaoc
        // -> {result:[{shopId,shopName,shopTypeName,shopPhone,longitude,latitude,shopPicture,distance}],count}
        server.register("selectListShop", r -> {
            String type = r.get("shopTypeName", "");
            String zone = r.get("zoneName", "");
            String word = r.get("searchContent", "").trim();
            double lat = ProductEndpoints.parse(r.get("latitude"));
            double lng = ProductEndpoints.parse(r.get("longitude"));
            boolean located = lat != 0 || lng != 0;
            double within = r.get("distance", "").isEmpty() ? Double.MAX_VALUE : ProductEndpoints.parse(r.get("distance"));
            List<JSONObject> found = new ArrayList<>();
            JSONArray all = store.list("shops");
            for (int i = 0; i < all.length(); i++) {
                JSONObject s = all.getJSONObject(i);
                double km = ProductEndpoints.distanceKm(s.optDouble("latitude"), s.optDouble("longitude"), lat, lng);
                if ((type.isEmpty() || ofType(store, s.optString("shopTypeName"), type))
                        && (zone.isEmpty() || zone.equals(s.optString("zoneName")))
                        && (word.isEmpty() || s.optString("shopName").contains(word))
                        && (!located || km <= within)) {
                    JSONObject o = new JSONObject();
                    for (String key : new String[]{"shopId", "shopName", "shopTypeName", "shopPhone", "shopPicture"}) {
                        o.put(key, s.optString(key));
                    }
                    o.put("longitude", s.optDouble("longitude"));
                    o.put("latitude", s.optDouble("latitude"));
                    o.put("distance", located ? String.format(Locale.ROOT, "%.1f", km) : "");
                    found.add(o);
                }
            }
            if (located) {
                found.sort(Comparator.comparingDouble(o -> Double.parseDouble(o.optString("distance"))));
            }
            int size = r.getInt("tiaoc", 10);
            int from = (r.getInt("pagec", 1) - 1) * size;
            JSONArray result = new JSONArray();
            for (int i = Math.max(from, 0); i < found.size() && i < from + size; i++) {
                result.put(found.get(i));
            }
            return new JSONObject().put("result", result).put("count", String.valueOf(found.size())).toString();
        });

        // shop details by id -> {shopName,shopPhone,shopAddr,shopDescribe,shopPicture,shopLatitude,shopLongitude,shopPicArray}
        server.register("selectByshopIdShop", r -> {
            JSONObject s = store.find("shops", "shopId", r.get("shopId"));
            if (s == null) {
                return "error";
            }
            JSONObject o = new JSONObject();
            for (String key : new String[]{"shopName", "shopPhone", "shopAddr", "shopDescribe", "shopPicture"}) {
                o.put(key, s.optString(key));
            }
            o.put("shopLatitude", s.optDouble("latitude"));
            o.put("shopLongitude", s.optDouble("longitude"));
            o.put("shopPicArray", pictures(s));
            return o.toString();
        });

        // shop introduction -> {shopDescribe: html}
        server.register("selectByidShopDescribe", r -> {
            JSONObject s = store.find("shops", "shopId", r.get("shopId"));
            return s == null ? "error" : new JSONObject().put("shopDescribe", s.optString("shopDescribe")).toString();
        });

        // shop pictures -> {shopPicArray:[path]}
        server.register("findShopPrcture", r -> {
            JSONObject s = store.find("shops", "shopId", r.get("shopId"));
            return s == null ? "error" : new JSONObject().put("shopPicArray", pictures(s)).toString();
        });

        // a shop's products, paged -> {result:[{id,productName,productPrice,productSales,productPictureUrl}],count}
        server.register("selectByshopId", r -> {
            List<JSONObject> found = new ArrayList<>();
            JSONArray all = store.list("products");
            for (int i = 0; i < all.length(); i++) {
                JSONObject p = all.getJSONObject(i);
                if (p.optString("shopId").equals(r.get("shopId"))) {
                    found.add(p);
                }
            }
            return ProductEndpoints.page(store, found, r, false);
        });

        // the type filters' two-level categories under upId ("002" shop types, "001" rebate
        // categories) -> [{name, category2:[{name}]}]
        server.register("selectCategoryTreeByUpId", r -> {
            JSONArray tree = store.data.optJSONObject("categoryTrees").optJSONArray(r.get("upId", ""));
            return (tree == null ? new JSONArray() : tree).toString();
        });
    }

    /** Whether a shop of type shopType is of the chosen type (a type, or a group of types). */
    static boolean ofType(Store store, String shopType, String chosen) {
        if (chosen.equals(shopType)) {
            return true;
        }
        JSONArray groups = store.data.optJSONObject("categoryTrees").optJSONArray("002");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            if (chosen.equals(group.optString("name"))) {
                JSONArray types = group.optJSONArray("category2");
                for (int j = 0; j < types.length(); j++) {
                    if (shopType.equals(types.optJSONObject(j).optString("name"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    static JSONArray pictures(JSONObject shop) {
        JSONArray pictures = shop.optJSONArray("shopPicArray");
        return pictures == null ? new JSONArray() : pictures;
    }
}
