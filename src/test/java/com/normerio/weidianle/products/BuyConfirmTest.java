/*
 * Exercises the buy sheet of ProductDetailsActivity. It checks what product facts the sheet shows,
 * how quantity and attribute choices are bounded and carried into the order intent, and what buy
 * does with no member logged in. Each test sets a place, logs in where needed, opens the details
 * through ProductDetailsTest.details and taps buy. The sheet is the latest dialog, and views in
 * its decor view are found by their visible text.
 */
package com.normerio.weidianle.products;

import static com.normerio.weidianle.ScreenTesting.logIn;
import static com.normerio.weidianle.ScreenTesting.place;
import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.ScreenTesting.withText;
import static com.normerio.weidianle.products.ProductDetailsTest.details;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.ProductDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuyConfirmTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Taps "buy" on the details of a product and gives the sheet that opens. */
    private static View sheet(ProductDetailsActivity screen) {
        // A logged-in member gets the sheet as a dialog; notLoggedInOpensLogin shows that without
        // a login the tap starts LoginActivity instead.
        screen.findViewById(R.id.btn_buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void chosenAttributesAndQuantityGoToTheOrderScreen() {
        place("东城区", "39.9", "116.4");
        logIn();
        ProductDetailsActivity screen = details("1");
        View sheet = sheet(screen);
        assertEquals("牛肉汉堡套餐", text(sheet, R.id.tv_product_name));
        assertEquals("￥25.00", text(sheet, R.id.tv_product_price));
        assertEquals("库存50件", text(sheet, R.id.tv_product_inventory));

        // One plus tap raises quantity from 1 to 2. Within an attribute group only one choice
        // stays checked.
        withText(sheet, "+").performClick();
        withText(sheet, "微辣").performClick();
        withText(sheet, "特辣").performClick(); // a second choice replaces the first
        withText(sheet, "橙汁").performClick();
        assertFalse(((android.widget.Checkable) withText(sheet, "微辣")).isChecked());
        sheet.findViewById(R.id.btn_buy_confirm).performClick();

        // Everything goes to OrderSubmitForProductActivity as string extras. The payment list
        // passes through unchanged, and productAttrStr holds name:value plus a trailing space per
        // group; the test checks each part with contains, so group order does not matter.
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.normerio.weidianle.activity.OrderSubmitForProductActivity", order.getComponent().getClassName());
        assertEquals("1", order.getStringExtra("memberId"));
        assertEquals("1", order.getStringExtra("productId"));
        assertEquals("牛肉汉堡套餐", order.getStringExtra("productName"));
        assertEquals("25.00", order.getStringExtra("productPrice"));
        assertEquals("/upload/product/1.jpg", order.getStringExtra("productPictureUrl"));
        assertEquals("支付宝,微信支付,货到付款", order.getStringExtra("paymentMethod"));
        assertEquals("2", order.getStringExtra("productNum"));
        String attrs = order.getStringExtra("productAttrStr");
        assertTrue(attrs, attrs.contains("辣度:特辣 ") && attrs.contains("饮料:橙汁 ") && !attrs.contains("微辣"));
        // Confirming also dismisses the sheet.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void notLoggedInOpensLogin() {
        place("东城区", "39.9", "116.4");
        ProductDetailsActivity screen = details("2");
        View buy = screen.findViewById(R.id.btn_buy);
        buy.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.normerio.weidianle.activity.LoginActivity", next.getComponent().getClassName());
        // The button becomes unclickable right after the tap and later clickable again, so the
        // test waits for both states before the second tap, which again starts LoginActivity.
        StubServerRule.waitFor(() -> !buy.isClickable());
        StubServerRule.waitFor(buy::isClickable); // its one-second countdown ran out and stopped its timer
        buy.performClick(); // a second tap schedules the countdown again
        assertEquals("com.normerio.weidianle.activity.LoginActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quantityBoundsStockAndMissingAttributesGiveTheirMessages() {
        place("东城区", "39.9", "116.4");
        logIn();
        ProductDetailsActivity screen = details("3"); // stock 3, one attribute
        View sheet = sheet(screen);
        // The quantity field is the middle child of add_and_sub, between the minus and plus
        // buttons.
        EditText quantity = (EditText) ((android.view.ViewGroup) sheet.findViewById(R.id.add_and_sub)).getChildAt(1);
        // At 1, minus is refused with a toast and the field stays at 1. With stock 3, three plus
        // taps go 1 to 2 to 3, and the third is refused, leaving 3.
        withText(sheet, "-").performClick();
        assertEquals("亲，数量至少为1", ShadowToast.getTextOfLatestToast());
        assertEquals("1", quantity.getText().toString());
        for (int i = 0; i < 3; i++) {
            withText(sheet, "+").performClick();
        }
        assertEquals("当前库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("3", quantity.getText().toString());

        // Confirming before the one attribute is chosen is refused, and nothing is started.
        sheet.findViewById(R.id.btn_buy_confirm).performClick();
        assertEquals("亲！请选择商品属性", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen = details("4"); // sold out
        // A sold-out product shows the out-of-stock wording in place of a count.
        assertEquals("库存不足", text(sheet(screen), R.id.tv_product_inventory));
    }
}
