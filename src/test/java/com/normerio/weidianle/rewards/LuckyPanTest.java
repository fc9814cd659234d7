/*
 * Robolectric tests of the lucky wheel screen against the stub server. They cover a draw that wins
 * the one prize given a nonzero rate, a losing draw that shows thanks, the rules screen, and the
 * three refusals that come before any spin. Each test logs member 1 in through RewardsTesting,
 * sets prize rates in the stub store, and opens the screen, waiting until the start button reacts.
 * It then drives start and stop through spinAndStop and checks both the dialog or toast and the
 * rows the server stored.
 */
package com.normerio.weidianle.rewards;

import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.rewards.RewardsTesting.logIn;
import static com.normerio.weidianle.rewards.RewardsTesting.member;
import static com.normerio.weidianle.rewards.RewardsTesting.nextStarted;
import static com.normerio.weidianle.rewards.RewardsTesting.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.LuckyPanActivity;
import com.normerio.weidianle.activity.LuckyPanRuleActivity;
import com.normerio.weidianle.view.LuckyPanView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class LuckyPanTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * rule. Its server store holds the prizes, draws and members checked below.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The wheel as the home menu opens it, with the area names from the location prefs. */
    private Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LuckyPanActivity.class)
                .putExtra("provinceName", "北京市").putExtra("cityName", "北京市").putExtra("zoneName", "东城区");
        // setup() takes the screen through create, start, resume and visible before the button is
        // looked up.
        Activity a = Robolectric.buildActivity(LuckyPanActivity.class, intent).setup().get();
        View start = a.findViewById(R.id.id_start_btn);
        // Tests tap start as soon as open returns, so this waits until the button has a click
        // listener instead of tapping one that would not react yet.
        StubServerRule.waitFor(start::hasOnClickListeners);
        return a;
    }

    /** Sets each prize's winning rate (prizes 1, 2, 3 of 东城区). */
    private void rates(String... rates) throws Exception {
        for (int i = 0; i < rates.length; i++) {
            // Index i sets prize i + 1, so rates("0", "1", "0") leaves prize 2 as the only prize
            // with a nonzero rate. The store row is changed in place.
            stub.server.store.find("rafflePrizes", "prizeId", String.valueOf(i + 1)).put("winningRate", rates[i]);
        }
    }

    /** Taps start, then stop once the wheel spins, and lets the wheel come to rest. */
    private void spinAndStop(Activity a) {
        LuckyPanView wheel = (LuckyPanView) a.findViewById(R.id.id_luckypan);
        View start = a.findViewById(R.id.id_start_btn);
        // The same button both starts and stops: the first tap begins the spin, and the second,
        // once isSpinning holds, asks the wheel to stop.
        start.performClick();
        StubServerRule.waitFor(wheel::isSpinning);
        start.performClick();
        StubServerRule.waitFor(wheel::isStopping);
        // Advances the main looper's clock by three seconds so the slowing wheel's posted work
        // runs and it comes to rest without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(false, wheel.isSpinning());
    }

    @Test
    public void drawWinsThePickedPrizeThenThanksAndShowsTheRules() throws Exception {
        logIn("2000", "300");
        rates("0", "1", "0");
        Activity a = open();

        spinAndStop(a);
        StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog names prize 2, the only one that could be drawn with rates 0, 1, 0.
        assertEquals("恭喜您抽中‘二等奖：保温杯’！赶快去完善收货地址，坐等收奖！", text(d.getWindow().getDecorView(), R.id.tvId));
        JSONArray draws = stub.server.store.list("raffleHistories");
        assertEquals(1, draws.length());
        assertEquals("1", draws.getJSONObject(0).getString("isWinner"));
        assertEquals("2", draws.getJSONObject(0).getString("prizeId"));
        assertEquals("1", draws.getJSONObject(0).getString("baseRaffleActivityId"));
        // The won prize's stock is expected to be 9 once the draw is stored.
        assertEquals("9", stub.server.store.find("rafflePrizes", "prizeId", "2").getString("prizeNum"));
        // Score 2000 drops to 1900 after this draw and to 1800 after the losing one, so each draw
        // costs 100 points whether it wins or not.
        assertEquals("1900", member(stub.server, "1").getString("memberScore"));

        // confirming reloads the prizes; nothing is won now
        rates("0", "0", "0");
        // The zero rates are set before this tap because the reload it starts has to read them for
        // the next draw.
        d.findViewById(R.id.btnConfirm).performClick();
        StubServerRule.waitFor(() -> !d.isShowing());
        Thread.sleep(500); // the prizes load again
        // Cleared so the wait below matches only a toast from this second draw.
        ShadowToast.reset();
        spinAndStop(a);
        StubServerRule.waitFor(() -> "谢谢参与".equals(toast()));
        // The losing draw is the second row of the same raffleHistories array read earlier.
        assertEquals("0", draws.getJSONObject(1).getString("isWinner"));
        assertEquals("1800", member(stub.server, "1").getString("memberScore"));

        a.findViewById(R.id.id_info_view).performClick();
        Intent rules = nextStarted();
        assertEquals(LuckyPanRuleActivity.class.getName(), rules.getComponent().getClassName());
        Activity r = Robolectric.buildActivity(LuckyPanRuleActivity.class, rules).setup().get();
        // The rules screen shows the stored ruleDescription of activity 1, the same id the draw
        // recorded as baseRaffleActivityId.
        assertEquals(stub.server.store.find("raffleActivities", "id", "1").getString("ruleDescription"),
                text(r.getWindow().getDecorView(), R.id.id_rule_info));
    }

    @Test
    public void notLoggedInTooFewPointsAndTodaysLimitEachSaySo() throws Exception {
        Activity a = open();
        View start = a.findViewById(R.id.id_start_btn);
        // Not being logged in is answered at once, so this toast is checked without waiting.
        start.performClick();
        assertEquals("请先登陆！", toast());

        // 50 points are fewer than the 100 that one draw costs in the test above.
        logIn("50", "300");
        start.performClick();
        StubServerRule.waitFor(() -> "积分不足！".equals(toast()));

        logIn("2000", "300");
        // Three draws stored with today's date in drawDate reach the daily limit for member 1.
        for (int i = 0; i < 3; i++) {
            stub.server.store.list("raffleHistories").put(new JSONObject().put("memberId", "1")
                    .put("isWinner", "0").put("drawDate", LocalDate.now().toString()));
        }
        start.performClick();
        StubServerRule.waitFor(() -> "次数已达上限，明天再来哦！~".equals(toast()));
        // The refused draw does not spin, adds no history row and takes no points: still 3 rows
        // and 2000.
        assertEquals(false, ((LuckyPanView) a.findViewById(R.id.id_luckypan)).isSpinning());
        assertEquals(3, stub.server.store.list("raffleHistories").length());
        assertEquals("2000", member(stub.server, "1").getString("memberScore"));
    }
}
