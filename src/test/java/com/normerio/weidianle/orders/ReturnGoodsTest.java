/*
 * Checks the return-goods flow that starts from the order list. It covers the apply form opened
 * from a paid order's button, its field checks, the stored application with the status change, and
 * the shop's return-address screen. applyForm and apply carry each test from a list row to a
 * submitted form and read the latest toast as the outcome. The list from OrderListTest.openList is
 * kept, so a result can be fed back to it afterwards.
 */
package com.normerio.weidianle.orders;

import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.orders.OrdersTesting.nextStarted;
import static com.normerio.weidianle.orders.OrdersTesting.order;
import static com.normerio.weidianle.orders.OrdersTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.ApplyReturnGoodsActivity;
import com.normerio.weidianle.activity.DisplayReturnAddress;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReturnGoodsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Opens the return form of the list's newest order (order 3, paid) as its button does. */
    private static Activity applyForm(ListView list) {
        // Row 0 is order 3. Its button only starts the form, so the started intent is replayed to
        // build ApplyReturnGoodsActivity with the extras it carried.
        row(list, 0).findViewById(R.id.btn_apply_return_goods).performClick();
        return Robolectric.buildActivity(ApplyReturnGoodsActivity.class, nextStarted()).setup().get();
    }

    /** Fills the form and submits; returns the toast. */
    private static String apply(Activity a, String phone, String alipay, int reason, String description) {
        ((TextView) a.findViewById(R.id.edt_apply_phont_number)).setText(phone);
        ((TextView) a.findViewById(R.id.edt_apply_alipay_account)).setText(alipay);
        ((Spinner) a.findViewById(R.id.spinner_return_goods_reason)).setSelection(reason);
        ((TextView) a.findViewById(R.id.edt_return_goods_reason)).setText(description);
        // The toast is read right after the click, so the field-check messages must appear
        // synchronously; a successful submit is waited on by the caller.
        a.findViewById(R.id.btn_submit_apply).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aFullFormStoresTheApplicationAndTheListShowsTheOrderReturning() throws Exception {
        ListView list = OrderListTest.openList();
        Activity a = applyForm(list);
        assertEquals("订单号：20260103100000003", text(a.getWindow().getDecorView(), R.id.tv_order_number));
        // Spinner position 1 is the first real reason, stored as its text; position 0 is the
        // prompt, which is refused below.
        apply(a, "13900000000", "buyer@example.com", 1, "汉堡是凉的");
        StubServerRule.waitFor(a::isFinishing);
        assertEquals("退货申请已提交", ShadowToast.getTextOfLatestToast());
        JSONObject stored = stub.server.store.list("returnApplies").getJSONObject(0);
        assertEquals("3", stored.getString("orderId"));
        assertEquals("商品质量问题", stored.getString("reason"));
        // After the submit, the server record holds order 3 at status 8.
        assertEquals("8", order(stub.server, "3").getString("orderStatus"));

        // Hands the list activity result code 1 with no data, as the finished form would, and the
        // list then reloads. row() inflates fresh views, so polling it sees row 0 switch to the
        // returning status.
        shadowOf((Activity) list.getContext()).receiveResult(new Intent(a, ApplyReturnGoodsActivity.class), 1, null);
        StubServerRule.waitFor(() -> "申请退货中".equals(text(row(list, 0), R.id.order_item_order_status)));
    }

    @Test
    public void eachEmptyOrBadFieldGivesItsMessage() {
        Activity a = applyForm(OrderListTest.openList());
        // Each call breaks exactly one field, so each message can only come from that field's
        // check. A single space counts as an empty Alipay account.
        assertEquals("请输入手机号", apply(a, "", "buyer@example.com", 1, "坏了"));
        assertEquals("请输入正确的手机号", apply(a, "12345", "buyer@example.com", 1, "坏了"));
        assertEquals("请输入支付宝账号", apply(a, "13900000000", " ", 1, "坏了"));
        assertEquals("请选择退款原因", apply(a, "13900000000", "buyer@example.com", 0, "坏了"));
        assertEquals("请填写原因描述", apply(a, "13900000000", "buyer@example.com", 1, ""));
        // None of the refusals finished the form or sent anything to the server.
        assertFalse(a.isFinishing());
        assertEquals(0, stub.server.store.list("returnApplies").length());
    }

    @Test
    public void theShopsReturnAddressShowsAndCalls() throws Exception {
        // Order 2 is set to status 9 in the store before the list loads. Its row then offers the
        // details button that opens DisplayReturnAddress.
        order(stub.server, "2").put("orderStatus", "9");
        row(OrderListTest.openList(), 1).findViewById(R.id.btn_see_details).performClick();
        Activity a = Robolectric.buildActivity(DisplayReturnAddress.class, nextStarted()).setup().get();
        // The address arrives asynchronously, so the test waits for the shop phone before reading
        // the other fields.
        StubServerRule.waitFor(() -> "010-65550001".equals(text(a.getWindow().getDecorView(), R.id.tv_shop_phone_number)));
        assertEquals("东城优品小店", text(a.getWindow().getDecorView(), R.id.tv_shop_receiver));
        assertEquals("北京市东城区东直门内大街1号", text(a.getWindow().getDecorView(), R.id.tv_return_goods_address));
        // Tapping the call row only starts ACTION_DIAL with a tel URI built from the shop phone.
        a.findViewById(R.id.rlyt_call).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65550001", dial.getDataString());

        // Order 99 is not in the store, so the screen shows its failure toast.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), DisplayReturnAddress.class).putExtra("orderId", "99");
        Robolectric.buildActivity(DisplayReturnAddress.class, unknown).setup();
        StubServerRule.waitFor(() -> "信息获取失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
