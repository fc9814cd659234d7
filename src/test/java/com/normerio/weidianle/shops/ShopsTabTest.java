/*
 * Robolectric tests of the shops tab, with MerchantsFragment hosted in a plain FragmentActivity.
 * The fragment loads shops near the place set by ScreenTesting.place from the stub server into a
 * RefreshListView, nearest first. Each page holds ten shops: the footer loads the next page,
 * pulling down reloads page 1, and the type and distance filters in MerchantsFragment's static
 * expandTabView reload from page 1. Tapping a row opens that shop's details. When the answer
 * fails, is not a list or is empty, an empty view asks to be tapped, and a tap reloads.
 */
package com.normerio.weidianle.shops;

import static com.normerio.weidianle.ScreenTesting.place;
import static com.normerio.weidianle.ScreenTesting.rowText;
import static com.normerio.weidianle.ScreenTesting.rows;
import static com.normerio.weidianle.shops.ShopsTesting.tapChoice;
import static com.normerio.weidianle.shops.ShopsTesting.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.MerchantsDetailsActivity;
import com.normerio.weidianle.fragment.MerchantsFragment;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.RefreshListView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopsTabTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Kept so the test can read the intents the host started.
     */
    private FragmentActivity host;

    /** Hosts the tab as MainActivity does: added to a FragmentActivity. */
    private View open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MerchantsFragment()).commitNow();
        return host.findViewById(android.R.id.content);
    }

    /** Opens a filter tab and gives the view it pops up. */
    private static View tab(int index) {
        ((LinearLayout) MerchantsFragment.expandTabView).getChildAt(index).performClick();
        // expandTabView is static, so the tab is found without holding the fragment. The popup is
        // the application's latest one, just opened by the click.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Scrolled to the top, the list is pulled down and let go. */
    private static void pullDown(RefreshListView list) {
        // Reports the list scrolled to its top, with item 0 first visible, so the pull that
        // follows counts as a pull from the top.
        list.onScroll(list, 0, list.getChildCount(), list.getCount());
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            // Down at y 0, a move to 600 and up at 600, all at x 10: a long downward pull that is
            // then let go.
            list.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), move[0], 10, move[1], 0));
        }
    }

    @Test
    public void pagesRefreshesFiltersByTypeAndDistanceAndOpensAShop() {
        place("东城区", "39.928", "116.416");
        View root = open();
        RefreshListView list = (RefreshListView) root.findViewById(R.id.listview_shop);
        // Ten rows make a full first page.
        StubServerRule.waitFor(() -> rows(list) == 10);
        assertEquals("东城优品小店", rowText(list, 0, R.id.shop_name)); // nearest first
        // Shop 1 lies at 39.928, 116.418, as RouteTest and ShopDetailsTest read it, 0.002 degrees
        // of longitude east of the user. At this latitude that is about 170 m, shown as 0.2km.
        assertEquals("0.2km", rowText(list, 0, R.id.shop_distance));
        assertEquals("010-65550001", rowText(list, 0, R.id.shop_phone_content));

        // Calling the list's own onClick with the list asks for the next page the way the footer
        // does.
        list.onClick(list); // the footer: next page
        // Page 2 holds one more shop, so there are 11 rows.
        StubServerRule.waitFor(() -> rows(list) == 11);
        assertEquals("北苑甜品", rowText(list, 10, R.id.shop_name));

        pullDown(list); // page 1 again
        StubServerRule.waitFor(() -> rows(list) == 10);
        list.onClick(list); // page 2, then a filter starts again at page 1
        StubServerRule.waitFor(() -> rows(list) == 11);

        View types = tab(0); // two levels, loaded from the server
        tapChoice((ListView) types.findViewById(R.id.lv_category_group), "美食");
        tapChoice((ListView) types.findViewById(R.id.lv_category_item), "快餐");
        // The chosen subtype leaves two shops, and its name becomes the first tab's title.
        StubServerRule.waitFor(() -> rows(list) == 2);
        assertEquals("安定门快餐", rowText(list, 1, R.id.shop_name));
        assertEquals("快餐", MerchantsFragment.expandTabView.getTitle(0));

        View distances = tab(1);
        assertTrue(MerchantsFragment.MerchantsFragmentHelper.isBackHandled()); // MainActivity's back key: closes the filter
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertFalse(MerchantsFragment.MerchantsFragmentHelper.isBackHandled()); // then it asks before leaving
        // Reopens the distance popup, and the distances view taken above is used for the tap.
        tab(1);
        tapChoice((ListView) distances.findViewById(R.id.listView), "1km");
        // Only shop 1 is within 1km of the user.
        StubServerRule.waitFor(() -> rows(list) == 1);
        assertEquals("1km", MerchantsFragment.expandTabView.getTitle(1));

        tapRow(list, 0);
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(MerchantsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("shopId"));
    }

    @Test
    public void answerThatIsNotAListShowsTheRetryView() {
        place("东城区", "39.928", "116.416");
        // The handler replaces the shop list answer with HTML, which cannot be read as a list.
        stub.server.register("selectListShop", r -> "<html>busy</html>");
        View root = open();
        StubServerRule.waitFor(() -> root.findViewById(R.id.ly_empty_view).getVisibility() == View.VISIBLE);
        assertEquals("请触及屏幕重新加载！", ((TextView) root.findViewById(R.id.tv_empty)).getText().toString());
    }

    @Test
    public void failedOrEmptyListShowsRetryViewAndTapReloads() throws Exception {
        place("海淀区", "39.959", "116.298");
        stub.server.stop(); // the server cannot be reached: one toast, and the retry view
        View root = open();
        RefreshListView list = (RefreshListView) root.findViewById(R.id.listview_shop);
        View empty = root.findViewById(R.id.ly_empty_view);
        TextView emptyText = (TextView) root.findViewById(R.id.tv_empty);
        StubServerRule.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("连接出错啦", ShadowToast.getTextOfLatestToast());
        assertEquals("请触及屏幕重新加载！", emptyText.getText().toString());
        ShadowToast.reset();
        empty.performClick(); // fails again: no second toast
        StubServerRule.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Port 0 lets the system choose a free port, so the server's origin may change and the
        // property the requests read is set again.
        stub.server.start(0);
        System.setProperty(HttpRequest.SERVER_PROPERTY, stub.server.origin());
        empty.performClick(); // no shop in this district: the empty view again
        StubServerRule.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(list));

        // The new shop is 0.001 degrees of latitude north of the user, about 111 m, shown as
        // 0.1km.
        stub.server.store.list("shops").put(new JSONObject().put("shopId", "50").put("shopName", "海淀新店")
                .put("zoneName", "海淀区").put("latitude", 39.960).put("longitude", 116.298));
        empty.performClick();
        StubServerRule.waitFor(() -> rows(list) == 1);
        assertEquals("海淀新店", rowText(list, 0, R.id.shop_name));
        assertEquals("0.1km", rowText(list, 0, R.id.shop_distance));
    }
}
