/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's order screens.
 * Keeps each member's orders in store.list("orders") (orderId, orderNo, memberId, productId,
 * productName, productDefaultPicture, price, productNum, productAttrStr, totalPrice, createTime,
 * orderStatus, sellWay, paymentMethod, shopId, receiveName, mobile, fullAddress), return
 * applications in store.list("returnApplies"), and stands in for the WeChat server's token and
 * prepay order calls (prepay orders in store.list("wxPrepays"), all left unpaid).
 * Order statuses: 1 已下单, 2 待付款, 3 已发货, 6 已返积分, 7 已付款, 8 申请退货中, 9 退货中,
 * 10 订单关闭, 11 订单完成. Sell ways: 1 支付宝, 2 微信支付, 3 货到付款.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

class OrderEndpoints {
    /** The pay ways a product's paymentMethod names, by sellWay. */
    static final String[] PAY_WAYS = {"", "支付宝", "微信支付", "货到付款"};
    /** Experience each boost costs, by the name of the boost's parameter. */
    static final String SHARE_BOOST = "shareTimeOneDay";
    static final String SCORE_BOOST = "maxScoreOneDay";

    static void register(StubServer server) {
        Store store = server.store;

        // the order submit screens: the member's default address (else the first), {result: [..], count}
        server.register("findMemberDefaultAddress", r -> {
            JSONObject chosen = null;
            JSONArray all = store.list("addresses");
            for (int i = 0; i < all.length(); i++) {
                JSONObject a = all.getJSONObject(i);
                if (a.optString("memberId").equals(r.get("memberId", ""))
                        && (chosen == null || "1".equals(a.optString("isDefault")))) {
                    chosen = a;
                }
            }
            JSONArray result = new JSONArray();
            if (chosen != null) {
                result.put(chosen);
            }
            return new JSONObject().put("result", result).put("count", String.valueOf(result.length())).toString();
        });

        // submit: memberId, productId, productNum, productAttrStr, sellWay, receiveName, mobile, fullAddress;
        // the price comes from the stored product; answers {orderId, orderNumber, sellWay}
        server.register("addOrder", r -> {
            JSONObject product = store.find("products", "id", r.get("productId", ""));
            int num = r.getInt("productNum", 0);
            int sellWay = r.getInt("sellWay", 0);
            if (store.find("members", "memberId", r.get("memberId", "")) == null || product == null || num < 1
                    || sellWay < 1 || sellWay > 3 || !allows(product, sellWay)
                    || r.get("receiveName", "").isEmpty() || r.get("mobile", "").isEmpty()) {
                return "error";
            }
            JSONObject o = new JSONObject();
            String orderId = store.newId();
            o.put("orderId", orderId);
            o.put("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + orderId);
            o.put("memberId", r.get("memberId"));
            o.put("productId", product.getString("id"));
            o.put("productName", product.getString("productName"));
            o.put("productDefaultPicture", product.optString("productPictureUrl"));
            o.put("price", product.getString("productPrice"));
            o.put("productNum", String.valueOf(num));
            o.put("productAttrStr", r.get("productAttrStr", ""));
            o.put("totalPrice", new BigDecimal(product.getString("productPrice")).multiply(new BigDecimal(num))
                    .setScale(2, RoundingMode.HALF_UP).toPlainString());
            o.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            o.put("orderStatus", sellWay == 3 ? "1" : "2");
            o.put("sellWay", String.valueOf(sellWay));
            o.put("paymentMethod", product.optString("paymentMethod"));
            o.put("shopId", product.optString("shopId"));
            o.put("receiveName", r.get("receiveName"));
            o.put("mobile", r.get("mobile"));
            o.put("fullAddress", r.get("fullAddress", ""));
            store.list("orders").put(o);
            return new JSONObject().put("orderId", orderId).put("orderNumber", o.getString("orderNo"))
                    .put("sellWay", o.getString("sellWay")).toString();
        });

        // the order list: memberId, orderStatus ("" for all), newest first
        server.register("findMemberOrder", r -> {
            JSONArray result = new JSONArray();
            JSONArray all = store.list("orders");
            for (int i = all.length() - 1; i >= 0; i--) {
                JSONObject o = all.getJSONObject(i);
                if (o.optString("memberId").equals(r.get("memberId", ""))
                        && (r.get("orderStatus", "").isEmpty() || o.optString("orderStatus").equals(r.get("orderStatus")))) {
                    result.put(o);
                }
            }
            return Store.result(result);
        });

        // order details: orderId; "error" for an unknown order
        server.register("findOrderDetails", r -> {
            JSONObject o = store.find("orders", "orderId", r.get("orderId", ""));
            if (o == null) {
                return "error";
            }
            return new JSONObject(o.toString()).put("orderNumber", o.getString("orderNo"))
                    .put("productPictureUrl", o.optString("productDefaultPicture")).toString();
        });

        // status and pay way after paying or confirming cash on delivery: orderId, orderStatus, sellWay
        server.register("updateOrderStatusAndSellWay", r -> {
            JSONObject o = store.find("orders", "orderId", r.get("orderId", ""));
            int sellWay = r.getInt("sellWay", 0);
            if (o == null || !"2".equals(o.optString("orderStatus")) || sellWay < 1 || sellWay > 3
                    || r.get("orderStatus", "").isEmpty()) {
                return Store.flag("0");
            }
            o.put("orderStatus", r.get("orderStatus"));
            o.put("sellWay", String.valueOf(sellWay));
            return Store.flag("1");
        });

        // delete: orderId
        server.register("deleteOrder", r -> {
            JSONArray all = store.list("orders");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).optString("orderId").equals(r.get("orderId", ""))) {
                    all.remove(i);
                    return Store.flag("1");
                }
            }
            return Store.flag("0");
        });

        // confirm receipt of a shipped order: orderId; it becomes 订单完成
        server.register("confirmReceiptOrder", r -> {
            JSONObject o = store.find("orders", "orderId", r.get("orderId", ""));
            if (o == null || !"3".equals(o.optString("orderStatus"))) {
                return Store.flag("0");
            }
            o.put("orderStatus", "11");
            return Store.flag("1");
        });

        // return application of a paid or shipped order: orderId, memberId, orderNumber, phoneNumber,
        // alipayAccount, reason, reasonDescription; the order becomes 申请退货中
        server.register("addReturnGoodsApply", r -> {
            JSONObject o = store.find("orders", "orderId", r.get("orderId", ""));
            if (o == null || !o.optString("memberId").equals(r.get("memberId", ""))
                    || !("3".equals(o.optString("orderStatus")) || "7".equals(o.optString("orderStatus")))
                    || r.get("phoneNumber", "").isEmpty() || r.get("alipayAccount", "").isEmpty()
                    || r.get("reason", "").isEmpty()) {
                return Store.result("0");
            }
            JSONObject apply = new JSONObject();
            for (String key : new String[]{"orderId", "memberId", "orderNumber", "phoneNumber", "alipayAccount",
                    "reason", "reasonDescription"}) {
                apply.put(key, r.get(key, ""));
            }
            store.list("returnApplies").put(apply);
            o.put("orderStatus", "8");
            return Store.result("1");
        });

        // where to send the goods back: orderId; the shop of the order's product
        server.register("findShopReceipt", r -> {
            JSONObject o = store.find("orders", "orderId", r.get("orderId", ""));
            JSONObject shop = o == null ? null : store.find("shops", "shopId", o.optString("shopId"));
            if (shop == null) {
                return Store.flag("0");
            }
            return new JSONObject().put("flag", "1").put("phoneNumber", shop.optString("shopPhone"))
                    .put("shopReceiver", shop.optString("shopName")).put("deliveryAddress", shop.optString("shopAddr")).toString();
        });

        // boosts bought with experience; the cost is the server's, not the buyExp the app posts
        server.register("updateshareTimeOneDay", r -> boost(store, r, SHARE_BOOST));
        server.register("updatemaxScoreOneDay", r -> boost(store, r, SCORE_BOOST));

        // a member's stored information: memberId
        server.register("selectMemberInfoById", r -> {
            JSONObject m = store.find("members", "memberId", r.get("memberId", ""));
            if (m == null) {
                return Store.result("0");
            }
            JSONObject answer = new JSONObject(m.toString()).put("result", "1");
            answer.remove("memberPassword");
            return answer.toString();
        });

        // the WeChat server: an access token, then a prepay order; nothing here ever pays one
        server.register("token", r -> {
            String token = "token" + store.newId();
            store.list("wxTokens").put(token);
            return new JSONObject().put("access_token", token).put("expires_in", 7200).toString();
        });
        server.register("genprepay", r -> {
            JSONArray tokens = store.list("wxTokens");
            // Any token this stub has ever issued is accepted here, since the check only looks for
            // it in the issued list and never at its age, while WeChat stops accepting an access
            // token once its expires_in seconds (7200) have passed.
            for (int i = 0; i < tokens.length(); i++) {
                if (tokens.getString(i).equals(r.get("access_token", ""))) {
                    String prepayId = "wx" + store.newId();
                    store.list("wxPrepays").put(new JSONObject().put("prepayid", prepayId).put("trade_state", "NOTPAY"));
                    return new JSONObject().put("prepayid", prepayId).put("errcode", 0).put("errmsg", "Success").toString();
                }
            }
            return new JSONObject().put("errcode", 40001).put("errmsg", "invalid credential").toString();
        });
    }

    private static boolean allows(JSONObject product, int sellWay) {
        return ("," + product.optString("paymentMethod") + ",").contains("," + PAY_WAYS[sellWay] + ",");
    }

    /** Takes the boost's cost off the member's experience and adds the boost; {result: "1"} or "0". */
    private static String boost(Store store, StubServer.Request r, String name) throws Exception {
        JSONObject m = store.find("members", "memberId", r.get("memberId", ""));
        int cost = store.data.getJSONObject("equipmentCosts").getInt(name);
        int exp = m == null ? 0 : Integer.parseInt(m.optString("memberExperience", "0"));
        if (m == null || exp < cost) {
            return Store.result("0");
        }
        m.put("memberExperience", String.valueOf(exp - cost));
        int amount = SHARE_BOOST.equals(name) ? 1 : 500;
        m.put(name, String.valueOf(Integer.parseInt(m.optString(name, "0")) + amount));
        return Store.result("1");
    }
}
