/*
 * Drives the products tab fragment against the stub server inside Robolectric. open hosts the
 * fragment in a bare FragmentActivity, choose taps a filter tab and then a row of the popup it
 * opens, and touch builds the motion events for a pull-down. Loads finish asynchronously, so every
 * check first waits with StubServerRule.waitFor on a row count, a name or the empty view. The
 * first test depends on its own order: paging, sorting, refreshing and filtering each start from
 * the list the step before it left. The second test covers an area with no products, then a reload
 * after the stub store gains one.
 */
package com.normerio.weidianle.products;

import static com.normerio.weidianle.ScreenTesting.place;
import static com.normerio.weidianle.ScreenTesting.rowText;
import static com.normerio.weidianle.ScreenTesting.rows;
import static com.normerio.weidianle.ScreenTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.fragment.ProductFragment;
import com.normerio.weidianle.view.RefreshListView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductsTabTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Hosts the tab as MainActivity does: added to a FragmentActivity. */
    private View open() {
        // Touch mode is set before the activity is built, so the views are created in the mode a
        // touched phone has.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // as a phone that is touched
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views already exist under
        // android.R.id.content when that view is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProductFragment()).commitNow();
        return host.findViewById(android.R.id.content);
    }

    /** Taps a filter tab, then a row of the list it pops up. */
    private void choose(int tab, String row) {
        ((LinearLayout) ProductFragment.expandTabView).getChildAt(tab).performClick();
        // Reads the popup window the application shadow recorded last, so this must run straight
        // after the tab click that opened it.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.widget.ListView list = (android.widget.ListView) popup.findViewById(R.id.listView);
        // Row views are built with getView instead of being looked up among the list's children,
        // so any row can be clicked without a layout pass. A label that matches no row fails the
        // test.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (row.equals(((TextView) item).getText().toString())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + row);
    }

    private static MotionEvent touch(int action, float y) {
        // Down time and event time are both now. x stays at 10 and only y varies, because the pull
        // gesture depends on the vertical distance.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
    }

    @Test
    public void pagesRefreshesSortsAndFilters() {
        // The first argument is empty here, while the empty-area test passes a district name for
        // which the stub has no products.
        place("", "0.0", "0.0");
        View root = open();
        RefreshListView list = (RefreshListView) root.findViewById(R.id.listview_product);
        // The first page holds 10 rows. The next-page tap below adds 2 more, so 12 products match
        // in this scope.
        StubServerRule.waitFor(() -> rows(list) == 10);
        assertEquals("牛肉汉堡套餐", rowText(list, 0, R.id.product_name));
        assertEquals("东城优品小店", rowText(list, 0, R.id.shop_name));

        list.onClick(list); // the footer: next page
        // The count grows from 10 to 12, which shows the second page is appended to the first
        // instead of replacing it.
        StubServerRule.waitFor(() -> rows(list) == 12);
        assertEquals("手机壳", rowText(list, 11, R.id.product_name));

        choose(1, "价格最低在前"); // a new sort starts again at page 1
        // The wait also checks the first name, because a row count of 10 alone cannot tell the
        // re-sorted first page from an unsorted one.
        StubServerRule.waitFor(() -> rows(list) == 10 && "蛋挞".equals(rowText(list, 0, R.id.product_name)));
        assertEquals("价格最低在前", ProductFragment.expandTabView.getTitle(1));

        list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0)); // pull down from the top: page 1 again
        list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 600));
        list.onTouchEvent(touch(MotionEvent.ACTION_UP, 600));
        StubServerRule.waitFor(() -> rows(list) == 10);

        choose(0, "美食"); // categories came from the server
        // Only 6 products belong to the chosen category, and the second of them is checked by
        // name.
        StubServerRule.waitFor(() -> rows(list) == 6);
        assertEquals("鸡肉卷", rowText(list, 1, R.id.product_name));
        assertEquals("美食", ProductFragment.expandTabView.getTitle(0));
    }

    @Test
    public void emptyAreaShowsEmptyViewAndTapReloads() throws Exception {
        place("海淀区", "0.0", "0.0");
        View root = open();
        RefreshListView list = (RefreshListView) root.findViewById(R.id.listview_product);
        View empty = root.findViewById(R.id.ly_empty_view);
        // The empty view only becomes visible once the reply for this district has come back with
        // no rows.
        StubServerRule.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(withText(root, "请触及屏幕重新加载！") != null);

        // The new product carries the same zoneName as the area placed above, so the reload
        // started by tapping the empty view returns exactly this one row.
        stub.server.store.list("products").put(new JSONObject().put("id", "99").put("shopId", "1")
                .put("productName", "海淀新品").put("zoneName", "海淀区"));
        empty.performClick();
        StubServerRule.waitFor(() -> rows(list) == 1);
        assertEquals("海淀新品", rowText(list, 0, R.id.product_name));
    }
}
