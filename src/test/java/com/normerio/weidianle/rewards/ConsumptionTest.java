/*
 * Checks the points mall fragment. Its three tabs (bill, cash coupon, withdrawals) each load their
 * goods from the server into one ListView, and the chosen tab's title turns green (#5EB130) while
 * the others turn grey (#BDBEBD). A tab loaded once keeps its goods, so switching back to it or
 * rebuilding the fragment's view shows them without another request. The adapter recycles row
 * views, and a recycled row clears its old image before its own loads.
 */
package com.normerio.weidianle.rewards;

import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.rewards.RewardsTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.fragment.ConsumptionFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsumptionTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void tabsLoadTheirGoodsOnceAndSwitch() {
        // nothing in the app hosts the fragment: a bare FragmentActivity holds it here
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConsumptionFragment page = new ConsumptionFragment();
        // commitNow adds the fragment at once, so its view is in the window before the list is
        // looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View v = host.getWindow().getDecorView();
        ListView list = (ListView) v.findViewById(R.id.listview_mall);
        StubServerRule.waitFor(() -> list.getAdapter() != null);
        // The bill tab loads first, with two products, and row 0 shows name, sales and unit price.
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("10元话费", text(first, R.id.tv_product_name));
        assertEquals("35", text(first, R.id.tv_product_sales));
        assertEquals("1000", text(first, R.id.tv_unit_price));
        // The bill tab's title starts green because it is the chosen tab.
        assertEquals(Color.parseColor("#5EB130"), ((TextView) v.findViewById(R.id.tv_title_bar_bill)).getCurrentTextColor());

        // a row recycled for the next product drops the first one's image and shows its own
        ImageView image = (ImageView) first.findViewById(R.id.iv_product_iamge);
        StubServerRule.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Drawable firstImage = image.getDrawable();
        // Reusing row 0 for product 1 clears its image at once, then a different bitmap loads.
        list.getAdapter().getView(1, first, list);
        assertFalse(image.getDrawable() instanceof BitmapDrawable);
        StubServerRule.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertNotSame(firstImage, image.getDrawable());

        // The cash-coupon tab has one product. Its title turns green while the bill title goes
        // grey.
        v.findViewById(R.id.rlyt_dixian).performClick();
        StubServerRule.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("10元抵现券", text(row(list, 0), R.id.tv_product_name));
        assertEquals(Color.parseColor("#5EB130"), ((TextView) v.findViewById(R.id.tv_title_bar_dixian)).getCurrentTextColor());
        assertEquals(Color.parseColor("#BDBEBD"), ((TextView) v.findViewById(R.id.tv_title_bar_bill)).getCurrentTextColor());

        // The withdrawals tab replaces the rows with its own goods.
        v.findViewById(R.id.rlyt_withdrawals).performClick();
        StubServerRule.waitFor(() -> "提现10元".equals(text(row(list, 0), R.id.tv_product_name)));

        // a loaded tab switches back without asking the server again
        stub.server.store.data.remove("mallProducts");
        v.findViewById(R.id.rlyt_bill).performClick();
        StubServerRule.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("10元话费", text(row(list, 0), R.id.tv_product_name));

        // the view made again (detached, then attached) shows the loaded goods
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        ListView again = (ListView) v.findViewById(R.id.listview_mall);
        StubServerRule.waitFor(() -> again.getAdapter() != null && again.getAdapter().getCount() == 2);
    }
}
