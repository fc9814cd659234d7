/*
 * Part of the stand-in backend (stubs/server): the endpoints of the app's account screens.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class AccountEndpoints {
    /** The member fields the login answer carries (everything but the password). */
    static final String[] MEMBER_FIELDS = {"memberId", "phoneNumber", "portraitUrl", "realName",
            "alipayAccount", "zoneId", "memberScore", "memberExperience", "registerTime", "inviteCode",
            "upInviteCode", "continueDays", "lastSignInTime"};

    static void register(StubServer server) {
        Store store = server.store;

        // 登录: result 1 with the member, 0 for an unknown phone or a wrong password
        server.register("login", r -> {
            JSONObject m = store.find("members", "phoneNumber", r.get("phoneNumber", "").trim());
            if (m == null || !m.optString("memberPassword").equals(r.get("memberPassword"))) {
                return result("0").toString();
            }
            return memberAnswer(m).toString();
        });

        // 注册前的设备检查: 0 when a member already registered from this device, else 1
        server.register("mobileImeiIsExist", r -> {
            String imei = r.get("mobileImei", "");
            boolean taken = !imei.isEmpty() && store.find("members", "mobileImei", imei) != null;
            return result(taken ? "0" : "1").toString();
        });

        // 注册: 2 phone taken, -1 unknown invite code, 0 missing data, 1 stored (and the new member)
        server.register("register", r -> {
            String phone = r.get("phoneNumber", "").trim();
            String password = r.get("memberPassword", "");
            String upInviteCode = r.get("upInviteCode", "").trim();
            if (phone.isEmpty() || password.isEmpty()) {
                return result("0").toString();
            }
            if (store.find("members", "phoneNumber", phone) != null) {
                return result("2").toString();
            }
            if (!upInviteCode.isEmpty() && store.find("members", "inviteCode", upInviteCode) == null) {
                return result("-1").toString();
            }
            String id = store.newId();
            JSONObject m = new JSONObject();
            m.put("memberId", id);
            m.put("phoneNumber", phone);
            m.put("memberPassword", password);
            m.put("portraitUrl", "");
            m.put("realName", "");
            m.put("alipayAccount", "");
            m.put("zoneId", "");
            m.put("memberScore", "200");
            m.put("memberExperience", "0");
            m.put("registerTime", now());
            m.put("inviteCode", String.valueOf(100000 + Integer.parseInt(id)));
            m.put("upInviteCode", upInviteCode);
            m.put("continueDays", "0");
            m.put("lastSignInTime", "");
            m.put("mobileImei", r.get("mobileImei", ""));
            for (String key : new String[]{"provinceName", "cityName", "zoneName", "sourceType", "phoneType",
                    "imsi", "phoneModel"}) {
                m.put(key, r.get(key, ""));
            }
            store.list("members").put(m);
            return memberAnswer(m).toString();
        });

        // 找回密码: flag 1 when the phone's member got the new password, else 0
        server.register("modifyPasswordByPhoneNumber", r -> {
            JSONObject m = store.find("members", "phoneNumber", r.get("phoneNumber", "").trim());
            String password = r.get("password", "");
            if (m == null || password.isEmpty()) {
                return Store.flag("0");
            }
            m.put("memberPassword", password);
            return Store.flag("1");
        });

        // 修改密码: 2 wrong old password, 0 unknown member or no new password, 1 changed
        server.register("updatePassword", r -> {
            JSONObject m = store.find("members", "memberId", r.get("memberId"));
            String newPwd = r.get("newPwd", "");
            if (m == null || newPwd.isEmpty()) {
                return result("0").toString();
            }
            if (!m.optString("memberPassword").equals(r.get("oldPwd"))) {
                return result("2").toString();
            }
            m.put("memberPassword", newPwd);
            return result("1").toString();
        });

        // 意见反馈: stores the member's feedback, no reply yet
        server.register("addFeedBack", r -> {
            String content = r.get("content", "").trim();
            if (store.find("members", "memberId", r.get("memberId")) == null || content.isEmpty()) {
                return result("0").toString();
            }
            JSONObject f = new JSONObject();
            f.put("feedbackId", store.newId());
            f.put("memberId", r.get("memberId"));
            f.put("content", content);
            f.put("createTime", now());
            f.put("replyContent", "");
            store.list("feedbacks").put(f);
            return result("1").toString();
        });

        // 我的反馈: the member's feedback, newest first, page pagec of tiaoc rows
        server.register("selectCommentsBymemberId", r -> {
            String memberId = r.get("memberId", "");
            JSONArray all = store.list("feedbacks");
            List<JSONObject> mine = new ArrayList<>();
            for (int i = all.length() - 1; i >= 0; i--) {
                JSONObject f = all.getJSONObject(i);
                if (memberId.equals(f.optString("memberId"))) {
                    mine.add(f);
                }
            }
            int size = Math.max(1, r.getInt("tiaoc", 10));
            int from = (Math.max(1, r.getInt("pagec", 1)) - 1) * size;
            JSONArray page = new JSONArray();
            for (int i = from; i < mine.size() && i < from + size; i++) {
                JSONObject f = mine.get(i);
                page.put(new JSONObject().put("createTime", f.optString("createTime"))
                        .put("content", f.optString("content"))
                        .put("replyContent", f.optString("replyContent")));
            }
            return Store.result(page);
        });
    }

    private static JSONObject result(String value) throws Exception {
        return new JSONObject().put("result", value);
    }

    private static JSONObject memberAnswer(JSONObject m) throws Exception {
        JSONObject answer = result("1");
        for (String key : MEMBER_FIELDS) {
            answer.put(key, m.optString(key));
        }
        return answer;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
