package com.normerio.weidianle.address;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.Spinner;

import com.normerio.weidianle.StubServerRule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

/** What the address tests share: the intents the callers build, spinner picks, the stored addresses. */
final class AddressTesting {
    private AddressTesting() {
    }

    /** As CenterFragment's OrderAddressClickListener and the order submit screens pass it. */
    static Intent withMember(Class<?> screen, String memberId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("memberId", memberId)
                .putExtra("productId", "1").putExtra("productName", "牛肉面").putExtra("productNum", "1");
    }

    /** Runs the looper and the frames a while (views get laid out), so the cascaded loads settle. */
    static void settle() {
        long end = System.currentTimeMillis() + 300;
        StubServerRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return System.currentTimeMillis() > end;
        });
    }

    static int indexOf(Spinner spinner, String zoneName) {
        Adapter a = spinner.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (zoneName.equals(((Map<?, ?>) a.getItem(i)).get("zoneName"))) {
                return i;
            }
        }
        return -1;
    }

    /** Chooses a zone by name once its list has come from the server. */
    static void pick(Spinner spinner, String zoneName) {
        StubServerRule.waitFor(() -> indexOf(spinner, zoneName) >= 0);
        settle();
        // the real selection: reported on the next layout, with the row's view, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        spinner.setSelection(indexOf(spinner, zoneName));
        settle();
    }

    /** A second member, registered with no address yet. */
    static String newMember(StubServer server) throws Exception {
        server.store.list("members").put(new JSONObject().put("memberId", "2").put("phoneNumber", "13900000002"));
        return "2";
    }

    /** The stored addresses of a member. */
    static JSONArray addressesOf(StubServer server, String memberId) {
        JSONArray all = server.store.list("addresses");
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (memberId.equals(all.optJSONObject(i).optString("memberId"))) {
                mine.put(all.optJSONObject(i));
            }
        }
        return mine;
    }

    static JSONObject onlyAddressOf(StubServer server, String memberId) {
        JSONArray mine = addressesOf(server, memberId);
        assertTrue("addresses of " + memberId + ": " + mine, mine.length() == 1);
        return mine.optJSONObject(0);
    }
}
