/*
 * Robolectric tests of the three pages reached from a shop's details: the introduction web page,
 * the product list and the picture pager. Each test opens its screen through ShopsTesting.open
 * with a shop id, and for products also a shop name. It then waits for the stub server's answer
 * before checking what was shown and which screen a tap starts. Empty and failing answers are
 * checked on a second screen in the same test.
 */
package com.normerio.weidianle.shops;

import static com.normerio.weidianle.ScreenTesting.rowText;
import static com.normerio.weidianle.ScreenTesting.rows;
import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.shops.ShopsTesting.open;
import static com.normerio.weidianle.shops.ShopsTesting.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.ProductDetailsActivity;
import com.normerio.weidianle.activity.ShopIntroduceActivity;
import com.normerio.weidianle.activity.ShopProductActivity;
import com.normerio.weidianle.activity.ViewPagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopPagesTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void introductionShowsTheShopsHtmlAndBackCloses() {
        ShopIntroduceActivity screen = open(ShopIntroduceActivity.class, "1", null);
        WebView page = (WebView) screen.findViewById(R.id.shop_describe);
        // The shop's HTML reaches the WebView through loadDataWithBaseURL, so waiting for its last
        // call waits for the server's answer.
        StubServerRule.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<body>\n<p>东城区的综合小店。</p>"));
        // Besides the description, the loaded HTML holds a style rule that makes images full
        // width.
        assertTrue(html.contains("img{display:block;width:100%;}"));

        screen.findViewById(R.id.back_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void productsOfTheShopAreListedAndOpen() {
        ShopProductActivity screen = open(ShopProductActivity.class, "1", "东城优品小店");
        assertEquals("东城优品小店", text(screen, R.id.product_title));
        ListView list = (ListView) screen.findViewById(R.id.list_shop_product);
        // Shop 1 is expected to list 8 products.
        StubServerRule.waitFor(() -> rows(list) == 8);
        assertEquals("牛肉汉堡套餐", rowText(list, 0, R.id.product_name));
        assertEquals("￥25.00", rowText(list, 0, R.id.product_price));
        assertEquals("已售120件", rowText(list, 0, R.id.product_sales));
        // a row rebound to another product drops the earlier product's picture at once
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        ImageView picture = (ImageView) row.findViewById(R.id.product_image);
        StubServerRule.waitFor(() -> picture.getDrawable() != null);
        // Passing row as convertView rebinds the same view to the next product. Its picture has to
        // be empty right away so the earlier product's image is not shown on it.
        list.getAdapter().getView(list.getHeaderViewsCount() + 1, row, list);
        assertNull(picture.getDrawable());

        tapRow(list, 1);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The second row opens product 2.
        assertEquals("2", details.getStringExtra("productId"));

        ShopProductActivity none = open(ShopProductActivity.class, "3", "东四甜品屋"); // a shop with no products
        View empty = none.findViewById(R.id.ly_empty_view);
        StubServerRule.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据！", text(none, R.id.tv_empty));
    }

    @Test
    public void picturesOfTheShopAreShownInThePager() {
        ViewPagerActivity screen = open(ViewPagerActivity.class, "1", null);
        ViewPager pager = (ViewPager) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        StubServerRule.waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) { // the pager is shown once the last one loaded, and every page holds its picture
            View page = (View) pager.getAdapter().instantiateItem(pager, i);
            assertNotNull(((ImageView) page.findViewById(R.id.iv_photo)).getDrawable());
        }

        // a shop without pictures gets an empty pager; an answer that is no list closes the dialog
        stub.server.store.find("shops", "shopId", "1").remove("shopPicArray");
        ViewPagerActivity none = open(ViewPagerActivity.class, "1", null);
        ViewPager empty = (ViewPager) ((ViewGroup) none.findViewById(android.R.id.content)).getChildAt(0);
        StubServerRule.waitFor(() -> empty.getAdapter() != null);
        assertEquals(0, empty.getAdapter().getCount());
        // By the time the empty adapter is set, the loading dialog is already closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // For shop 999 the answer is not a list, and the wait passes only once the dialog for that
        // screen closes.
        open(ViewPagerActivity.class, "999", null);
        StubServerRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
