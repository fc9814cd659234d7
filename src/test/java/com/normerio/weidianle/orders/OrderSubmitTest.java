/*
 * Submits orders from the product flow and the rebate flow, then reads back what the stub server
 * stored. The submit helper is the shared path. It waits for the default address to arrive and
 * checks it, picks a pay way, taps submit, accepts the confirm dialog, and waits for the screen to
 * finish; then it returns the newest stored order. Payment answers stay at their unpaid default,
 * so Alipay and WeChat orders are stored but stay at status 2.
 */
package com.normerio.weidianle.orders;

import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.orders.OrdersTesting.buyIntent;
import static com.normerio.weidianle.orders.OrdersTesting.confirmDialog;
import static com.normerio.weidianle.orders.OrdersTesting.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.alipay.sdk.app.PayTask;
import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.OrderSubmitActivity;
import com.normerio.weidianle.activity.OrderSubmitForProductActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderSubmitTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Waits for the default address, picks a pay way, submits through the dialog; the stored order. */
    private JSONObject submit(Activity a, int payWay) throws Exception {
        // The receiver name only becomes visible once the default address has arrived, so polling
        // it orders the submit after that load.
        StubServerRule.waitFor(() -> a.findViewById(R.id.tv_receive_name).getVisibility() == View.VISIBLE);
        assertEquals("张三", text(a.getWindow().getDecorView(), R.id.tv_receive_name));
        assertEquals("北京市北京市东城区东直门内大街1号", text(a.getWindow().getDecorView(), R.id.tv_receive_address));
        ((RadioButton) a.findViewById(payWay)).setChecked(true);
        a.findViewById(R.id.order_submit_btn).performClick();
        // confirmDialog reads the dialog's message and then confirms it; without the confirm tap
        // nothing would be submitted and the wait below would not end.
        assertEquals("确定提交订单吗?", confirmDialog());
        StubServerRule.waitFor(a::isFinishing);
        // The order just stored is taken to be the last element of the orders list.
        JSONArray orders = stub.server.store.list("orders");
        return orders.getJSONObject(orders.length() - 1);
    }

    @Test
    public void productFlowStoresACashOnDeliveryOrder() throws Exception {
        Activity a = Robolectric.buildActivity(OrderSubmitForProductActivity.class,
                buyIntent(OrderSubmitForProductActivity.class, "1", "2")).setup().get();
        // Quantity 2 of the 25.00 product gives 50.00 before any pay way is chosen.
        assertEquals("￥50.00", text(a.getWindow().getDecorView(), R.id.tv_total_price));
        JSONObject o = submit(a, R.id.rb_cod);
        // The success toast can come after the screen has finished, so it is waited on separately.
        StubServerRule.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", o.getString("memberId"));
        assertEquals("2", o.getString("productNum"));
        assertEquals("50.00", o.getString("totalPrice"));
        assertEquals("3", o.getString("sellWay"));
        assertEquals("1", o.getString("orderStatus"));
        assertEquals("张三", o.getString("receiveName"));
    }

    @Test
    public void rebateFlowPaymentsAnswerUnpaidAndTheOrderStaysUnpaid() throws Exception {
        Activity a = Robolectric.buildActivity(OrderSubmitActivity.class,
                buyIntent(OrderSubmitActivity.class, "1", "1")).setup().get();
        JSONObject alipay = submit(a, R.id.rb_alipay);
        StubServerRule.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The stored orderNo must appear in the pay info handed to Alipay. The order still stays
        // at status 2 because the answer was unpaid.
        assertTrue(PayTask.getLastPayInfo().contains(alipay.getString("orderNo")));
        assertEquals("2", alipay.getString("orderStatus"));

        Activity b = Robolectric.buildActivity(OrderSubmitActivity.class,
                buyIntent(OrderSubmitActivity.class, "1", "1")).setup().get();
        JSONObject wechat = submit(b, R.id.rb_weixin);
        assertEquals("2", wechat.getString("sellWay"));
        // The WeChat path saves the new orderId in the location_WXpay preferences. It starts
        // WXPayEntryActivity and leaves a prepay record in wxPrepays.
        assertEquals(wechat.getString("orderId"),
                b.getSharedPreferences("location_WXpay", Context.MODE_PRIVATE).getString("orderId", ""));
        Intent[] answer = new Intent[1];
        StubServerRule.waitFor(() -> (answer[0] = nextStarted()) != null);
        assertEquals("com.normerio.weidianle.wxapi.WXPayEntryActivity", answer[0].getComponent().getClassName());
        assertNotNull(stub.server.store.list("wxPrepays").optJSONObject(0));
        assertEquals("2", wechat.getString("orderStatus"));
    }

    @Test
    public void withoutAnAddressTheEmptyViewShowsAndSubmitIsRefused() throws Exception {
        // Member 5 is added with no address, so the empty-address view shows. The store holds
        // three orders here, and the count staying at 3 shows that the refused submit stored
        // nothing.
        stub.server.store.list("members").put(new JSONObject().put("memberId", "5"));
        Activity a = Robolectric.buildActivity(OrderSubmitForProductActivity.class,
                buyIntent(OrderSubmitForProductActivity.class, "5", "1")).setup().get();
        StubServerRule.waitFor(() -> a.findViewById(R.id.tv_have_no_address).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.order_submit_btn).performClick();
        assertEquals("收货人地址不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(3, stub.server.store.list("orders").length());
    }
}
