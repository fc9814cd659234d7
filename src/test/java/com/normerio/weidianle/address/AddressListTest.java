/*
 * Tests the address list screens: the centre copy and the two copies opened from the order submit
 * screens. Each list loads the member's addresses from the stub, marks the default row, and shows
 * an empty view with one message when there are no addresses and another when the reply cannot be
 * used. listLeadsTo checks, for one order-submit copy, which add, edit and back screens it starts
 * and what it hands on to them. The rows are read through the adapter with AddressTesting, so they
 * are checked without scrolling.
 */
package com.normerio.weidianle.address;

import static com.normerio.weidianle.address.AddressTesting.listOf;
import static com.normerio.weidianle.address.AddressTesting.newMember;
import static com.normerio.weidianle.address.AddressTesting.rowText;
import static com.normerio.weidianle.address.AddressTesting.rowView;
import static com.normerio.weidianle.address.AddressTesting.secondAddress;
import static com.normerio.weidianle.address.AddressTesting.withMember;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.MemberAddressAddActivity;
import com.normerio.weidianle.activity.MemberAddressAddForProductActivity;
import com.normerio.weidianle.activity.MemberAddressListActivity;
import com.normerio.weidianle.activity.MemberAddressListForProductActivity;
import com.normerio.weidianle.activity.MemberAddressUpdateActivity;
import com.normerio.weidianle.activity.MemberAddressUpdateForProductActivity;
import com.normerio.weidianle.activity.OrderAddressListActivity;
import com.normerio.weidianle.activity.OrderSubmitActivity;
import com.normerio.weidianle.activity.OrderSubmitForProductActivity;
import com.normerio.weidianle.model.OrderRecord;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressListTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void centreListMarksTheDefaultAndShowsTheEmptyView() throws Exception {
        // Member 1 now has the seeded default address and a second one that is not the default,
        // which gives the list two rows.
        secondAddress(stub.server);
        Activity a = Robolectric.buildActivity(OrderAddressListActivity.class,
                withMember(OrderAddressListActivity.class, "1")).setup().get();
        ListView list = listOf(a, 2);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("张三", rowText(list, 0, R.id.ReceiversInfo_item_receive_name));
        // A row shows province, city, district and street joined with no separator.
        assertEquals("北京市北京市东城区东直门内大街1号", rowText(list, 0, R.id.ReceiversInfo_item_receive_address));
        assertEquals("13800138000", rowText(list, 0, R.id.ReceiversInfo_item_receive_mobile));
        assertEquals(View.VISIBLE, rowView(list, 0, R.id.is_default).getVisibility());
        // Only the default row shows the marker; the seeded default comes first.
        assertEquals(View.GONE, rowView(list, 1, R.id.is_default).getVisibility());

        Activity empty = Robolectric.buildActivity(OrderAddressListActivity.class,
                withMember(OrderAddressListActivity.class, newMember(stub.server))).setup().get();
        TextView emptyText = (TextView) empty.findViewById(R.id.tv_empty);
        StubServerRule.waitFor(() -> "暂无收货地址！".equals(emptyText.getText().toString()));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ly_empty_view).getVisibility());

        // a reply the list cannot use offers a reload
        Activity failed = Robolectric.buildActivity(OrderAddressListActivity.class,
                withMember(OrderAddressListActivity.class, "")).setup().get();
        TextView failedText = (TextView) failed.findViewById(R.id.tv_empty);
        StubServerRule.waitFor(() -> "请触及屏幕重新加载！".equals(failedText.getText().toString()));
    }

    /** The two lists opened from the order submit screens: rows, and where add, a row and back lead. */
    private void listLeadsTo(Class<? extends Activity> screen, Class<?> add, Class<?> edit, Class<?> back) {
        Activity a = Robolectric.buildActivity(screen, withMember(screen, "1")).setup().get();
        // Only the seeded address is in the store, so the wait is for one row.
        ListView list = listOf(a, 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, rowView(list, 0, R.id.is_default).getVisibility());
        assertEquals("北京市北京市东城区东直门内大街1号", rowText(list, 0, R.id.ReceiversInfo_item_receive_address));

        a.findViewById(R.id.ReceiversInfo_add).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(add.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("memberId"));

        // The clicked view comes fresh from the adapter; the position and id are both 0, which is
        // the seeded default row.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(edit.getName(), next.getComponent().getClassName());
        // The edit screen gets the whole row as a serialized OrderRecord, so it can fill its
        // fields without loading them again.
        OrderRecord model = (OrderRecord) next.getSerializableExtra("addressModel");
        assertEquals("1", model.getAddressId());
        assertEquals("1", model.getIsDefault());
        assertEquals("东城区", model.getDistrictName());
        assertEquals("110101", model.getCountryId());

        a.findViewById(R.id.back_btn).performClick();
        // Back starts the order submit screen again instead of only finishing.
        assertEquals(back.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderSubmitListLeadsToItsOwnScreens() {
        listLeadsTo(MemberAddressListActivity.class, MemberAddressAddActivity.class,
                MemberAddressUpdateActivity.class, OrderSubmitActivity.class);
    }

    @Test
    public void productOrderListLeadsToItsOwnScreens() {
        listLeadsTo(MemberAddressListForProductActivity.class, MemberAddressAddForProductActivity.class,
                MemberAddressUpdateForProductActivity.class, OrderSubmitForProductActivity.class);
    }
}
