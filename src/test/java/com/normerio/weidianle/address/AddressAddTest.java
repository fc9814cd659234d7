package com.normerio.weidianle.address;

import static com.normerio.weidianle.address.AddressTesting.newMember;
import static com.normerio.weidianle.address.AddressTesting.onlyAddressOf;
import static com.normerio.weidianle.address.AddressTesting.pick;
import static com.normerio.weidianle.address.AddressTesting.withMember;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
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

    /** Fills the add form (the same layout in all three copies) and saves. */
    static void fillAndSave(Activity a, String name, String mobile, String province, String city, String district,
            String street) {
        ((TextView) a.findViewById(R.id.ReceiversInfo_add_receive_name)).setText(name);
        ((TextView) a.findViewById(R.id.ReceiversInfo_add_receive_mobile)).setText(mobile);
        pick((Spinner) a.findViewById(R.id.spprovince), province);
        pick((Spinner) a.findViewById(R.id.spcity), city);
        pick((Spinner) a.findViewById(R.id.spcountry), district);
        ((TextView) a.findViewById(R.id.ReceiversInfo_add_receive_full_address)).setText(street);
        a.findViewById(R.id.ReceiversInfo_add_submit_btn).performClick();
    }

    @Test
    public void centreCopyChoosesZonesFromTheServerAndSaves() throws Exception {
        OrderAddressAddActivity a = Robolectric.buildActivity(OrderAddressAddActivity.class,
                withMember(OrderAddressAddActivity.class, newMember(stub.server))).setup().get();
        fillAndSave(a, "李四", "13900000000", "广东省", "深圳市", "南山区", "科技园1号");
        StubServerRule.waitFor(a::isFinishing);
        assertEquals("新增地址成功！", ShadowToast.getTextOfLatestToast());
        JSONObject stored = onlyAddressOf(stub.server, "2");
        assertEquals("李四", stored.getString("receiveName"));
        assertEquals("440305", stored.getString("country"));
        assertEquals("广东省深圳市南山区", stored.getString("provinceName") + stored.getString("cityName")
                + stored.getString("countryName"));
        assertEquals("1", stored.getString("isDefault"));
    }
}
