/*
 * Exercises the two search screens against the stub server. The first is SearchActivity, opened
 * with the fromStr and zoneName extras the tabs pass; the second is SearchForHomePageActivity. A
 * search is started with the search button, its rows are awaited with waitFor, and a tapped row is
 * judged by the intent it starts. The last test covers the toasts for an empty box, a box holding
 * only spaces, and a search that finds nothing.
 */
package com.normerio.weidianle.products;

import static com.normerio.weidianle.ScreenTesting.rowText;
import static com.normerio.weidianle.ScreenTesting.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.ProductDetailsActivity;
import com.normerio.weidianle.activity.SearchActivity;
import com.normerio.weidianle.activity.SearchForHomePageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** SearchActivity as the products tab opens it (fromStr, zoneName). */
    static SearchActivity search(String from, String zone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("fromStr", from).putExtra("zoneName", zone);
        // setup runs create, start and resume, so the screen has already read its extras and built
        // its views before the test types anything.
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void searchProductsOfTheArea() {
        SearchActivity screen = search("product", "东城区");
        ((TextView) screen.findViewById(R.id.cet_search_content)).setText("蛋糕");
        screen.findViewById(R.id.btn_search).performClick();
        ListView list = (ListView) screen.findViewById(R.id.lv_product);
        // Two products in the 东城区 zone match the keyword.
        StubServerRule.waitFor(() -> rows(list) == 2);
        assertEquals("草莓蛋糕", rowText(list, 0, R.id.product_name));
        assertEquals("抹茶蛋糕卷", rowText(list, 1, R.id.product_name));

        // Position 0 alone selects the first result, so no view is passed. The started intent then
        // carries that result's productId, 3.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("productId"));

        // With fromStr "shop", the product list is hidden and results fill lv_shop instead.
        screen = search("shop", "东城区"); // from the shops tab
        assertEquals(View.GONE, screen.findViewById(R.id.lv_product).getVisibility());
        ((TextView) screen.findViewById(R.id.cet_search_content)).setText("甜品");
        screen.findViewById(R.id.btn_search).performClick();
        ListView shops = (ListView) screen.findViewById(R.id.lv_shop);
        StubServerRule.waitFor(() -> rows(shops) == 2);
        assertEquals("东四甜品屋", rowText(shops, 0, R.id.shop_name));
        assertEquals("北苑甜品", rowText(shops, 1, R.id.shop_name));
        shops.performItemClick(null, 0, 0);
        // A shop row passes shopId to the screen it starts, where a product row passes productId.
        assertEquals("3", shadowOf(screen).getNextStartedActivity().getStringExtra("shopId"));
    }

    @Test
    public void homeSearchSuggestsAndFindsByName() {
        SearchForHomePageActivity screen = Robolectric.buildActivity(SearchForHomePageActivity.class).setup().get();
        AutoCompleteTextView input = (AutoCompleteTextView) screen.findViewById(R.id.et_search);
        // The home screen asks the server for suggestions when it is created, so its adapter stays
        // null until that reply arrives. The reply holds 12 names, led by the same first product
        // the products tab shows.
        StubServerRule.waitFor(() -> input.getAdapter() != null);
        assertEquals(12, input.getAdapter().getCount());
        assertEquals("牛肉汉堡套餐", input.getAdapter().getItem(0));

        input.setText("耳机");
        screen.findViewById(R.id.btn_search).performClick();
        ListView list = (ListView) screen.findViewById(R.id.product_listview);
        StubServerRule.waitFor(() -> rows(list) == 1);
        assertEquals("蓝牙耳机", rowText(list, 0, R.id.product_name));

        list.performItemClick(null, 0, 0);
        assertEquals("8", shadowOf(screen).getNextStartedActivity().getStringExtra("productId"));
    }

    @Test
    public void searchChecksGiveTheirMessages() {
        SearchActivity screen = search("product", "东城区");
        screen.findViewById(R.id.btn_search).performClick();
        // The empty-box check shows its toast during the click itself, so it is asserted without
        // waiting.
        assertEquals("请输入关键字进行搜索", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.cet_search_content)).setText("火锅");
        screen.findViewById(R.id.btn_search).performClick();
        // The no-data message only comes after the server's reply, hence the wait.
        StubServerRule.waitFor(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));

        SearchForHomePageActivity home = Robolectric.buildActivity(SearchForHomePageActivity.class).setup().get();
        ((TextView) home.findViewById(R.id.et_search)).setText("   ");
        home.findViewById(R.id.btn_search).performClick();
        // On the home screen, text made only of spaces counts as empty and gives that screen's own
        // message.
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
    }
}
