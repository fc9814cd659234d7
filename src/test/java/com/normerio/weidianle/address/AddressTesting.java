/*
 * Helpers the address tests share. They build intents the way the callers do, wait for server-fed
 * spinners and lists, seed the stub's store with a second member or address, and read addresses
 * back from it. Several of them chain: pick and listOf first wait for server data to arrive, then
 * call settle so that layout and later loads catch up before the test looks at the views. The
 * store is changed in place, so whatever is seeded before a screen is built is what that screen
 * loads.
 */
package com.normerio.weidianle.address;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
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
        // The product extras go on every intent even though only some screens read them; the
        // memberId decides which addresses load.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("memberId", memberId)
                .putExtra("productId", "1").putExtra("productName", "牛肉面").putExtra("productNum", "1");
    }

    /** Runs the looper and the frames a while (views get laid out), so the cascaded loads settle. */
    static void settle() {
        // Advances for about 300 ms of wall time, in steps of 20 ms of looper time; this relies on
        // waitFor calling the condition again and again until it returns true.
        long end = System.currentTimeMillis() + 300;
        StubServerRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return System.currentTimeMillis() > end;
        });
    }

    static int indexOf(Spinner spinner, String zoneName) {
        Adapter a = spinner.getAdapter();
        // A spinner whose adapter is not set yet gives -1, so pick keeps waiting.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            // Every item is a Map that holds the zone's name under zoneName, as the screens build
            // their zone adapters.
            if (zoneName.equals(((Map<?, ?>) a.getItem(i)).get("zoneName"))) {
                return i;
            }
        }
        return -1;
    }

    /** Chooses a zone by name once its list has come from the server. */
    static void pick(Spinner spinner, String zoneName) {
        // Waits until the zone's list holds the name, for example until the city list arrives
        // after a province was picked.
        StubServerRule.waitFor(() -> indexOf(spinner, zoneName) >= 0);
        settle();
        // the real selection: reported on the next layout, with the row's view, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The index is looked up again, since the zone list may have been replaced while settle
        // ran.
        spinner.setSelection(indexOf(spinner, zoneName));
        settle();
    }

    /** A second member, registered with no address yet. */
    static String newMember(StubServer server) throws Exception {
        // The id is fixed, so calling this twice in one test would store member 2 twice.
        server.store.list("members").put(new JSONObject().put("memberId", "2").put("phoneNumber", "13900000002"));
        return "2";
    }

    /** A second, not default address of the seeded member 1 (id 7, 深圳市福田区). */
    static void secondAddress(StubServer server) throws Exception {
        server.store.list("addresses").put(new JSONObject().put("id", "7").put("memberId", "1")
                .put("receiveName", "王五").put("mobile", "13700000000").put("phone", "")
                .put("province", "440000").put("city", "440300").put("country", "440304")
                .put("provinceName", "广东省").put("cityName", "深圳市").put("countryName", "福田区")
                .put("fullAddress", "福华路2号").put("isDefault", "0"));
    }

    /** Starts the screen an intent names, with that intent. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component name, so this starts whatever screen the app
        // chose to open.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The address list of a list screen, once loaded with at least rows rows. */
    static ListView listOf(Activity screen, int rows) {
        ListView list = (ListView) screen.findViewById(R.id.ReceiversInfolist);
        // A count of at least rows lets a list with more rows pass as well; settle then lets the
        // rows be laid out.
        StubServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= rows);
        settle();
        return list;
    }

    /** A view of a list row, as the adapter draws it. */
    static View rowView(ListView list, int row, int id) {
        // The row is built fresh with a null convertView, so its views show the adapter's data and
        // not the state of a row on screen.
        return list.getAdapter().getView(row, null, list).findViewById(id);
    }

    static String rowText(ListView list, int row, int id) {
        return ((TextView) rowView(list, row, id)).getText().toString();
    }

    /** Taps a row of a list screen and gives the intent of the edit screen it opens. */
    static Intent tapRow(Activity screen, int row) {
        // Waiting for row + 1 rows makes sure the tapped row exists; position and id are both
        // passed as row.
        ListView list = listOf(screen, row + 1);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The zone name a spinner shows. */
    static String selectedZone(Spinner spinner) {
        Object item = spinner.getSelectedItem();
        // Gives null while the spinner has nothing selected, for example before its list has
        // arrived.
        return item == null ? null : (String) ((Map<?, ?>) item).get("zoneName");
    }

    /** The stored addresses of a member. */
    static JSONArray addressesOf(StubServer server, String memberId) {
        JSONArray all = server.store.list("addresses");
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            // optString gives an empty string when an entry has no memberId, so such entries never
            // match; the result keeps the store's order.
            if (memberId.equals(all.optJSONObject(i).optString("memberId"))) {
                mine.put(all.optJSONObject(i));
            }
        }
        return mine;
    }

    static JSONObject onlyAddressOf(StubServer server, String memberId) {
        JSONArray mine = addressesOf(server, memberId);
        // The message includes the member's addresses, so a failure shows what was stored.
        assertTrue("addresses of " + memberId + ": " + mine, mine.length() == 1);
        return mine.optJSONObject(0);
    }
}
