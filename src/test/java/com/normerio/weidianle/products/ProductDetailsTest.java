/*
 * Tests two product screens. ProductDetailsActivity is loaded from the stub server by productId,
 * and the tests check the links it starts, the payment badges it shows and its failure toasts. The
 * older ProductDetails screen is fed entirely through extras, and the tests check its balance
 * dialog. details is also used by BuyConfirmTest. It returns once the product name is filled, the
 * sign the details arrived. tap returns the next intent the activity started, so null means the
 * tap started nothing.
 */
package com.normerio.weidianle.products;

import static com.normerio.weidianle.ScreenTesting.logIn;
import static com.normerio.weidianle.ScreenTesting.place;
import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.ScreenTesting.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.ProductDescribeActivity;
import com.normerio.weidianle.activity.ProductDetails;
import com.normerio.weidianle.activity.ProductDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** ProductDetailsActivity as the lists open it (productId), once its details arrived. */
    static ProductDetailsActivity details(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("productId", productId);
        // The name view is looked up once outside the lambda, and polling its text replaces a
        // fixed delay while the details load.
        ProductDetailsActivity screen = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        TextView name = (TextView) screen.findViewById(R.id.tv_product_name);
        StubServerRule.waitFor(() -> name.getText().length() > 0);
        return screen;
    }

    private static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsProductShopPaymentsAndOpensTheRest() {
        place("东城区", "39.9", "116.4");
        ProductDetailsActivity screen = details("1");
        assertEquals("牛肉汉堡套餐", text(screen, R.id.tv_product_name));
        assertEquals("25.00", text(screen, R.id.tv_price));
        assertEquals("已售120", text(screen, R.id.tv_sales));
        assertEquals("东城优品小店", text(screen, R.id.tv_shop_name));
        assertEquals("北京市东城区东直门内大街1号", text(screen, R.id.tv_shop_addr));
        // With this place set, shop 1's distance reads 3.5km.
        assertEquals("3.5km", text(screen, R.id.tv_shop_distance));
        // Product 1 accepts all three pay ways, so every badge is visible; product 3 below shows
        // only the Alipay one.
        for (int id : new int[]{R.id.pay_style, R.id.weixin_style, R.id.daofu_style}) {
            assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
        }

        // Each tap is read back as the intent it started. The phone icon dials the shop number,
        // the description row opens ProductDescribeActivity, and the two shop rows carry shopId,
        // with shopName added for the shop's product list.
        Intent dial = tap(screen, R.id.iv_call);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65550001", dial.getDataString());
        Intent describe = tap(screen, R.id.text_img_llay);
        assertEquals(ProductDescribeActivity.class.getName(), describe.getComponent().getClassName());
        Intent others = tap(screen, R.id.other_llay);
        assertEquals("com.normerio.weidianle.activity.ShopProductActivity", others.getComponent().getClassName());
        assertEquals("1", others.getStringExtra("shopId"));
        assertEquals("东城优品小店", others.getStringExtra("shopName"));
        Intent shop = tap(screen, R.id.shop_llay);
        assertEquals("com.normerio.weidianle.activity.MerchantsDetailsActivity", shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("shopId"));

        // The description page puts its fetched HTML into the WebView through loadDataWithBaseURL,
        // so the test polls the shadow's last load and checks that the bold markup arrived intact.
        ProductDescribeActivity page = Robolectric.buildActivity(ProductDescribeActivity.class, describe).setup().get();
        WebView web = (WebView) page.findViewById(R.id.product_describe);
        StubServerRule.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("现做<b>牛肉汉堡</b>"));
    }

    @Test
    public void detailsChecksGiveTheirMessages() {
        place("徐汇区", "31.2", "121.4");
        ProductDetailsActivity screen = details("3"); // Alipay only
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pay_style).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.weixin_style).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.daofu_style).getVisibility());

        // Product 9's shop has no phone, so the call tap shows a toast and starts nothing.
        screen = details("9"); // its shop has no phone
        screen.findViewById(R.id.iv_call).performClick();
        assertEquals("该商家还未添加联系方式！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("productId", "404");
        // Product 404 does not exist. A call tap before the load fails starts nothing, and the
        // failure toast follows.
        ProductDetailsActivity early = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        early.findViewById(R.id.iv_call).performClick(); // before the details came: nothing yet
        assertNull(shadowOf(early).getNextStartedActivity());
        StubServerRule.waitFor(() -> "加载数据失败，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));

        // Resetting the toasts makes the next wait see a new failure, not the one already shown.
        // The replaced selectProductDetatls handler answers with only productName set, which also
        // ends in the load-failure toast.
        ShadowToast.reset();
        stub.server.register("selectProductDetatls", r -> "{\"productName\":\"无坐标\"}");
        Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup();
        StubServerRule.waitFor(() -> "加载数据失败，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void olderDetailsShowExtrasAndTooSmallBalanceGivesItsDialog() {
        // Without a login, buy on the older screen does nothing, even with a balance below the
        // price: no dialog is shown.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), ProductDetails.class)
                .putExtra("productPrice", "68.00").putExtra("balance", "10");
        Robolectric.buildActivity(ProductDetails.class, unknown).setup().get().findViewById(R.id.btn_buy).performClick();
        assertNull(ShadowDialog.getLatestDialog()); // not logged in: nothing
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetails.class)
                .putExtra("productName", "草莓蛋糕").putExtra("productPrice", "68.00")
                .putExtra("productInventory", "3").putExtra("introduction", "新鲜草莓")
                .putExtra("productValidity", "2026-12-31").putExtra("description", "奶油蛋糕")
                .putExtra("productPictureUrl", "upload/product/3.jpg").putExtra("balance", "100");
        ProductDetails screen = Robolectric.buildActivity(ProductDetails.class, intent).setup().get();
        assertEquals("草莓蛋糕", text(screen, R.id.tv_product_name));
        // The extras are shown as given, with unit suffixes added to price and inventory.
        assertEquals("68.00 元", text(screen, R.id.tv_product_price));
        assertEquals("3 件", text(screen, R.id.tv_product_inventory));
        assertEquals("2026-12-31", text(screen, R.id.tv_product_validity));
        screen.findViewById(R.id.btn_buy).performClick();
        StubServerRule.waitFor(() -> true);
        // Balance 100 covers the 68.00 price, so no dialog opens.
        assertNull(ShadowDialog.getLatestDialog()); // enough balance: nothing

        // The same intent with balance 10, below 68.00, builds a fresh screen whose buy opens the
        // insufficient-balance dialog; its acknowledge button dismisses it.
        intent.putExtra("balance", "10");
        screen = Robolectric.buildActivity(ProductDetails.class, intent).setup().get();
        screen.findViewById(R.id.btn_buy).performClick();
        StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(withText(dialog.getWindow().getDecorView(), "余额不足，无法购买该商品"));
        withText(dialog.getWindow().getDecorView(), "知道了").performClick();
        assertTrue(!dialog.isShowing());
    }
}
