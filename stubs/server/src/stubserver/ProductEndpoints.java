/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's product screens
 * (products tab, product search, home search, product details and description), answered from the
 * "categories", "products" and "shops" lists of data.json.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class ProductEndpoints {
    static void register(StubServer server) {
        Store store = server.store;

        // products tab: the categories under upId -> {result:"1", category:[{id,name}]}
        server.register("selectCategoryByUpId", r -> {
            JSONArray category = new JSONArray();
            JSONArray all = store.list("categories");
            for (int i = 0; i < all.length(); i++) {
                JSONObject c = all.getJSONObject(i);
                if (c.optString("upId").equals(r.get("upId", ""))) {
                    category.put(new JSONObject().put("id", c.optString("id")).put("name", c.optString("name")));
                }
            }
            return new JSONObject().put("result", "1").put("category", category).toString();
        });

        // products tab (productTypeName, sortCriteria, zoneName) and product search (searchContent, zoneName)
        server.register("selectListProduct", r -> {
            List<JSONObject> found = new ArrayList<>();
            JSONArray all = store.list("products");
            for (int i = 0; i < all.length(); i++) {
                JSONObject p = all.getJSONObject(i);
                String type = r.get("productTypeName", "");
                String zone = r.get("zoneName", "");
                String word = r.get("searchContent", "").trim();
                if ((type.isEmpty() || inCategory(store, p.optString("categoryId"), type))
                        && (zone.isEmpty() || zone.equals(p.optString("zoneName")))
                        && (word.isEmpty() || p.optString("productName").contains(word))) {
                    found.add(p);
                }
            }
            String sort = r.get("sortCriteria", "");
            if (sort.startsWith("PRODUCT_SALES")) {
                found.sort(Comparator.comparingDouble((JSONObject p) -> p.optDouble("productSales")).reversed());
            } else if (sort.startsWith("PRODUCT_PRICE")) {
                found.sort(Comparator.comparingDouble(p -> p.optDouble("productPrice")));
            }
            return page(store, found, r, false);
        });

        // home search by name -> {result:[...], count}
        server.register("searchProduct", r -> {
            List<JSONObject> found = new ArrayList<>();
            JSONArray all = store.list("products");
            String word = r.get("searchContent", "").trim();
            for (int i = 0; i < all.length(); i++) {
                JSONObject p = all.getJSONObject(i);
                if (p.optString("productName").contains(word)) {
                    found.add(p);
                }
            }
            return page(store, found, r, true);
        });

        // home search suggestions: every product name once -> {listdata:[name]}
        server.register("fuzzyQueryProductName", r -> {
            Set<String> names = new LinkedHashSet<>();
            JSONArray all = store.list("products");
            for (int i = 0; i < all.length(); i++) {
                names.add(all.getJSONObject(i).optString("productName"));
            }
            return new JSONObject().put("listdata", new JSONArray(names)).toString();
        });

        // product details by id, with its shop and the distance from the given position
        server.register("selectProductDetatls", r -> {
            JSONObject p = store.find("products", "id", r.get("productId"));
            if (p == null) {
                return "error";
            }
            JSONObject shop = shop(store, p.optString("shopId"));
            double lng = shop.optDouble("longitude", 0);
            double lat = shop.optDouble("latitude", 0);
            JSONObject o = new JSONObject();
            for (String key : new String[]{"id", "shopId", "productName", "productPrice", "productSales",
                    "productInventory", "productAttrName", "productAttrValue", "productPictureUrl",
                    "productDescribe", "provinceName", "cityName", "zoneName", "paymentMethod"}) {
                o.put(key, p.optString(key));
            }
            o.put("shopName", shop.optString("shopName"));
            o.put("shopAddr", shop.optString("shopAddr"));
            o.put("shopPhone", shop.optString("shopPhone"));
            o.put("shopLongitude", String.valueOf(lng));
            o.put("shopLatitude", String.valueOf(lat));
            o.put("distance", String.format(java.util.Locale.ROOT, "%.1f", distanceKm(lat, lng, parse(r.get("latitude")), parse(r.get("longitude")))));
            return o.toString();
        });

        // product description -> {productDescribe: html}
        server.register("selectByproductIdProductDescribe", r -> {
            JSONObject p = store.find("products", "id", r.get("productId"));
            return new JSONObject().put("productDescribe", p == null ? "" : p.optString("productDescribe")).toString();
        });
    }

    /** Whether the category (or one above it) has the name. */
    static boolean inCategory(Store store, String categoryId, String name) {
        JSONObject c = store.find("categories", "id", categoryId);
        while (c != null) {
            if (name.equals(c.optString("name"))) {
                return true;
            }
            c = store.find("categories", "id", c.optString("upId"));
        }
        return false;
    }

    static JSONObject shop(Store store, String shopId) {
        JSONObject shop = store.find("shops", "shopId", shopId);
        return shop == null ? new JSONObject() : shop;
    }

    /** Page pagec (from 1) of tiaoc rows as the list replies carry them. */
    static String page(Store store, List<JSONObject> found, StubServer.Request r, boolean scores) throws Exception {
        int size = r.getInt("tiaoc", 10);
        int from = (r.getInt("pagec", 1) - 1) * size;
        JSONArray result = new JSONArray();
        for (int i = Math.max(from, 0); i < found.size() && i < from + size; i++) {
            JSONObject p = found.get(i);
            JSONObject o = new JSONObject();
            for (String key : new String[]{"id", "shopId", "productName", "productPrice", "productSales", "productPictureUrl"}) {
                o.put(key, p.optString(key));
            }
            o.put("shopName", shop(store, p.optString("shopId")).optString("shopName"));
            if (scores) {
                o.put("remainScore", p.optString("remainScore", "0"));
                o.put("totalScore", p.optString("totalScore", "0"));
            }
            result.put(o);
        }
        return new JSONObject().put("result", result).put("count", String.valueOf(found.size())).toString();
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat, double lng, double userLat, double userLng) {
        double dLat = Math.toRadians(lat - userLat);
        double dLng = Math.toRadians(lng - userLng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(userLat))
                * Math.cos(Math.toRadians(lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }
}
