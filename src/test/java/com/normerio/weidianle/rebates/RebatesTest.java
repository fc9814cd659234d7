/*
 * Covers the rebate screens against the stub server. These are the paged, sortable list in
 * RebatesListActivity with its category filter, picture loading in that list's recycled rows,
 * RebatesDetailsActivity with its buy path and checks, and RebateSearchActivity. popup reads the
 * latest popup window, pullDown fakes a pull-to-refresh from the top of a RefreshListView, and
 * details opens one rebate and waits for its price. To reach failure paths, tests change
 * stub.server.store data or register replacement handlers partway through. Every reply arrives
 * asynchronously, hence the waitFor calls.
 */
package com.normerio.weidianle.rebates;

import static com.normerio.weidianle.ScreenTesting.logIn;
import static com.normerio.weidianle.ScreenTesting.rowText;
import static com.normerio.weidianle.ScreenTesting.rows;
import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.ScreenTesting.withText;
import static com.normerio.weidianle.StubServerRule.waitFor;
import static com.normerio.weidianle.rebates.RebatesTesting.intent;
import static com.normerio.weidianle.rebates.RebatesTesting.nextStarted;
import static com.normerio.weidianle.rebates.RebatesTesting.row;
import static com.normerio.weidianle.rebates.RebatesTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.LoginActivity;
import com.normerio.weidianle.activity.OrderSubmitActivity;
import com.normerio.weidianle.activity.ProductDescribeActivity;
import com.normerio.weidianle.activity.RebateSearchActivity;
import com.normerio.weidianle.activity.RebatesDetailsActivity;
import com.normerio.weidianle.activity.RebatesListActivity;
import com.normerio.weidianle.view.AddAndSubView;
import com.normerio.weidianle.view.ExpandTabView;
import com.normerio.weidianle.view.RefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RebatesTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static View popup() {
        // Returns the popup the application shadow recorded last, so it must follow the click that
        // opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Pulls the list down from its top (the zero-high header leaves Robolectric's first visible row at 1). */
    private static void pullDown(RefreshListView list) {
        // Tells the list its first visible item is 0, with the current child and item counts,
        // before the drag starts.
        list.onScroll(list, 0, list.getChildCount(), list.getCount());
        // Down, move and up all use time 0; only y changes, from 10 to 800.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 800, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 800, 0));
    }

    private static RebatesDetailsActivity details(String id) {
        RebatesDetailsActivity a = start(RebatesDetailsActivity.class, intent(RebatesDetailsActivity.class, "frebateId", id));
        // Id 999 has no details to load, so its price never fills and waiting for it would time
        // out. The caller waits for the failure toast instead.
        if (!"999".equals(id)) {
            waitFor(() -> !text(a, R.id.rebates_product_price).isEmpty());
        }
        return a;
    }

    @Test
    public void rebateListPagesSortsAndFiltersByCategory() throws Exception {
        JSONArray all = stub.server.store.list("rebates");
        // The store starts with 6 rebates, the count the next test waits for. Six more make 12: a
        // first page of 10 and 2 more on the next page.
        for (int i = 0; i < 6; i++) {
            all.put(new JSONObject().put("id", "90" + i).put("categoryId", "10301").put("productName", "数据线" + i)
                    .put("shopName", "东城优品小店").put("productSales", "1").put("productPrice", "99.00")
                    .put("rebateScoreOnce", "2").put("productPictureUrl", "/upload/image_big/r90.jpg"));
        }
        // a category group without sub-categories
        stub.server.store.data.getJSONObject("categoryTrees").getJSONArray("001").put(new JSONObject().put("name", "其他"));
        // The list opens with only the class in its intent, so it carries no extras.
        RebatesListActivity a = start(RebatesListActivity.class, intent(RebatesListActivity.class));
        RefreshListView list = (RefreshListView) a.findViewById(R.id.listview_rebates);
        waitFor(() -> rows(list) == 10);
        assertEquals("牛肉汉堡套餐", rowText(list, 0, R.id.product_name));
        // The sales and rebate texts wrap the stored numbers in fixed wording.
        assertEquals("已售120件", rowText(list, 0, R.id.product_sales));
        assertEquals("好友购买成功,返利10积分", rowText(list, 0, R.id.spread_surplus));

        // The footer is the last adapter view, after every data row. Clicking it loads the next
        // page.
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick(); // the footer: load more
        waitFor(() -> rows(list) == 12);
        pullDown(list);
        // A refresh starts again at page one, so the count drops from 12 back to 10.
        waitFor(() -> rows(list) == 10);

        ExpandTabView tabs = (ExpandTabView) a.findViewById(R.id.expandtab_view);
        tabs.getChildAt(1).performClick();
        // Sort row 1 is the lowest-price-first order, as the tab title checked below shows.
        row((ListView) popup().findViewById(R.id.listView), 1).performClick();
        // The count is already 10 before the re-sort, so the wait also checks the new first name.
        waitFor(() -> rows(list) == 10 && "鸡肉卷".equals(rowText(list, 0, R.id.product_name)));
        assertEquals("牛肉汉堡套餐", rowText(list, 1, R.id.product_name));
        assertEquals("价格最低在前", tabs.getTitle(1));

        tabs.getChildAt(0).performClick();
        // The group list shows five entries, and the group added without sub-categories does not
        // stop the popup from opening.
        assertEquals(5, ((ListView) popup().findViewById(R.id.lv_category_group)).getAdapter().getCount());
        row((ListView) popup().findViewById(R.id.lv_category_group), 1).performClick();
        // Group 1, then its item 1, filters the list down to one rebate, and the tab takes that
        // item's name as its title.
        row((ListView) popup().findViewById(R.id.lv_category_item), 1).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("草莓蛋糕", rowText(list, 0, R.id.product_name));
        assertEquals("甜点", tabs.getTitle(0));

        // back closes an open filter first, then the screen
        tabs.getChildAt(0).performClick();
        // The first back press only closes the filter popup opened just above; the second one
        // finishes the screen.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());

        // Position 1 is the first data row, because the header takes position 0. That row is
        // rebate 103.
        list.performItemClick(null, 1, 0);
        assertEquals("103", nextStarted(a).getStringExtra("frebateId"));
        a.findViewById(R.id.iv_search).performClick();
        assertEquals(RebateSearchActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // a failed refresh ends its spinner; a reply that is no list shows the retry view
        RebatesListActivity b = start(RebatesListActivity.class, intent(RebatesListActivity.class));
        RefreshListView again = (RefreshListView) b.findViewById(R.id.listview_rebates);
        waitFor(() -> rows(again) == 10);
        // Adapter view 0 is the header TextView, whose text shows the refresh state.
        TextView header = (TextView) again.getAdapter().getView(0, null, again);
        // A handler that returns null makes the refresh fail. The header shows the refreshing text
        // at once, then falls back to the pull-down text.
        stub.server.register("selectByproductTypeFrebateActivity", r -> null);
        pullDown(again);
        assertEquals("正在刷新...", header.getText().toString());
        waitFor(() -> "下拉刷新".equals(header.getText().toString()));
        // "{}" is an object, not a list, so the retry text appears in tv_empty and the header is
        // reset as well.
        stub.server.register("selectByproductTypeFrebateActivity", r -> "{}");
        pullDown(again);
        waitFor(() -> "请触及屏幕重新加载！".equals(text(b, R.id.tv_empty)));
        assertEquals("下拉刷新", header.getText().toString());
    }

    @Test
    public void recycledRowShowsOnlyItsOwnItemsPicture() {
        RebatesListActivity a = start(RebatesListActivity.class, intent(RebatesListActivity.class));
        RefreshListView list = (RefreshListView) a.findViewById(R.id.listview_rebates);
        waitFor(() -> rows(list) == 6);
        ListAdapter adapter = list.getAdapter();
        // Data row i sits at adapter position h + i, behind the header views.
        int h = list.getHeaderViewsCount();
        View other = adapter.getView(h + 2, null, list);
        View row = adapter.getView(h + 1, null, list); // inflated last: the adapter loads with this row's loader
        ImageView image = (ImageView) row.findViewById(R.id.product_image);
        waitFor(() -> image.getDrawable() != null);
        Drawable own = image.getDrawable();
        // Rebinding the row to item 0 clears its picture while item 0's picture is still loading,
        // so the previous picture never shows on the wrong item.
        adapter.getView(h, row, list); // rebound to the first item, whose picture is still loading
        assertNull(image.getDrawable());
        // Binding back to item 1 takes the picture from the cache, the same Drawable, with no
        // wait.
        adapter.getView(h + 1, row, list); // and back: the cached picture at once
        assertSame(own, image.getDrawable());
        adapter.getView(h + 3, other, list); // loaded after the first item's picture, so it comes later
        ImageView otherImage = (ImageView) other.findViewById(R.id.product_image);
        waitFor(() -> otherImage.getDrawable() != null);
        // Item 0's picture finishes loading during this wait, yet the row, now bound to item 1
        // again, keeps its own picture.
        assertSame(own, image.getDrawable());
    }

    @Test
    public void rebateDetailsBuyOpensOrderSubmit() {
        logIn();
        RebatesDetailsActivity a = details("101");
        assertEquals("牛肉汉堡套餐", text(a, R.id.rebates_product_name));
        assertEquals("￥25.00", text(a, R.id.rebates_product_price));
        assertEquals("库存 50 件", text(a, R.id.product_inventory));
        // Rebate 101 offers all three payment methods, matching the three names passed on as
        // paymentMethod.
        for (int id : new int[]{R.id.pay_style, R.id.weixin_style, R.id.daofu_style}) {
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        }
        View root = a.getWindow().getDecorView();
        // Attribute choices are found and tapped by their text.
        withText(root, "微辣").performClick();
        withText(root, "橙汁").performClick();
        ((AddAndSubView) a.findViewById(R.id.number_editText)).getEditText().setText("2");
        a.findViewById(R.id.rebates_details_buy_btn).performClick();
        Intent next = nextStarted(a);
        assertEquals(OrderSubmitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("memberId"));
        assertEquals("1", next.getStringExtra("productId"));
        assertEquals("牛肉汉堡套餐", next.getStringExtra("productName"));
        // The intent carries the bare price, while the screen shows it with the currency sign.
        assertEquals("25.00", next.getStringExtra("productPrice"));
        assertEquals("/upload/image_big/r101.jpg", next.getStringExtra("productPictureUrl"));
        assertEquals("2", next.getStringExtra("productNum"));
        assertEquals("支付宝,微信支付,货到付款", next.getStringExtra("paymentMethod"));
        // Checked with contains, because only the presence of each attribute:value pair is pinned,
        // not its order.
        assertTrue(next.getStringExtra("productAttrStr").contains("辣度:微辣"));
        assertTrue(next.getStringExtra("productAttrStr").contains("饮料:橙汁"));

        a.findViewById(R.id.layotut_img_text).performClick();
        next = nextStarted(a);
        assertEquals(ProductDescribeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("productId"));
    }

    @Test
    public void rebateDetailsChecks() {
        // not logged in: buy opens the login screen
        RebatesDetailsActivity a = details("102");
        // Rebate 102 hides the cash-on-delivery option.
        assertEquals(View.GONE, a.findViewById(R.id.daofu_style).getVisibility());
        a.findViewById(R.id.rebates_details_buy_btn).performClick();
        // While logged out, buy starts LoginActivity instead of the order screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // attributes to choose, none chosen
        logIn();
        a = details("104");
        a.findViewById(R.id.rebates_details_buy_btn).performClick();
        assertEquals("亲！请选择商品属性", ShadowToast.getTextOfLatestToast());
        // The missing attribute stops the purchase, so no activity is started and nextStarted
        // returns null.
        assertNull(nextStarted(a));

        // Rebate 105's stored stock shows as 库存不足, and the same text appears once the
        // productInventory field is removed.
        assertEquals("库存不足", text(details("105"), R.id.product_inventory));
        stub.server.store.find("rebates", "id", "105").remove("productInventory"); // no stock given
        assertEquals("库存不足", text(details("105"), R.id.product_inventory));
        details("999");
        waitFor(() -> "加载数据失败，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));

        // another district than the member's zone: no sharing
        RuntimeEnvironment.getApplication().getSharedPreferences("location_city", Context.MODE_PRIVATE).edit()
                .putString("district", "西城区").putString("zoneName", "东城区").commit();
        // The district stored in location_city differs from its zoneName, so the share button is
        // disabled and labelled 不可转发.
        Button share = (Button) details("101").findViewById(R.id.btn_share);
        assertFalse(share.isEnabled());
        assertEquals("不可转发", share.getText().toString());
    }

    @Test
    public void rebateSearchFindsByName() {
        RebateSearchActivity a = start(RebateSearchActivity.class, intent(RebateSearchActivity.class));
        ((TextView) a.findViewById(R.id.cet_search_content)).setText("蛋糕");
        a.findViewById(R.id.btn_search).performClick();
        ListView list = (ListView) a.findViewById(R.id.lv_activity);
        waitFor(() -> rows(list) == 1);
        assertEquals("草莓蛋糕", rowText(list, 0, R.id.product_name));
        // Search rows use the same rebate wording as the list, here with 15 points.
        assertEquals("好友购买成功,返利15积分", rowText(list, 0, R.id.spread_surplus));
        list.performItemClick(null, 0, 0);
        assertEquals("103", nextStarted(a).getStringExtra("frebateId"));

        // a second search on the same screen shows only its own rows
        ((TextView) a.findViewById(R.id.cet_search_content)).setText("套餐");
        // The second search replaces the first one's rows instead of adding to them, so the list
        // again holds one row.
        a.findViewById(R.id.btn_search).performClick();
        waitFor(() -> rows(list) == 1 && "牛肉汉堡套餐".equals(rowText(list, 0, R.id.product_name)));
    }

    @Test
    public void rebateSearchChecks() throws Exception {
        RebateSearchActivity a = start(RebateSearchActivity.class, intent(RebateSearchActivity.class));
        a.findViewById(R.id.btn_search).performClick();
        // Searching with an empty box gives its toast during the click.
        assertEquals("请输入活动名称进行搜索", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.cet_search_content)).setText("蛋糕");
        a.findViewById(R.id.btn_search).performClick();
        ListView list = (ListView) a.findViewById(R.id.lv_activity);
        waitFor(() -> rows(list) == 1);
        ((TextView) a.findViewById(R.id.cet_search_content)).setText("火锅");
        a.findViewById(R.id.btn_search).performClick();
        waitFor(() -> "没有找到相关活动".equals(ShadowToast.getTextOfLatestToast()));
        // A search with no matches also clears the rows left by the previous search.
        assertEquals(0, rows(list));
        // the search text goes as one value, "+" and all
        stub.server.store.find("rebates", "id", "103").put("productName", "草莓蛋糕买1+1");
        ((TextView) a.findViewById(R.id.cet_search_content)).setText("1+1");
        // If the plus were sent unencoded in a query string, it would be read as a space, and "1
        // 1" would match no name.
        a.findViewById(R.id.btn_search).performClick();
        waitFor(() -> rows(list) == 1);
    }
}
