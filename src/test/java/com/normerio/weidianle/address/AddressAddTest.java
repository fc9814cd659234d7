/*
 * Tests the three copies of the add-address form, which share one layout, so fillAndSave and the
 * view ids work on all of them. Each form fills its province, city and district spinners one after
 * another from zone lists the server sends; pick waits for a name to arrive before selecting it.
 * On save, the form checks its fields in a fixed order, posts the address, and on success finishes
 * with a toast. The copies opened from the order submit screens also start their own list screen
 * again. The stub's store is read afterwards to see what was saved and whether the address became
 * the default.
 */
package com.normerio.weidianle.address;

import static com.normerio.weidianle.address.AddressTesting.addressesOf;
import static com.normerio.weidianle.address.AddressTesting.newMember;
import static com.normerio.weidianle.address.AddressTesting.onlyAddressOf;
import static com.normerio.weidianle.address.AddressTesting.pick;
import static com.normerio.weidianle.address.AddressTesting.settle;
import static com.normerio.weidianle.address.AddressTesting.withMember;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.MemberAddressAddActivity;
import com.normerio.weidianle.activity.MemberAddressAddForProductActivity;
import com.normerio.weidianle.activity.MemberAddressListActivity;
import com.normerio.weidianle.activity.MemberAddressListForProductActivity;
import com.normerio.weidianle.activity.OrderAddressAddActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressAddTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Sets the text directly, without key events, so watchers on the field still fire but no IME
     * is involved.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Fills the add form (the same layout in all three copies) and saves. */
    static void fillAndSave(Activity a, String name, String mobile, String province, String city, String district,
            String street) {
        type(a, R.id.ReceiversInfo_add_receive_name, name);
        type(a, R.id.ReceiversInfo_add_receive_mobile, mobile);
        // The order matters: the city list only loads after a province is chosen, and the district
        // list after a city, so picking out of order would wait for a name that never arrives.
        pick((Spinner) a.findViewById(R.id.spprovince), province);
        pick((Spinner) a.findViewById(R.id.spcity), city);
        pick((Spinner) a.findViewById(R.id.spcountry), district);
        type(a, R.id.ReceiversInfo_add_receive_full_address, street);
        a.findViewById(R.id.ReceiversInfo_add_submit_btn).performClick();
    }

    @Test
    public void centreCopyChoosesZonesFromTheServerAndSaves() throws Exception {
        // A member with no addresses yet, so that the saved address is the only one and becomes
        // the default.
        OrderAddressAddActivity a = Robolectric.buildActivity(OrderAddressAddActivity.class,
                withMember(OrderAddressAddActivity.class, newMember(stub.server))).setup().get();
        fillAndSave(a, "李四", "13900000000", "广东省", "深圳市", "南山区", "科技园1号");
        StubServerRule.waitFor(a::isFinishing);
        assertEquals("新增地址成功！", ShadowToast.getTextOfLatestToast());
        JSONObject stored = onlyAddressOf(stub.server, "2");
        assertEquals("李四", stored.getString("receiveName"));
        // The country field holds the zone id that the server gave for the picked district, while
        // the readable names are kept in separate fields.
        assertEquals("440305", stored.getString("country"));
        assertEquals("广东省深圳市南山区", stored.getString("provinceName") + stored.getString("cityName")
                + stored.getString("countryName"));
        // The first address of a member is stored as the default.
        assertEquals("1", stored.getString("isDefault"));
    }

    /** The copies opened from the order submit screens go back to their own list. */
    private void savesAndReturnsTo(Class<? extends Activity> screen, Class<?> list) throws Exception {
        // Member 1 already has the seeded default address, so the new one is second in the store
        // and is not the default.
        Activity a = Robolectric.buildActivity(screen, withMember(screen, "1")).setup().get();
        fillAndSave(a, "赵六", "13600000000", "浙江省", "杭州市", "西湖区", "龙井路3号");
        StubServerRule.waitFor(a::isFinishing);
        assertEquals("新增地址成功！", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(list.getName(), next.getComponent().getClassName());
        // The list screen is handed the same memberId, so it loads this member's addresses.
        assertEquals("1", next.getStringExtra("memberId"));
        JSONObject stored = addressesOf(stub.server, "1").getJSONObject(1);
        assertEquals("330106", stored.getString("country"));
        assertEquals("0", stored.getString("isDefault"));
    }

    @Test
    public void orderSubmitCopySavesAndReturnsToItsList() throws Exception {
        savesAndReturnsTo(MemberAddressAddActivity.class, MemberAddressListActivity.class);
    }

    @Test
    public void productOrderCopySavesAndReturnsToItsList() throws Exception {
        savesAndReturnsTo(MemberAddressAddForProductActivity.class, MemberAddressListForProductActivity.class);
    }

    @Test
    public void missingFieldsAndABadPhoneGiveTheirMessages() throws Exception {
        // the first checks, in each copy
        for (Class<? extends Activity> screen : new Class[]{OrderAddressAddActivity.class,
                MemberAddressAddActivity.class, MemberAddressAddForProductActivity.class}) {
            // Every copy gets a fresh screen, so no text typed in one copy carries over to the
            // next.
            Activity a = Robolectric.buildActivity(screen, withMember(screen, "1")).setup().get();
            a.findViewById(R.id.ReceiversInfo_add_submit_btn).performClick();
            assertEquals("请输入收件人姓名", ShadowToast.getTextOfLatestToast());
            type(a, R.id.ReceiversInfo_add_receive_name, "李四");
            a.findViewById(R.id.ReceiversInfo_add_submit_btn).performClick();
            assertEquals("请输入收件人手机号", ShadowToast.getTextOfLatestToast());
            type(a, R.id.ReceiversInfo_add_receive_mobile, "13900000000");
            // Lets the province list arrive first, so the province check fires on a loaded spinner
            // that has nothing chosen.
            settle();
            a.findViewById(R.id.ReceiversInfo_add_submit_btn).performClick();
            assertEquals("请选择省", ShadowToast.getTextOfLatestToast());
        }
        // the zone checks, one level at a time, then the street, then the server's refusal
        Activity a = Robolectric.buildActivity(OrderAddressAddActivity.class,
                withMember(OrderAddressAddActivity.class, newMember(stub.server))).setup().get();
        type(a, R.id.ReceiversInfo_add_receive_name, "李四");
        // Only seven digits: the form's own checks accept this, and the failure comes from the
        // server at the end.
        type(a, R.id.ReceiversInfo_add_receive_mobile, "1390000");
        pick((Spinner) a.findViewById(R.id.spprovince), "上海市");
        a.findViewById(R.id.ReceiversInfo_add_submit_btn).performClick();
        // With only the province picked, the city check fires; each later pick moves the failure
        // one level down.
        assertEquals("请选择市", ShadowToast.getTextOfLatestToast());
        pick((Spinner) a.findViewById(R.id.spcity), "上海市");
        a.findViewById(R.id.ReceiversInfo_add_submit_btn).performClick();
        assertEquals("请选择区/县", ShadowToast.getTextOfLatestToast());
        pick((Spinner) a.findViewById(R.id.spcountry), "徐汇区");
        a.findViewById(R.id.ReceiversInfo_add_submit_btn).performClick();
        assertEquals("请输入收件地址", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ReceiversInfo_add_receive_full_address, "漕溪北路2号");
        a.findViewById(R.id.ReceiversInfo_add_submit_btn).performClick();
        StubServerRule.waitFor(() -> "新增地址失败！".equals(ShadowToast.getTextOfLatestToast()));
        // The refused save leaves the new member with no stored address.
        assertEquals(0, addressesOf(stub.server, "2").length());
        // with the server gone: the network message
        stub.server.stop();
        a.findViewById(R.id.ReceiversInfo_add_submit_btn).performClick();
        StubServerRule.waitFor(() -> "连接出错啦".equals(ShadowToast.getTextOfLatestToast()));
    }
}
