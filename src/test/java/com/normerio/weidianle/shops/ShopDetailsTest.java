/*
 * Robolectric tests of the shop details screen. details opens it for a shop id through
 * ShopsTesting.open and waits until the shop name has arrived from the stub server. tap clicks a
 * view and returns the intent it started, or null if there was none; RouteTest reuses both
 * helpers. The tests check the shown shop, the dial, introduction, products, pictures and route
 * intents with their extras, and the messages for a shop without a phone, an unknown shop and a
 * start with no extras.
 */
package com.normerio.weidianle.shops;

import static com.normerio.weidianle.ScreenTesting.place;
import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.shops.ShopsTesting.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.MerchantsDetailsActivity;
import com.normerio.weidianle.activity.RoutePlanningActivity;
import com.normerio.weidianle.activity.ShopIntroduceActivity;
import com.normerio.weidianle.activity.ShopProductActivity;
import com.normerio.weidianle.activity.ViewPagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The details screen as the shops tab opens it, once its details arrived. */
    static MerchantsDetailsActivity details(String shopId) {
        MerchantsDetailsActivity screen = open(MerchantsDetailsActivity.class, shopId, null);
        // An empty name means the details have not arrived yet.
        StubServerRule.waitFor(() -> text(screen, R.id.tv_shop_name).length() > 0);
        return screen;
    }

    static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Reads the activity's own queue, so each tap takes the intent it caused, or null when it
        // started none.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsTheShopCallsItAndOpensItsPages() {
        // place sets the zone and the user's position; 116.416 comes back below as the route's
        // userLongitude.
        place("东城区", "39.928", "116.416");
        MerchantsDetailsActivity screen = details("1");
        assertEquals("东城优品小店", text(screen, R.id.tv_shop_name));
        assertEquals("北京市东城区东直门内大街1号", text(screen, R.id.tv_shop_address));
        assertEquals(3, ((LinearLayout) screen.findViewById(R.id.iv_gallery)).getChildCount());

        Intent dial = tap(screen, R.id.iv_call);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is handed to the dialer through ACTION_DIAL, so no call is placed directly.
        assertEquals("tel:010-65550001", dial.getDataString());
        Intent introduce = tap(screen, R.id.introduce_lly);
        assertEquals(ShopIntroduceActivity.class.getName(), introduce.getComponent().getClassName());
        assertEquals("1", introduce.getStringExtra("shopId"));
        Intent products = tap(screen, R.id.btn_shop);
        assertEquals(ShopProductActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("东城优品小店", products.getStringExtra("shopName"));
        Intent pictures = tap(screen, R.id.iv_gallery);
        assertEquals(ViewPagerActivity.class.getName(), pictures.getComponent().getClassName());
        Intent route = tap(screen, R.id.maps_lly);
        assertEquals(RoutePlanningActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(39.928, route.getDoubleExtra("shopLatitude", 0), 1e-9);
        assertEquals(116.416, route.getDoubleExtra("userLongitude", 0), 1e-9);
        assertEquals("北京市", route.getStringExtra("city"));
    }

    @Test
    public void shopWithoutPhoneOrUnknownShopGiveTheirMessages() {
        MerchantsDetailsActivity screen = details("8");
        // Shop 8 has no phone, so tapping call starts nothing and shows a toast instead.
        assertNull(tap(screen, R.id.iv_call));
        assertEquals("该商家还未添加联系方式！", ShadowToast.getTextOfLatestToast());

        open(MerchantsDetailsActivity.class, "99", null);
        // Shop 99 is not known to the stub server, so the load fails and the screen toasts.
        StubServerRule.waitFor(() -> "加载数据失败，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));

        // Built without a shopId extra, the screen is already finishing after setup.
        assertTrue(Robolectric.buildActivity(MerchantsDetailsActivity.class).setup().get().isFinishing()); // no extras
    }
}
