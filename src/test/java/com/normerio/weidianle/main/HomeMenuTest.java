/*
 * Checks each position of the home screen's menu grid under Robolectric: the screen it opens, the
 * extras it carries, and the login and points rules in front of some entries. open taps a grid
 * position and returns the next activity started from the application, or null when the tap
 * started nothing at once. The withdrawal entry at position 7 starts its screen only after an
 * answer from the stub server, so that result is awaited with waitFor. Changing the stub store
 * between taps changes where it leads.
 */
package com.normerio.weidianle.main;

import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.main.MainTesting.logIn;
import static com.normerio.weidianle.main.MainTesting.start;
import static com.normerio.weidianle.main.MainTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.AddCashInformationActivity;
import com.normerio.weidianle.activity.BuyEquipmentActivity;
import com.normerio.weidianle.activity.JoinActivity;
import com.normerio.weidianle.activity.LeagueActivity;
import com.normerio.weidianle.activity.LoginActivity;
import com.normerio.weidianle.activity.LuckyPanActivity;
import com.normerio.weidianle.activity.MemberCashActivity;
import com.normerio.weidianle.activity.NoviceActivity;
import com.normerio.weidianle.activity.RebatesListActivity;
import com.normerio.weidianle.activity.SignInActivity;
import com.normerio.weidianle.activity.SpreadListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 6: the home menu's nine entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Returns null if nothing was started by the time tap returns; the withdrawal checks rely on
     * this.
     */
    private static Intent open(GridView menu, int i) {
        tap(menu, i);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next;
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void eachEntryOpensItsScreenWithItsExtras() throws Exception {
        logIn();
        View home = start().findViewById(R.id.id_content);
        GridView menu = (GridView) home.findViewById(R.id.grid_view);
        // Waits until the home screen shows 2000 points and the district, the values the spread
        // and lucky extras are compared against below.
        StubServerRule.waitFor(() -> "2000".equals(text(home, R.id.tv_total_integral)) && "东城区".equals(text(home, R.id.tv_area)));
        assertEquals(9, menu.getAdapter().getCount());

        Intent spread = open(menu, 0);
        assertEquals(SpreadListActivity.class.getName(), target(spread));
        // Spread gets the district and city; for this member they are 东城区 and 北京市.
        assertEquals("东城区", spread.getStringExtra("district"));
        assertEquals("北京市", spread.getStringExtra("city"));
        assertEquals(RebatesListActivity.class.getName(), target(open(menu, 1)));
        assertEquals(LeagueActivity.class.getName(), target(open(menu, 2)));
        Intent signIn = open(menu, 3);
        assertEquals(SignInActivity.class.getName(), target(signIn));
        assertEquals("1", signIn.getStringExtra("memberId"));
        Intent lucky = open(menu, 4);
        assertEquals(LuckyPanActivity.class.getName(), target(lucky));
        assertEquals("北京市", lucky.getStringExtra("provinceName"));
        assertEquals("东城区", lucky.getStringExtra("zoneName"));
        assertEquals(BuyEquipmentActivity.class.getName(), target(open(menu, 5)));
        assertEquals(NoviceActivity.class.getName(), target(open(menu, 6)));
        // Position 8 is the join screen; 7 is left for the withdrawal check below.
        assertEquals(JoinActivity.class.getName(), target(open(menu, 8)));

        // withdrawal with 2000 points: first the cash information, once kept the withdrawal screen
        Intent[] cash = new Intent[1];
        // Withdrawal starts nothing at tap time; the next screen appears only after the server
        // answers, so it is polled for.
        assertNull(open(menu, 7));
        // The one-element array lets the lambda hand out the intent it found, since a lambda can
        // only capture effectively final locals.
        StubServerRule.waitFor(() -> (cash[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(AddCashInformationActivity.class.getName(), target(cash[0]));
        assertEquals("1", cash[0].getStringExtra("memberId"));
        // Giving the member an alipay account in the stub store switches the second tap to the
        // withdrawal screen.
        stub.server.store.find("members", "memberId", "1").put("alipayAccount", "13800138000");
        assertNull(open(menu, 7));
        StubServerRule.waitFor(() -> (cash[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MemberCashActivity.class.getName(), target(cash[0]));
        assertEquals("1", cash[0].getStringExtra("memberId"));
    }

    @Test
    public void loginOnlyEntriesAskForLoginAndWithdrawalNeedsAThousandPoints() throws Exception {
        View home = start().findViewById(R.id.id_content);
        GridView menu = (GridView) home.findViewById(R.id.grid_view);
        // Positions 2, 3 and 7 need a login; without one, each opens the login screen directly.
        for (int i : new int[]{2, 3, 7}) {
            assertEquals(LoginActivity.class.getName(), target(open(menu, i)));
        }

        // A score of 999 is one below the 1000 the toast asks for, so the withdrawal is refused
        // with a toast and no screen.
        stub.server.store.find("members", "memberId", "1").put("memberScore", "999");
        logIn();
        // A second main screen is started after logIn, so its home header reads the lowered score.
        View again = start().findViewById(R.id.id_content);
        GridView menu2 = (GridView) again.findViewById(R.id.grid_view);
        StubServerRule.waitFor(() -> "999".equals(text(again, R.id.tv_total_integral)));
        assertNull(open(menu2, 7));
        assertEquals("亲，再分享几次吧！满1000积分就能提现啦！", ShadowToast.getTextOfLatestToast());
    }
}
