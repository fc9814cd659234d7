/*
 * Exercises BuyEquipmentActivity, which trades a logged-in member's experience for boosts.
 * exchange taps a boost button, reads the cost line from the dialog that appears, and confirms it.
 * The tests then wait for the stub server's reply to update the figure on screen, and read the
 * member's record on the server. OrdersTesting.logIn seeds the member id and experience before the
 * activity is built.
 */
package com.normerio.weidianle.orders;

import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.orders.OrdersTesting.logIn;
import static com.normerio.weidianle.orders.OrdersTesting.nextStarted;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.BuyEquipmentActivity;
import com.normerio.weidianle.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuyEquipmentTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Taps a boost's exchange button and confirms its dialog; returns the cost line it showed. */
    private static String exchange(Activity a, int button) {
        // The cost is read from the dialog's decor view before confirming.
        a.findViewById(button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        String cost = text(d.getWindow().getDecorView(), R.id.tv_consume_exp);
        d.findViewById(R.id.btnConfirm).performClick();
        return cost;
    }

    @Test
    public void exchangingExperienceForEachBoost() throws Exception {
        logIn("1", "300");
        Activity a = Robolectric.buildActivity(BuyEquipmentActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        assertEquals("300", text(v, R.id.tv_prop_exp));
        // 300 minus the 100 boost leaves 200. The 200 boost then leaves 0.
        assertEquals("消耗：100经验", exchange(a, R.id.btn_prop_none));
        StubServerRule.waitFor(() -> "200".equals(text(v, R.id.tv_prop_exp)));
        assertEquals("兑换装备成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("消耗：200经验", exchange(a, R.id.btn_prop_two));
        StubServerRule.waitFor(() -> "0".equals(text(v, R.id.tv_prop_exp)));
        // After both exchanges the server holds 0 experience, shareTimeOneDay 1 and maxScoreOneDay
        // 500.
        JSONObject member = stub.server.store.find("members", "memberId", "1");
        assertEquals("0", member.getString("memberExperience"));
        assertEquals("1", member.getString("shareTimeOneDay"));
        assertEquals("500", member.getString("maxScoreOneDay"));
    }

    @Test
    public void tooLittleExperienceAndNotLoggedInGiveTheirMessages() throws Exception {
        // Logged out, the figure shows the not-logged-in text and exchanging gives a toast instead
        // of a dialog.
        Activity out = Robolectric.buildActivity(BuyEquipmentActivity.class).setup().get();
        assertEquals("未登陆", text(out.getWindow().getDecorView(), R.id.tv_prop_exp));
        out.findViewById(R.id.btn_prop_none).performClick();
        assertEquals("登陆后才可兑换装备！", ShadowToast.getTextOfLatestToast());
        out.findViewById(R.id.iv_head_picture).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // 150 is below the 200 boost, so the screen refuses it locally with a toast. The 100 boost
        // passes that local check.
        logIn("1", "150");
        Activity a = Robolectric.buildActivity(BuyEquipmentActivity.class).setup().get();
        a.findViewById(R.id.btn_prop_two).performClick();
        assertEquals("经验不足！", ShadowToast.getTextOfLatestToast());
        // the server holds less than the screen believes: it refuses
        stub.server.store.find("members", "memberId", "1").put("memberExperience", "50");
        // The screen still believes 150, so it sends the request. The server refuses, and its 50
        // stays untouched.
        exchange(a, R.id.btn_prop_none);
        StubServerRule.waitFor(() -> "兑换装备失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("50", stub.server.store.find("members", "memberId", "1").getString("memberExperience"));
    }
}
