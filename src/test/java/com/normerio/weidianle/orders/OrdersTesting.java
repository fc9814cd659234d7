/*
 * Static helpers shared by the order and return tests. They seed a login, build the intents the
 * order screens expect, read the stub store, and drive rows and dialogs as a user would. They keep
 * no state of their own. nextStarted and confirmDialog read Robolectric's record of the latest
 * started activity and the latest dialog, so each call acts on whatever the last tap produced.
 */
package com.normerio.weidianle.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.model.FormFields;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** What the order tests share: a stored login, a stored order, list rows, the open dialog. */
final class OrdersTesting {
    private OrdersTesting() {
    }

    /** Logs a member in as the login screen does: a row with isLogin "1". */
    static void logIn(String memberId, String experience) {
        // Fills FormFields like a logged-in member, with isLogin "1", and saves it through
        // MemberDao in the test application context.
        FormFields f = new FormFields();
        f.setMemberId(memberId);
        f.setPhoneNumber("13800138000");
        f.setPortraitUrl("/upload/portrait/1.jpg");
        f.setMemberExperience(experience);
        f.setIsLogin("1");
        new MemberDao(RuntimeEnvironment.getApplication()).saveMember(f);
    }

    static JSONObject order(StubServer server, String orderId) {
        // Reads the stub server's copy on every call, so assertions after a tap see what the
        // screen sent.
        return server.store.find("orders", "orderId", orderId);
    }

    /** The extras the buy sheet and the rebate details hand the order submit screens. */
    static Intent buyIntent(Class<?> screen, String memberId, String productNum) {
        // Every extra is put as a string, matching the getStringExtra reads in the tests. Only
        // memberId, productNum and the target screen vary between calls.
        Bundle b = new Bundle();
        b.putString("memberId", memberId);
        b.putString("productId", "1");
        b.putString("productName", "牛肉汉堡套餐");
        b.putString("productPrice", "25.00");
        b.putString("productPictureUrl", "/upload/product/1.jpg");
        b.putString("paymentMethod", "支付宝,微信支付,货到付款");
        b.putString("productNum", productNum);
        b.putString("productAttrStr", "辣度微辣 饮料可乐 ");
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(b);
    }

    /** A bound row of a list, its listeners set as the list shows it. */
    static View row(ListView list, int position) {
        // getView is called with no convertView, so each call inflates and binds a fresh row.
        // Clicks on it run the adapter's listeners, and a row read again after the data changes
        // shows the new state.
        return list.getAdapter().getView(position, null, list);
    }

    static int visible(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    /** Reads the message of the open tips dialog and taps its confirm button. */
    static String confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The message is read before the confirm tap, because confirming may dismiss the dialog.
        String message = ((TextView) d.findViewById(R.id.tvId)).getText().toString();
        d.findViewById(R.id.btnConfirm).performClick();
        return message;
    }

    static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns and gives null when nothing new was
        // started, which is why the wait loops poll it until it is non-null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
