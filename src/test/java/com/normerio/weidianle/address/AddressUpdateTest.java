/*
 * Tests the edit screen that each of the three list copies opens from a tapped row. It saves
 * changes with the row made the default, runs the form's field checks against a server refusal,
 * and deletes an address after a confirm dialog. editSecond seeds a second address, builds the
 * list and opens the edit screen for that row, keeping the list's controller in a field so later
 * steps can resume it or tap it again. The centre copy only finishes after a save or delete, so
 * its list has to be resumed to reload, while the order-submit copies start their list screen
 * again. The stub's store is checked for the saved zone, street and default flags.
 */
package com.normerio.weidianle.address;

import static com.normerio.weidianle.address.AddressTesting.listOf;
import static com.normerio.weidianle.address.AddressTesting.pick;
import static com.normerio.weidianle.address.AddressTesting.rowText;
import static com.normerio.weidianle.address.AddressTesting.rowView;
import static com.normerio.weidianle.address.AddressTesting.secondAddress;
import static com.normerio.weidianle.address.AddressTesting.selectedZone;
import static com.normerio.weidianle.address.AddressTesting.start;
import static com.normerio.weidianle.address.AddressTesting.tapRow;
import static com.normerio.weidianle.address.AddressTesting.withMember;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.MemberAddressListActivity;
import com.normerio.weidianle.activity.MemberAddressListForProductActivity;
import com.normerio.weidianle.activity.OrderAddressListActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing (and making default) and deleting an address, in the edit screen each list opens. */
@RunWith(RobolectricTestRunner.class)
public class AddressUpdateTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Kept between the helper and the test body: the centre-copy tests resume this same list or
     * tap another row of it.
     */
    private ActivityController<? extends Activity> list;

    /** Opens the list screen and, through a tap on the second (not default) row, its edit screen. */
    private Activity editSecond(Class<? extends Activity> listScreen) throws Exception {
        secondAddress(stub.server);
        list = Robolectric.buildActivity(listScreen, withMember(listScreen, "1")).setup();
        // Row 1 is the seeded second address, which is not the default.
        Activity a = start(tapRow(list.get(), 1));
        assertEquals("王五", ((TextView) a.findViewById(R.id.cet_update_address_receive_name)).getText().toString());
        assertEquals("13700000000", ((TextView) a.findViewById(R.id.cet_update_address_receive_mobile)).getText().toString());
        Spinner province = (Spinner) a.findViewById(R.id.spinner_update_address_province);
        // The edit screen selects the stored province on its own once the zones arrive; the city
        // and district are only picked afterwards.
        StubServerRule.waitFor(() -> "广东省".equals(selectedZone(province)));
        return a;
    }

    /** Moves the address to 南山区, makes it the default and saves; gives the screen. */
    private Activity editAndMakeDefault(Class<? extends Activity> listScreen) throws Exception {
        Activity a = editSecond(listScreen);
        // The city has to be picked again before the district, because only then does the district
        // list load.
        pick((Spinner) a.findViewById(R.id.spinner_update_address_city), "深圳市");
        pick((Spinner) a.findViewById(R.id.spinner_update_address_country), "南山区");
        ((TextView) a.findViewById(R.id.cet_update_address_receive_full_address)).setText("科技园9号");
        // Tapping the row sets the default; the stored flag below shows the save sent it.
        a.findViewById(R.id.rlyt_default_is_show).performClick();
        a.findViewById(R.id.btn_update_address_submit_btn).performClick();
        StubServerRule.waitFor(a::isFinishing);
        assertEquals("地址修改成功！", ShadowToast.getTextOfLatestToast());
        JSONObject stored = stub.server.store.find("addresses", "id", "7");
        assertEquals("440305", stored.getString("country"));
        assertEquals("科技园9号", stored.getString("fullAddress"));
        assertEquals("1", stored.getString("isDefault"));
        // Making this address the default clears the flag on the address that held it before.
        assertEquals("0", stub.server.store.find("addresses", "id", "1").getString("isDefault"));
        return a;
    }

    /** The list shows the edited address first, marked as the default. */
    private static void showsNewDefault(Activity listScreen) {
        ListView rows = listOf(listScreen, 2);
        assertEquals("王五", rowText(rows, 0, R.id.ReceiversInfo_item_receive_name));
        // The reloaded row joins province, city, district and street, so it shows the new district
        // and street.
        assertEquals("广东省深圳市南山区科技园9号", rowText(rows, 0, R.id.ReceiversInfo_item_receive_address));
        assertEquals(View.VISIBLE, rowView(rows, 0, R.id.is_default).getVisibility());
        assertEquals(View.GONE, rowView(rows, 1, R.id.is_default).getVisibility());
    }

    @Test
    public void centreCopyEditsAndMakesDefault() throws Exception {
        editAndMakeDefault(OrderAddressListActivity.class);
        // back on the list, which reloads when it shows again
        showsNewDefault(list.pause().resume().get());
    }

    @Test
    public void orderSubmitCopyEditsAndMakesDefault() throws Exception {
        Activity a = editAndMakeDefault(MemberAddressListActivity.class);
        // This copy starts its list screen again after saving, so the list is built from that
        // intent.
        showsNewDefault(start(shadowOf(a).getNextStartedActivity()));
    }

    @Test
    public void productOrderCopyEditsAndMakesDefault() throws Exception {
        Activity a = editAndMakeDefault(MemberAddressListForProductActivity.class);
        showsNewDefault(start(shadowOf(a).getNextStartedActivity()));
    }

    @Test
    public void editChecksGiveTheirMessages() throws Exception {
        JSONObject seeded = stub.server.store.find("addresses", "id", "1");
        for (Class<? extends Activity> listScreen : new Class[]{OrderAddressListActivity.class,
                MemberAddressListActivity.class, MemberAddressListForProductActivity.class}) {
            // Resets the store to only the seeded address before each copy, because editSecond
            // adds the second address each time.
            stub.server.store.data.put("addresses", new org.json.JSONArray().put(seeded));
            Activity a = editSecond(listScreen);
            TextView name = (TextView) a.findViewById(R.id.cet_update_address_receive_name);
            TextView mobile = (TextView) a.findViewById(R.id.cet_update_address_receive_mobile);
            View save = a.findViewById(R.id.btn_update_address_submit_btn);
            name.setText("");
            save.performClick();
            assertEquals("请输入收件人姓名", ShadowToast.getTextOfLatestToast());
            name.setText("王五");
            mobile.setText("");
            save.performClick();
            assertEquals("请输入收件人手机号", ShadowToast.getTextOfLatestToast());
            ((TextView) a.findViewById(R.id.cet_update_address_receive_full_address)).setText("");
            // The empty street is reported before the seven-digit mobile, so the mobile's length
            // is not checked locally.
            mobile.setText("1370000");
            save.performClick();
            assertEquals("请输入收件地址", ShadowToast.getTextOfLatestToast());
            ((TextView) a.findViewById(R.id.cet_update_address_receive_full_address)).setText("福华路2号");
            save.performClick();
            StubServerRule.waitFor(() -> "地址修改失败！".equals(ShadowToast.getTextOfLatestToast()));
            // The refused save leaves the stored mobile as it was, and the screen stays open.
            assertEquals("13700000000", stub.server.store.find("addresses", "id", "7").getString("mobile"));
            assertFalse(a.isFinishing());
        }
    }

    /** Deletes the second address after a cancelled and a confirmed question; gives the screen. */
    private Activity deleteSecond(Class<? extends Activity> listScreen) throws Exception {
        Activity a = editSecond(listScreen);
        // The delete button first asks with a dialog, and cancelling only dismisses it.
        a.findViewById(R.id.tv_del_address).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除此收货地址吗？", ((TextView) question.findViewById(R.id.tvId)).getText().toString());
        question.findViewById(R.id.btnCancle).performClick();
        assertFalse(question.isShowing());
        a.findViewById(R.id.tv_del_address).performClick();
        // Confirming in a new dialog is what sends the delete request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        StubServerRule.waitFor(() -> "地址删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(stub.server.store.find("addresses", "id", "7"));
        return a;
    }

    @Test
    public void centreCopyDeletesAfterConfirming() throws Exception {
        Activity a = deleteSecond(OrderAddressListActivity.class);
        // The centre copy finishes after deleting and does not start a list.
        assertEquals(true, a.isFinishing());
        // the default address offers neither delete nor the default switch
        Activity def = start(tapRow(list.get(), 0));
        assertEquals(View.GONE, def.findViewById(R.id.tv_del_address).getVisibility());
        assertEquals(View.GONE, def.findViewById(R.id.rlyt_default_is_show).getVisibility());
    }

    @Test
    public void orderSubmitCopyDeletesAfterConfirming() throws Exception {
        Activity a = deleteSecond(MemberAddressListActivity.class);
        // The order-submit copies start their own list screen again after deleting.
        assertEquals(MemberAddressListActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void productOrderCopyDeletesAfterConfirming() throws Exception {
        Activity a = deleteSecond(MemberAddressListForProductActivity.class);
        assertEquals(MemberAddressListForProductActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
