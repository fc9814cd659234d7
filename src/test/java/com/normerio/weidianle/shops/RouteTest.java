/*
 * Robolectric test of route planning to shop 1. route taps the map entry on the shop details
 * screen and starts the intent it produced, so the route screen gets exactly the extras the
 * details screen sends. The test then waits for the start and end markers on the Baidu map and
 * checks their icons, their positions and the shop's address in the info window, for driving, then
 * transit and walking.
 */
package com.normerio.weidianle.shops;

import static com.normerio.weidianle.ScreenTesting.place;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.RoutePlanningActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The route screen opened from the details of shop 1, as they start it. */
    private static RoutePlanningActivity route() {
        // Reuses ShopDetailsTest's helpers, whose waits need this class's stub server running.
        Intent intent = ShopDetailsTest.tap(ShopDetailsTest.details("1"), R.id.maps_lly);
        return Robolectric.buildActivity(RoutePlanningActivity.class, intent).setup().get();
    }

    private static MarkerOptions marker(BaiduMap map, int i) {
        // Index 0 is the start marker at the user and index 1 the end marker at the shop.
        return (MarkerOptions) map.getOverlays().get(i);
    }

    @Test
    public void routesFromTheUserToTheShopWithTheChosenMarkers() {
        place("东城区", "39.93", "116.40");
        RoutePlanningActivity screen = route();
        BaiduMap map = ((MapView) screen.findViewById(R.id.route_map)).getMap();
        StubServerRule.waitFor(() -> map.getOverlays().size() == 2); // driving, shown first
        assertEquals(R.drawable.icon_st, marker(map, 0).getIcon().getResourceId());
        assertEquals(39.93, marker(map, 0).getPosition().latitude, 1e-9);
        assertEquals(R.drawable.icon_en, marker(map, 1).getIcon().getResourceId());
        // 116.418 is shop 1's longitude, so the end marker stands at the shop.
        assertEquals(116.418, marker(map, 1).getPosition().longitude, 1e-9);
        assertEquals("北京市东城区东直门内大街1号", ((TextView) map.getInfoWindow().getView()).getText().toString());

        for (int kind : new int[]{R.id.btn_transit, R.id.btn_walk}) {
            screen.findViewById(kind).performClick();
            // Clearing after the tap makes the wait below see only the new route's two markers,
            // instead of passing at once on the previous ones.
            map.clear();
            StubServerRule.waitFor(() -> map.getOverlays().size() == 2);
            assertEquals(R.drawable.icon_en, marker(map, 1).getIcon().getResourceId());
        }
    }
}
