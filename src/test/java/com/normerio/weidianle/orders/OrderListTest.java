/*
 * Tests OrderListActivity against orders in the stub server. openList logs member 1 in and waits
 * for its three orders. row reads a bound row, filter picks a status from the popup list, and
 * confirmDialog returns the message of the dialog a row button raised. Deleting and confirming
 * receipt change both the server store and the list, and the tests check both sides.
 */
package com.normerio.weidianle.orders;

import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.orders.OrdersTesting.confirmDialog;
import static com.normerio.weidianle.orders.OrdersTesting.logIn;
import static com.normerio.weidianle.orders.OrdersTesting.order;
import static com.normerio.weidianle.orders.OrdersTesting.row;
import static com.normerio.weidianle.orders.OrdersTesting.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.OrderListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Waits for exactly three rows, the orders the stub data holds for member 1.
     */
    static ListView openList() {
        logIn("1", "300");
        Activity a = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.lv_order);
        StubServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return list;
    }

    private static void filter(ListView list, int index) {
        // The list's context is its activity. The status list lives in the latest popup window and
        // is clicked at index with no row view.
        Activity a = (Activity) list.getContext();
        a.findViewById(R.id.tv_order_status).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView statuses = (ListView) popup.findViewById(R.id.lv_order_status);
        statuses.performItemClick(null, index, index);
    }

    @Test
    public void listShowsEachStatusWithItsButtonsAndFilters() throws Exception {
        // Order 3 gets its own picture path, so a row rebound to it must show a different image.
        order(stub.server, "3").put("productDefaultPicture", "/upload/product/2.jpg");
        ListView list = openList();
        // newest first: order 3 已付款, order 2 已发货, order 1 待付款
        View paid = row(list, 0);
        assertEquals("订单号: 20260103100000003", text(paid, R.id.order_item_order_no));
        assertEquals("已付款", text(paid, R.id.order_item_order_status));
        assertEquals(View.VISIBLE, visible(paid, R.id.btn_apply_return_goods));
        assertEquals(View.VISIBLE, visible(paid, R.id.btn_delete_order));
        assertEquals(View.GONE, visible(paid, R.id.btn_go_pay));
        View shipped = row(list, 1);
        assertEquals("已发货", text(shipped, R.id.order_item_order_status));
        assertEquals(View.VISIBLE, visible(shipped, R.id.btn_confirm_receipt));
        assertEquals(View.GONE, visible(shipped, R.id.btn_delete_order));
        View unpaid = row(list, 2);
        assertEquals("待付款", text(unpaid, R.id.order_item_order_status));
        assertEquals(View.VISIBLE, visible(unpaid, R.id.btn_go_pay));
        assertEquals(View.GONE, visible(unpaid, R.id.btn_apply_return_goods));
        // a row rebound to another order drops the earlier order's picture at once
        ImageView picture = (ImageView) unpaid.findViewById(R.id.order_item_order_product_default_picture);
        StubServerRule.waitFor(() -> picture.getDrawable() != null);
        // Passing the unpaid row as convertView rebinds it to position 0. Its old drawable must be
        // gone at once, before order 3's picture loads.
        list.getAdapter().getView(0, unpaid, list);
        assertNull(picture.getDrawable());

        // Status index 1 keeps only order 1, and the status label shows the chosen status.
        filter(list, 1);
        StubServerRule.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("待付款", text((View) list.getParent(), R.id.tv_order_status));
        assertEquals("订单号: 20260101100000001", text(row(list, 0), R.id.order_item_order_no));

        // Status index 6 matches none of the three orders, so the empty view and its message show.
        filter(list, 6);
        StubServerRule.waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals("暂无订单！", text((View) list.getParent(), R.id.tv_empty));
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.ly_empty_view).getVisibility());
    }

    @Test
    public void deleteAndConfirmReceiptEachOpenTheirOwnDialog() throws Exception {
        ListView list = openList();
        // Row 2 is order 1. After the delete the server no longer has it, and the list drops to
        // two rows.
        row(list, 2).findViewById(R.id.btn_delete_order).performClick();
        assertEquals("确定要删除此订单吗?", confirmDialog());
        StubServerRule.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(order(stub.server, "1"));
        assertEquals(2, list.getAdapter().getCount());

        row(list, 1).findViewById(R.id.btn_confirm_receipt).performClick();
        assertEquals("是否确定该订单已收货?", confirmDialog());
        StubServerRule.waitFor(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming receipt sets orderStatus 11 on the server. The row's status text follows once
        // the list reloads.
        assertEquals("11", order(stub.server, "2").getString("orderStatus"));
        StubServerRule.waitFor(() -> "订单完成".equals(text(row(list, 1), R.id.order_item_order_status)));

        // an order already gone on the server
        stub.server.store.list("orders").remove(0);
        assertNull(order(stub.server, "2"));
        // Row 1 still shows order 2, so the delete names an order the server no longer holds and
        // the failure toast appears.
        row(list, 1).findViewById(R.id.btn_delete_order).performClick();
        confirmDialog();
        StubServerRule.waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
