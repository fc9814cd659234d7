/*
 * Checks the center tab of the main screen under Robolectric in both login states. It covers which
 * entries open which screens, what the header shows, and how logging in or out makes the home tab
 * rebuild its fragment. open clicks an entry and returns the next activity started from the
 * application, and target reads that activity's class name, so each check is one click and one
 * comparison. Tests that need a member call logIn before start.
 */
package com.normerio.weidianle.main;

import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.main.MainTesting.logIn;
import static com.normerio.weidianle.main.MainTesting.member;
import static com.normerio.weidianle.main.MainTesting.shown;
import static com.normerio.weidianle.main.MainTesting.start;
import static com.normerio.weidianle.main.MainTesting.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.AccountSafetyActivity;
import com.normerio.weidianle.activity.CashRecordsActivity;
import com.normerio.weidianle.activity.HelpCenterActivity;
import com.normerio.weidianle.activity.LoginActivity;
import com.normerio.weidianle.activity.MainActivity;
import com.normerio.weidianle.activity.OrderAddressListActivity;
import com.normerio.weidianle.activity.OrderListActivity;
import com.normerio.weidianle.activity.ServiceCenterActivity;
import com.normerio.weidianle.activity.SettingActivity;
import com.normerio.weidianle.activity.UserRankingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: the center tab, logged out and logged in, its entries and logout. */
@RunWith(RobolectricTestRunner.class)
public class CenterTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Reads from the application shadow, which sees starts from any context, and consumes that
     * entry so the next call reads the next start.
     */
    private static Intent open(View center, int id) {
        center.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Throws a NullPointerException if nothing was started, since open then returns null.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Without a login the header offers login and the phone row is hidden. Six entries, the
     * portrait among them, go to the login screen, while setting, help and service open directly.
     */
    @Test
    public void loggedOutOffersLoginAndEntriesNeedingItOpenLogin() {
        MainActivity main = start();
        View center = tab(main, R.id.main_tab_more);
        assertEquals("登录/注册", text(center, R.id.user_info_exit_btn));
        assertEquals(View.GONE, center.findViewById(R.id.layout_phone).getVisibility());
        for (int id : new int[]{R.id.llyt_account_address, R.id.llyt_account_safety, R.id.llyt_user_ranking,
                R.id.llyt_my_cash, R.id.llyt_my_order, R.id.user_info_portrait_url}) {
            assertEquals(LoginActivity.class.getName(), target(open(center, id)));
        }
        assertEquals(SettingActivity.class.getName(), target(open(center, R.id.btn_setting)));
        assertEquals(HelpCenterActivity.class.getName(), target(open(center, R.id.llyt_help)));
        assertEquals(ServiceCenterActivity.class.getName(), target(open(center, R.id.llyt_service)));

        // login from here: the login screen answers 1012 and home reloads on its next show
        center.findViewById(R.id.user_info_exit_btn).performClick();
        // Login from the header is read back as started for result from main, so main can react to
        // its answer.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), target(login));
        // The first fragment in the manager is kept, so the check below can tell that home was
        // replaced, not reused.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        logIn();
        // logIn runs before the result is delivered, so the member is already stored when main
        // handles it.
        shadowOf(main).receiveResult(login, 1012, null);
        tab(main, R.id.main_tab_home);
        // shown returns the fragment now displayed; a different instance proves home was rebuilt.
        assertNotSame(home, shown(main));
    }

    /**
     * The phone number, visible phone row and logout label come from the member logIn stored; the
     * address and cash entries carry memberId 1.
     */
    @Test
    public void loggedInShowsThePhoneOpensEachEntryAndLogsOut() {
        logIn();
        MainActivity main = start();
        View center = tab(main, R.id.main_tab_more);
        assertEquals("13800138000", text(center, R.id.user_info_phoneNumber));
        assertEquals(View.VISIBLE, center.findViewById(R.id.layout_phone).getVisibility());
        assertEquals("退出登录", text(center, R.id.user_info_exit_btn));

        Intent address = open(center, R.id.llyt_account_address);
        assertEquals(OrderAddressListActivity.class.getName(), target(address));
        assertEquals("1", address.getStringExtra("memberId"));
        Intent cash = open(center, R.id.llyt_my_cash);
        assertEquals(CashRecordsActivity.class.getName(), target(cash));
        assertEquals("1", cash.getStringExtra("memberId"));
        assertEquals(AccountSafetyActivity.class.getName(), target(open(center, R.id.llyt_account_safety)));
        assertEquals(UserRankingActivity.class.getName(), target(open(center, R.id.llyt_user_ranking)));
        assertEquals(OrderListActivity.class.getName(), target(open(center, R.id.llyt_my_order)));

        // Home is kept again to show that logging out also makes it rebuild.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        center.findViewById(R.id.user_info_exit_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录？", ((TextView) confirm.findViewById(R.id.tvId)).getText().toString());
        // Cancel closes the confirmation and keeps the member.
        confirm.findViewById(R.id.btnCancle).performClick();
        assertTrue(member() != null);
        center.findViewById(R.id.user_info_exit_btn).performClick();
        // Confirming clears the member, resets the header to its logged-out form and sends
        // login-only entries to login again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertNull(member());
        assertEquals("登录/注册", text(center, R.id.user_info_exit_btn));
        assertEquals(View.GONE, center.findViewById(R.id.layout_phone).getVisibility());
        assertEquals(LoginActivity.class.getName(), target(open(center, R.id.llyt_my_order)));
        tab(main, R.id.main_tab_home);
        // Logging out also makes home rebuild on its next show.
        assertNotSame(home, shown(main));
    }
}
