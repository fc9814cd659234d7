/*
 * Drives the order details screen through its three pay ways against the stub server, then checks
 * the toasts and the order record the server keeps afterwards. Each test builds
 * OrderDetailsActivity from an intent carrying orderId and waits for the loaded order to fill the
 * screen before tapping pay. The Alipay and WeChat answers are switched by static paid flags,
 * which the @After method resets. A WeChat answer is replayed by building WXPayEntryActivity from
 * the intent the details screen started.
 */
package com.normerio.weidianle.orders;

import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.orders.OrdersTesting.nextStarted;
import static com.normerio.weidianle.orders.OrdersTesting.order;
import static com.normerio.weidianle.orders.OrdersTesting.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.alipay.sdk.app.PayTask;
import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.OrderDetailsActivity;
import com.normerio.weidianle.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
    /**
     * Assertions read the order records through stub.server, the server this rule provides for the
     * test.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The paid flags are static, so this reset runs after every test, failed ones included;
     * otherwise a later test could get a paid answer where it expects the default unpaid one.
     */
    @After
    public void unpaid() {
        PayTask.setPaid(false);
        WXAPIFactory.setPaid(false);
    }

    /** Opens the details of an order as the list's "go pay" does, once loaded. */
    private static Activity details(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderId", orderId);
        Activity a = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // The details arrive asynchronously, so a non-empty order number is the sign the load
        // finished and pay taps can follow.
        StubServerRule.waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_order_number).length() > 0);
        return a;
    }

    /** Pays by WeChat from the details screen and runs the result screen WeChat answers with. */
    private static Activity payByWechat(Activity details) {
        ((RadioButton) details.findViewById(R.id.rb_weixin)).setChecked(true);
        details.findViewById(R.id.btn_pay).performClick();
        // The lambda can only capture effectively final locals, so the one-slot array lets it keep
        // the intent it polled. The loop ends at the first non-null started activity, which is
        // taken as WeChat's answer.
        Intent[] answer = new Intent[1];
        StubServerRule.waitFor(() -> (answer[0] = nextStarted()) != null);
        return Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup().get();
    }

    @Test
    public void goPayShowsTheOrderAndAlipayPaysOnlyWhenItAnswersPaid() throws Exception {
        // Row 2 of the list holds order 1. Its go-pay button only starts the details screen, so
        // the started intent is replayed by hand below.
        row(OrderListTest.openList(), 2).findViewById(R.id.btn_go_pay).performClick();
        Intent goPay = nextStarted();
        assertEquals("1", goPay.getStringExtra("orderId"));
        Activity a = Robolectric.buildActivity(OrderDetailsActivity.class, goPay).setup().get();
        StubServerRule.waitFor(() -> "20260101100000001".equals(text(a.getWindow().getDecorView(), R.id.tv_order_number)));
        View v = a.getWindow().getDecorView();
        // An unpaid order opens with Alipay chosen, matching its stored pay way, and with cash on
        // delivery offered.
        assertEquals("待付款", text(v, R.id.tv_order_state));
        assertEquals("支付宝", text(v, R.id.tv_sell_way));
        assertEquals("￥25.00", text(v, R.id.tv_total_price));
        assertTrue(((RadioButton) a.findViewById(R.id.rb_alipay)).isChecked());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rb_cod).getVisibility());
        assertEquals("现在去支付", text(v, R.id.btn_pay));

        // The first tap comes while Alipay still answers unpaid: it shows the failure toast and
        // the server record stays at status 2.
        a.findViewById(R.id.btn_pay).performClick();
        StubServerRule.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", order(stub.server, "1").getString("orderStatus"));

        // Once Alipay answers paid, the screen finishes with result code 1, and the order moves to
        // status 7 with sellWay 1.
        PayTask.setPaid(true);
        a.findViewById(R.id.btn_pay).performClick();
        StubServerRule.waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals("7", order(stub.server, "1").getString("orderStatus"));
        assertEquals("1", order(stub.server, "1").getString("sellWay"));
    }

    @Test
    public void cashOnDeliveryConfirmsAndAnUnknownOrderFailsToLoad() throws Exception {
        Activity a = details("1");
        ((RadioButton) a.findViewById(R.id.rb_cod)).setChecked(true);
        // Choosing cash on delivery turns the button into a confirm. Confirming stores orderStatus
        // 1 and sellWay 3 without any payment call.
        assertEquals("确认", text(a.getWindow().getDecorView(), R.id.btn_pay));
        a.findViewById(R.id.btn_pay).performClick();
        StubServerRule.waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", order(stub.server, "1").getString("orderStatus"));
        assertEquals("3", order(stub.server, "1").getString("sellWay"));

        // Order 99 is not in the stub store, so the load ends in the retry toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderId", "99");
        Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup();
        StubServerRule.waitFor(() -> "加载数据失败，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wechatResultScreenUpdatesTheOrderOnlyWhenPaid() throws Exception {
        Activity unpaid = payByWechat(details("1"));
        // This assertion runs right after setup with no wait, so the unpaid answer shows its toast
        // and finishes the result screen within setup.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(unpaid.isFinishing());
        assertEquals("2", order(stub.server, "1").getString("orderStatus"));

        WXAPIFactory.setPaid(true);
        Activity paid = payByWechat(details("1"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(paid.isFinishing());
        // The result screen finishes at once, but the status reaches the server later, hence the
        // wait for 7. sellWay 2 marks the WeChat pay way.
        StubServerRule.waitFor(() -> "7".equals(order(stub.server, "1").optString("orderStatus")));
        assertEquals("2", order(stub.server, "1").getString("sellWay"));
    }

    @Test
    public void wechatResultScreenNamesCancelAndUnknownAnswers() {
        // The WeChat answer is built by hand, using the extras WXPayEntryActivity reads. The same
        // intent is reused, and each putExtra replaces the previous error code: -2 gives the
        // cancel toast, and -5 falls to the unknown-error toast.
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("_wxapi_command_type", 5);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer.putExtra("_wxapi_baseresp_errcode", -2)).setup();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer.putExtra("_wxapi_baseresp_errcode", -5)).setup();
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
    }
}
