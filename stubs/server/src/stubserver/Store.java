/*
 * Part of the stand-in backend (stubs/server): the in-memory data, seeded from data.json.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Store {
    /** The seed data and everything stored since, as the endpoints keep it. */
    public final JSONObject data;
    private int nextId = 1000;

    private Store(JSONObject data) {
        this.data = data;
    }

    static Store load() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/data.json")) {
            return new Store(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IOException("cannot read stubserver/data.json", e);
        }
    }

    /** A fresh id for a stored record. */
    public String newId() {
        return String.valueOf(nextId++);
    }

    /** The list under a name, made empty when missing. */
    public JSONArray list(String name) {
        JSONArray list = data.optJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            try {
                data.put(name, list);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return list;
    }

    /** The first record of a list whose field has the value, or null. */
    public JSONObject find(String name, String field, String value) {
        JSONArray list = list(name);
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (o != null && value != null && value.equals(o.optString(field))) {
                return o;
            }
        }
        return null;
    }

    /** The province, its city and the city's district of the region lists, or null if they do not nest. */
    public JSONObject[] region(String provinceId, String cityId, String districtId) {
        JSONObject province = byId(list("regions"), provinceId);
        JSONObject city = province == null ? null : byId(province.optJSONArray("cities"), cityId);
        JSONObject district = city == null ? null : byId(city.optJSONArray("districts"), districtId);
        return district == null ? null : new JSONObject[]{province, city, district};
    }

    /** The zone of a region list with the id, or null. */
    static JSONObject byId(JSONArray list, String zoneId) {
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject z = list.optJSONObject(i);
            if (z != null && zoneId.equals(z.optString("zoneId"))) {
                return z;
            }
        }
        return null;
    }

    /** The answer {result: value} that most endpoints give. */
    static String result(Object value) throws JSONException {
        return new JSONObject().put("result", value).toString();
    }

    /** The answer {flag: value}. */
    static String flag(String value) throws JSONException {
        return new JSONObject().put("flag", value).toString();
    }
}
