/*
 * Drives the home tab of the main activity under Robolectric against a stub server. Each test puts
 * a place string in the location property, starts the main activity and waits until the
 * asynchronous replies have filled the screen. It then checks what was saved and shown, and which
 * activities taps start. Started activities are read one at a time from the application's shadow,
 * so each next() consumes the intent left by the click just before it. The property is cleared
 * after every test, so one test's place never reaches the next.
 */
package com.normerio.weidianle.main;

import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.main.MainTesting.logIn;
import static com.normerio.weidianle.main.MainTesting.member;
import static com.normerio.weidianle.main.MainTesting.shown;
import static com.normerio.weidianle.main.MainTesting.start;
import static com.normerio.weidianle.main.MainTesting.tab;
import static com.normerio.weidianle.main.MainTesting.tap;
import static com.normerio.weidianle.main.MainTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.AreaSelectWindow;
import com.normerio.weidianle.activity.LoginActivity;
import com.normerio.weidianle.activity.MainActivity;
import com.normerio.weidianle.activity.MerchantsDetailsActivity;
import com.normerio.weidianle.activity.ProductDetailsActivity;
import com.normerio.weidianle.activity.SearchForHomePageActivity;
import com.normerio.weidianle.model.ContactInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Jobs 3 to 5 and 7: location, area, recommendations and shops, the header, change area, search. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * Each test gets its own stub server. Tests change its store through stub.server.store to
     * alter what later requests return.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Runs after every test, including a failed one, so the place set by startAt never carries
     * over.
     */
    @After
    public void clearPlace() {
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    /**
     * The place has five comma-separated fields: latitude, longitude, province, city and district,
     * the order in which the preferences check below reads them back. It is set before start() so
     * the location is in place when the activity comes up. An empty string gives the
     * failed-location case.
     */
    private static MainActivity startAt(String place) {
        System.setProperty(LocationClient.LOCATION_PROPERTY, place);
        return start();
    }

    private static GridView grid(View home, int id) {
        return (GridView) home.findViewById(id);
    }

    /**
     * Both grids have adapters only once their replies are bound. Callers wait on this before
     * counting items.
     */
    private static boolean filled(View home) {
        return grid(home, R.id.recommend_grid_view).getAdapter() != null && grid(home, R.id.shop_grid_view).getAdapter() != null;
    }

    /**
     * Returns the oldest activity intent the application started and no test has read yet, or null
     * when there is none.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void locatesAndShowsTheAreasProductsAndShops() {
        MainActivity main = startAt("39.928,116.416,北京市,北京市,东城区");
        View home = main.findViewById(R.id.id_content);
        // Wait before reading preferences and grids, since the location and both grids arrive
        // asynchronously.
        StubServerRule.waitFor(() -> filled(home));
        // The located place is kept in the location_city preferences. Both district and zoneName
        // hold the district field (东城区).
        SharedPreferences prefs = main.getSharedPreferences("location_city", Context.MODE_PRIVATE);
        assertEquals("东城区", prefs.getString("district", ""));
        assertEquals("东城区", prefs.getString("zoneName", ""));
        assertEquals("北京市", prefs.getString("provinceName", ""));
        assertEquals("39.928", prefs.getString("latitude", ""));
        assertEquals("东城区", text(home, R.id.tv_area));
        // For this district the stub data yields 4 recommended products and 11 shops.
        assertEquals(4, grid(home, R.id.recommend_grid_view).getAdapter().getCount());
        assertEquals(11, grid(home, R.id.shop_grid_view).getAdapter().getCount());
        // texts() reads grids through their adapters, so row texts count even if the grid was
        // never laid out.
        assertTrue(texts(home).containsAll(Arrays.asList("牛肉汉堡套餐", "￥25.00元", "蓝牙耳机", "簋街火锅", "北京市东城区东直门内大街1号")));
        assertEquals(View.GONE, home.findViewById(R.id.tv_no_letao).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_no_leshang).getVisibility());

        // In the stub data, row 3 of the recommendations is product 8 and row 0 of the shops is
        // shop 1. Both ids travel as string extras.
        tap(grid(home, R.id.recommend_grid_view), 3);
        Intent product = next();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("8", product.getStringExtra("productId"));
        tap(grid(home, R.id.shop_grid_view), 0);
        Intent shop = next();
        assertEquals(MerchantsDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("shopId"));

        home.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchForHomePageActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void areaTextAndNoneTextsFollowTheLocation() {
        // An empty place makes location fail. The area shows the network-error text, and the
        // no-product notice turns visible.
        View failed = startAt("").findViewById(R.id.id_content);
        StubServerRule.waitFor(() -> failed.findViewById(R.id.tv_no_letao).getVisibility() == View.VISIBLE);
        assertEquals("网络错误，定位失败", text(failed, R.id.tv_area));

        // This district has no products or shops in the stub data, so both notices show and the
        // recommendation grid is gone.
        View home = startAt("39.92,116.44,北京市,北京市,朝阳区").findViewById(R.id.id_content);
        StubServerRule.waitFor(() -> "朝阳区".equals(text(home, R.id.tv_area))
                && home.findViewById(R.id.tv_no_leshang).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.tv_no_letao).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.recommend_grid_view).getVisibility());

        // A five-character district (乌鲁木齐县) is shown as its first three characters followed by
        // three dots.
        View far = startAt("43.8,87.6,新疆维吾尔自治区,乌鲁木齐市,乌鲁木齐县").findViewById(R.id.id_content);
        StubServerRule.waitFor(() -> "乌鲁木...".equals(text(far, R.id.tv_area))
                && far.findViewById(R.id.tv_no_letao).getVisibility() == View.VISIBLE);
    }

    /**
     * Builds a one-pointer event at x 10 and the given y, with down time and event time both set
     * to now.
     */
    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
    }

    @Test
    public void headerShowsTheMembersFiguresAndPullReloadsThem() throws Exception {
        // Logging in before start means the header starts from the zeros logIn stored. The
        // server's figures must replace them.
        logIn();
        View home = startAt("39.928,116.416,北京市,北京市,东城区").findViewById(R.id.id_content);
        // The server's 2000 and 300 for member 1 overwrite the zeros both on screen and in the
        // local member record, as member() shows.
        StubServerRule.waitFor(() -> "2000".equals(text(home, R.id.tv_total_integral)) && "3".equals(text(home, R.id.tv_today_browse_amount)));
        assertEquals("300", text(home, R.id.tv_total_experience));
        assertEquals("4", text(home, R.id.tv_yesterday_income));
        assertEquals("2000", member().getMemberScore());
        assertEquals("300", member().getMemberExperience());

        // Changes the server between loads: the score rises to 2500, and one browse dated today is
        // added to today's count.
        JSONObject m = stub.server.store.find("members", "memberId", "1");
        m.put("memberScore", "2500");
        stub.server.store.list("shareBrowses").put(new JSONObject().put("memberId", "1").put("fpopularizeId", "202")
                .put("browseDate", java.time.LocalDate.now().toString()));
        View pull = home.findViewById(R.id.main_pull_refresh_view);
        // Press at y 0, move to 100 and then 600, and release: a 600-pixel downward drag on the
        // pull view, which starts the reload.
        pull.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        pull.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100));
        pull.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 600));
        pull.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 600));
        // After the reload, today's browses go from 3 to 4 and yesterday's income from 4 to 6
        // alongside the new score.
        StubServerRule.waitFor(() -> "2500".equals(text(home, R.id.tv_total_integral)) && "4".equals(text(home, R.id.tv_today_browse_amount)));
        assertEquals("6", text(home, R.id.tv_yesterday_income));
        assertEquals("2500", member().getMemberScore());
    }

    @Test
    public void loggedOutHeaderShowsZerosAndThePortraitOpensLogin() {
        // Nobody is logged in here, so all four figures show 0 and the portrait leads to the login
        // screen.
        View home = startAt("39.928,116.416,北京市,北京市,东城区").findViewById(R.id.id_content);
        StubServerRule.waitFor(() -> filled(home));
        assertEquals("0", text(home, R.id.tv_total_integral));
        assertEquals("0", text(home, R.id.tv_total_experience));
        assertEquals("0", text(home, R.id.tv_today_browse_amount));
        assertEquals("0", text(home, R.id.tv_yesterday_income));
        home.findViewById(R.id.iv_head_picture).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void changingTheAreaReloadsHomeProductsAndShops() {
        MainActivity main = startAt("39.928,116.416,北京市,北京市,东城区");
        View home = main.findViewById(R.id.id_content);
        StubServerRule.waitFor(() -> filled(home));
        // Opens the earn and consumption tabs first so their fragments exist. The instances are
        // kept to show later that the area change replaced them.
        tab(main, R.id.main_tab_earn);
        Fragment products = shown(main);
        tab(main, R.id.main_tab_consumption);
        Fragment shops = shown(main);
        tab(main, R.id.main_tab_home);

        // The area text starts the picker for a result. Robolectric only records that start, so
        // the picker is built by hand from the same intent.
        home.findViewById(R.id.tv_area).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AreaSelectWindow.class.getName(), pick.getComponent().getClassName());
        AreaSelectWindow window = Robolectric.buildActivity(AreaSelectWindow.class, pick).setup().get();
        // Waits until the picker's city list is loaded and holds at least one row.
        StubServerRule.waitFor(() -> window.findViewById(R.id.country_lvcountry) != null
                && ((ListView) window.findViewById(R.id.country_lvcountry)).getAdapter() != null
                && ((ListView) window.findViewById(R.id.country_lvcountry)).getAdapter().getCount() > 0);
        ListView cities = (ListView) window.findViewById(R.id.country_lvcountry);
        // Tapping the city whose name matches opens a dialog listing its zones.
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if ("上海市".equals(((ContactInfo) cities.getAdapter().getItem(i)).getCityName())) {
                tap(cities, i);
            }
        }
        StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.list_view_zone) != null);
        Dialog zones = ShadowDialog.getLatestDialog();
        ListView list = (ListView) zones.findViewById(R.id.list_view_zone);
        // Zone rows are built fresh from the adapter and searched by their visible texts. The
        // first match is tapped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains("徐汇区")) {
                tap(list, i);
                break;
            }
        }
        // Choosing a zone finishes the picker with a result. That result is then passed to the
        // main activity, as Android would deliver it.
        assertTrue(window.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(window).getResultCode(), shadowOf(window).getResultIntent());

        // In the stub data the new district has one shop and one product, so both counts drop to
        // 1.
        StubServerRule.waitFor(() -> "徐汇区".equals(text(home, R.id.tv_area))
                && grid(home, R.id.shop_grid_view).getAdapter().getCount() == 1
                && grid(home, R.id.recommend_grid_view).getAdapter().getCount() == 1);
        assertTrue(texts(home).containsAll(Arrays.asList("生煎包", "徐汇生活馆")));
        // New fragment instances on both tabs show that changing the area rebuilt them.
        tab(main, R.id.main_tab_earn);
        assertNotSame(products, shown(main));
        tab(main, R.id.main_tab_consumption);
        assertNotSame(shops, shown(main));
    }
}
