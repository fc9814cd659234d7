/*
 * Robolectric tests of the daily sign-in screen against the stub server. open starts the screen
 * for member 1, waits for the loading dialog to close and checks the button label, which shows the
 * current streak, and mileage reads which drawable the streak picture was made from. Each test
 * then signs in and compares the label, toast and picture with the member's continueDays and
 * memberExperience in the stub store, and in one case with the local MemberDao row. The cases are
 * a first sign-in, a streak that goes on or starts over, a screen left while loading, and replies
 * the screen cannot fully read.
 */
package com.normerio.weidianle.rewards;

import static com.normerio.weidianle.rewards.RewardsTesting.intent;
import static com.normerio.weidianle.rewards.RewardsTesting.logIn;
import static com.normerio.weidianle.rewards.RewardsTesting.member;
import static com.normerio.weidianle.rewards.RewardsTesting.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.widget.Button;
import android.widget.ImageView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.activity.SignInActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The sign-in screen as the home menu opens it, once the status has shown. */
    private Button open(String label) {
        Activity a = Robolectric.buildActivity(SignInActivity.class, intent(SignInActivity.class, "memberId", "1")).setup().get();
        Button button = (Button) a.findViewById(R.id.btn_sign_in);
        // Assumes the screen showed a loading dialog; with none, getLatestDialog gives null.
        StubServerRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(label, button.getText().toString());
        return button;
    }

    private static int mileage(Button button) {
        ImageView image = (ImageView) ((Activity) button.getContext()).findViewById(R.id.iv_sign_in_mileage);
        // getCreatedFromResId gives the resource id the drawable was loaded from, so it can be
        // compared with R.drawable values.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aScreenLeftWhileLoadingLeavesTheNextOneItsOwnDialog() throws Exception {
        logIn("2000", "300");
        // the server knows no member 999: the status never comes, and the screen is left loading
        ActivityController<SignInActivity> left = Robolectric.buildActivity(SignInActivity.class,
                intent(SignInActivity.class, "memberId", "999")).setup();
        // The first screen is finished and destroyed while its status request for member 999 is
        // still waiting.
        left.get().finish();
        left.pause().stop().destroy();
        Button button = open("签到");
        // The latest dialog's context wraps the new screen, so the dialog shown belongs to the
        // screen that is open, not the destroyed one.
        assertSame(button.getContext(), ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void firstSignInStartsTheStreakAndASecondIsRefused() throws Exception {
        MemberDao dao = logIn("2000", "300");
        Button button = open("签到");
        assertEquals(R.drawable.mileage_0, mileage(button));

        button.performClick();
        StubServerRule.waitFor(() -> "连续签到1天".equals(button.getText().toString()));
        // A first sign-in gives 5 experience: 300 becomes 305, both on the server and in the local
        // row.
        assertEquals("签到成功，获得 5 经验值", toast());
        assertEquals(R.drawable.mileage_1, mileage(button));
        JSONObject m = member(stub.server, "1");
        assertEquals("1", m.getString("continueDays"));
        assertEquals("305", m.getString("memberExperience"));
        assertEquals("305", dao.getMember().getMemberExperience());

        button.performClick();
        // The second tap is refused at once, so the toast is read without waiting.
        assertEquals("您今天已经签到了", toast());

        Button again = open("连续签到1天");
        assertFalse(again.isEnabled());
        // Reopening shows the 1-day streak with the button disabled, and experience stays at 305.
        assertEquals("305", m.getString("memberExperience"));
    }

    @Test
    public void streakGoesOnFromYesterdayAndStartsOverAfterAGap() throws Exception {
        logIn("2000", "300");
        JSONObject m = member(stub.server, "1");
        // A streak of 3 that ended yesterday goes on. Today's sign-in makes it 4 and gives 20
        // experience, so 300 becomes 320.
        m.put("continueDays", "3").put("lastSignInTime", LocalDate.now().minusDays(1) + " 08:00:00");
        Button button = open("连续签到3天");
        assertTrue(button.isEnabled());
        button.performClick();
        StubServerRule.waitFor(() -> "连续签到4天".equals(button.getText().toString()));
        assertEquals("签到成功，获得 20 经验值", toast());
        assertEquals("320", m.getString("memberExperience"));

        // A last sign-in three days ago breaks the streak of 5. The label falls back to 签到 and the
        // picture to mileage_0, and signing in starts over at 1 day for 5 experience, so 320
        // becomes 325.
        m.put("continueDays", "5").put("lastSignInTime", LocalDate.now().minusDays(3) + " 08:00:00");
        Button broken = open("签到");
        assertEquals(R.drawable.mileage_0, mileage(broken));
        broken.performClick();
        StubServerRule.waitFor(() -> "连续签到1天".equals(broken.getText().toString()));
        assertEquals("1", m.getString("continueDays"));
        assertEquals("325", m.getString("memberExperience"));
    }

    @Test
    public void repliesWithoutTheDaysOrThatAreNoJsonStillEndTheirWait() {
        logIn("2000", "300");
        // A status reply that has a result but no days leaves the button at its plain label.
        stub.server.register("getSignInStatus", r -> "{\"result\":\"-1\"}");
        Button button = open("签到");
        // A sign-in reply that is not JSON still ends the wait: the dialog closes and the
        // connection-error toast shows.
        stub.server.register("signIn", r -> "done");
        button.performClick();
        StubServerRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("连接出错啦", toast());

        // A successful result without a days count shows a streak of 0.
        stub.server.register("signIn", r -> "{\"result\":\"1\"}");
        Button again = open("签到");
        again.performClick();
        StubServerRule.waitFor(() -> "连续签到0天".equals(again.getText().toString()));
    }
}
