/*
 * Drives the area-selection activity against the stub server: a district stored in the
 * "location_city" preferences shows as the current position, five cities load, and search filters
 * them. The side letter bar scrolls the list. Clicking a city and then a district writes both to
 * the same preferences and ends the activity with a result. The rule must be in place before the
 * activity is built, because the city and district lists arrive from it asynchronously and waitFor
 * polls for them. The second test checks that the back button alone finishes the screen.
 */
package com.normerio.weidianle.address;

import static com.normerio.weidianle.address.AddressTesting.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.AreaSelectWindow;
import com.normerio.weidianle.model.ContactInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The home page's area window: cities by letter, search, then a district, kept where the home page reads it. */
@RunWith(RobolectricTestRunner.class)
public class AreaSelectTest {
    /**
     * A fresh stub server for each test; both the city list and the district dialog are fed from
     * its data, so the counts of five cities and three districts come from its contents.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Reads city names in adapter order, so the asserted strings also check sorting and filtering;
     * each item is cast to ContactInfo, so an adapter holding anything else fails with a
     * ClassCastException.
     */
    private static List<String> cities(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((ContactInfo) list.getAdapter().getItem(i)).getCityName());
        }
        return names;
    }

    @Test
    public void choosesACityAndADistrictForTheHomePage() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("location_city", Context.MODE_PRIVATE);
        // Seeded before the activity is built, because the current-position label is checked right
        // after setup; commit, unlike apply, finishes the write before returning.
        prefs.edit().putString("district", "东城区").commit();
        // as HomeAreaSelectClickListener starts it (for a result)
        AreaSelectWindow a = Robolectric.buildActivity(AreaSelectWindow.class).setup().get();
        assertEquals("东城区", ((TextView) a.findViewById(R.id.tv_my_position)).getText().toString());
        ListView list = (ListView) a.findViewById(R.id.country_lvcountry);
        // The list fills only after the server answers, so the test polls until all five cities
        // are present before filtering.
        StubServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);

        // search by pinyin or by name; an empty search lists every city by letter
        TextView search = (TextView) a.findViewById(R.id.et_search);
        // The list is read straight after each setText, so filtering must have run by then; "shen"
        // matches by pinyin, and the next search matches by a character of the name.
        search.setText("shen");
        assertEquals("[深圳市]", cities(list).toString());
        search.setText("广");
        assertEquals("[广州市]", cities(list).toString());
        search.setText("");
        // Clearing the search restores the full list in letter order B, G, H, S, S, so the two S
        // cities sit at positions 3 and 4.
        assertEquals("[北京市, 广州市, 杭州市, 上海市, 深圳市]", cities(list).toString());
        settle();

        // the letter index moves the list to the first city of the letter
        View sideBar = a.findViewById(R.id.sidrbar);
        String[] letters = a.getResources().getStringArray(R.array.side_bar_letters);
        // Aims at the middle of the S row: with n letters on a bar of height h, row k spans k*h/n
        // to (k+1)*h/n, so (k+0.5)*h/n falls inside it even when h/n is fractional.
        float y = (java.util.Arrays.asList(letters).indexOf("S") + 0.5f) * sideBar.getHeight() / letters.length;
        // Only an ACTION_DOWN is sent; the assertion below shows it is enough for the bar to move
        // the list.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        settle();
        // Position 3 is the first of the two S cities, traced above, not the second.
        assertEquals(3, list.getSelectedItemPosition());

        // a city, then one of its districts from the server
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
        assertEquals("深圳市", prefs.getString("city", null));
        // The district dialog is built only after the server's zone answer, so the test waits
        // until the latest dialog exists and holds the zone list.
        StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.list_view_zone) != null);
        Dialog districts = ShadowDialog.getLatestDialog();
        assertEquals(true, districts.isShowing());
        ListView zones = (ListView) districts.findViewById(R.id.list_view_zone);
        ListAdapter zoneAdapter = zones.getAdapter();
        assertEquals(3, zoneAdapter.getCount());
        // Zone items are maps keyed by zoneName; row 2 is the one clicked next.
        assertEquals("南山区", ((Map<?, ?>) zoneAdapter.getItem(2)).get("zoneName"));
        zones.performItemClick(zoneAdapter.getView(2, null, zones), 2, 2);
        assertEquals("南山区", prefs.getString("district", null));
        // The choice is left in the preferences; the activity sets result code 2 and finishes.
        assertEquals(2, shadowOf(a).getResultCode());
        assertEquals(true, a.isFinishing());
    }

    @Test
    public void backLeavesWithoutAChoice() {
        AreaSelectWindow a = Robolectric.buildActivity(AreaSelectWindow.class).setup().get();
        // Back is pressed without waiting for any server answer; the screen must finish anyway.
        a.findViewById(R.id.back_btn).performClick();
        assertEquals(true, a.isFinishing());
    }
}
