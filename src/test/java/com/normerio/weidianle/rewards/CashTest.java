/*
 * Covers withdrawing points as cash. The withdrawal screen shows the member's score and payment
 * details from the server, checks the amount, sends the request and then finishes. The member's
 * account details are added or changed on separate screens. Tests seed the stub member's
 * alipayAccount, realName and sellWay before any screen loads, and read results back from the stub
 * server's member and cashRecords, and from the local MemberDao where logIn returned one. The
 * update screen is reached with startActivityForResult, so its result has to be handed back to the
 * withdrawal screen by hand.
 */
package com.normerio.weidianle.rewards;

import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.rewards.RewardsTesting.intent;
import static com.normerio.weidianle.rewards.RewardsTesting.logIn;
import static com.normerio.weidianle.rewards.RewardsTesting.member;
import static com.normerio.weidianle.rewards.RewardsTesting.row;
import static com.normerio.weidianle.rewards.RewardsTesting.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.activity.AddCashInformationActivity;
import com.normerio.weidianle.activity.CashRecordsActivity;
import com.normerio.weidianle.activity.MemberCashActivity;
import com.normerio.weidianle.activity.UpdateCashInformationActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CashTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The withdrawal screen as the home menu opens it, once the member's information shows. */
    private Activity openCash(String score) {
        // Starts the screen with memberId 1 and waits until the shown score matches the expected
        // one, which means the member's data has loaded.
        Activity a = Robolectric.buildActivity(MemberCashActivity.class, intent(MemberCashActivity.class, "memberId", "1")).setup().get();
        StubServerRule.waitFor(() -> score.equals(text(a.getWindow().getDecorView(), R.id.tv_member_score)));
        return a;
    }

    /**
     * Enters the amount, taps withdraw and returns the latest toast; a refused amount shows its
     * toast at once.
     */
    private static String withdraw(Activity a, String score) {
        ((EditText) a.findViewById(R.id.et_cash_score)).setText(score);
        a.findViewById(R.id.btn_cash).performClick();
        return toast();
    }

    private void cashInformation() throws Exception {
        // The withdrawal screen shows these three fields and sends the account with the request.
        member(stub.server, "1").put("alipayAccount", "zs@example.com").put("realName", "张三").put("sellWay", "支付宝");
    }

    @Test
    public void withdrawalIsRecordedAndTakenOffTheScore() throws Exception {
        cashInformation();
        // Logs in with a score of 2000 on both the server and the local member.
        MemberDao dao = logIn("2000", "300");
        Activity a = openCash("2000");
        View v = a.getWindow().getDecorView();
        assertEquals("zs@example.com", text(v, R.id.tv_account));
        assertEquals("张三", text(v, R.id.tv_account_name));
        assertEquals("支付宝", text(v, R.id.tv_sell_way));

        // Withdrawing all 2000 points leaves 0 both on the server and in the local member record.
        withdraw(a, "2000");
        StubServerRule.waitFor(a::isFinishing);
        assertEquals("信息成功提交，客服正在处理", toast());
        assertEquals("0", member(stub.server, "1").getString("memberScore"));
        assertEquals("0", dao.getMember().getMemberScore());
        JSONObject record = stub.server.store.list("cashRecords").getJSONObject(0);
        assertEquals("2000", record.getString("sellScore"));
        // Points turn into money at 100 to 1, so 2000 points are recorded as 20.
        assertEquals("20", record.getString("sellMoney"));
        assertEquals("zs@example.com", record.getString("account"));
    }

    @Test
    public void amountRulesEachGiveTheirMessage() throws Exception {
        cashInformation();
        Activity a = openCash("2000");
        // The checks run in this order: empty amount, below the 1000 minimum (999), not a multiple
        // of 1000 (1500), more than the 2000 held (3000). Each refusal keeps the screen open and
        // records nothing.
        assertEquals("请输入提现积分", withdraw(a, ""));
        assertEquals("提现积分下限为 1000 分", withdraw(a, "999"));
        assertEquals("提现积分必须是1000 的倍数", withdraw(a, "1500"));
        assertEquals("提现积分不能大于您的现有积分哦", withdraw(a, "3000"));
        assertFalse(a.isFinishing());
        assertEquals(0, stub.server.store.list("cashRecords").length());
        assertEquals("2000", member(stub.server, "1").getString("memberScore"));
    }

    @Test
    public void cashInformationIsAddedThenChangedFromTheWithdrawal() throws Exception {
        Activity add = Robolectric.buildActivity(AddCashInformationActivity.class,
                intent(AddCashInformationActivity.class, "memberId", "1")).setup().get();
        // Validation checks the name first, then the account, and toasts one missing field per
        // tap.
        add.findViewById(R.id.btn_add_cash).performClick();
        assertEquals("请输入账户名", toast());
        ((EditText) add.findViewById(R.id.et_account_name)).setText("张三");
        add.findViewById(R.id.btn_add_cash).performClick();
        assertEquals("请输入银行卡号或者支付宝账号", toast());
        ((EditText) add.findViewById(R.id.et_account)).setText("zs@example.com");
        add.findViewById(R.id.btn_add_cash).performClick();
        StubServerRule.waitFor(add::isFinishing);
        assertEquals("信息成功提交!", toast());
        assertEquals("zs@example.com", member(stub.server, "1").getString("alipayAccount"));
        // With no way chosen, the account is saved as Alipay.
        assertEquals("支付宝", member(stub.server, "1").getString("sellWay"));

        Activity first = Robolectric.buildActivity(UpdateCashInformationActivity.class,
                intent(UpdateCashInformationActivity.class, "memberId", "1")).setup().get(); // no way chosen yet
        // A fresh update screen starts its spinner at the first entry.
        assertEquals(0, ((Spinner) first.findViewById(R.id.spinner_sell_way)).getSelectedItemPosition());
        Activity cash = openCash("2000");
        cash.findViewById(R.id.llyt_modify_cash_information).performClick();
        // The change link starts the update screen for a result, and that screen is prefilled with
        // the current account.
        ShadowActivity.IntentForResult forResult = shadowOf(cash).getNextStartedActivityForResult();
        Activity update = Robolectric.buildActivity(UpdateCashInformationActivity.class, forResult.intent).setup().get();
        assertEquals("zs@example.com", ((EditText) update.findViewById(R.id.et_account)).getText().toString());
        ((EditText) update.findViewById(R.id.et_account)).setText("6222000011112222");
        ((Spinner) update.findViewById(R.id.spinner_sell_way)).setSelection(1);
        // Spinner entry 1 is bank card, and saving stores it with the new card number.
        update.findViewById(R.id.tv_modify_cash_info).performClick();
        StubServerRule.waitFor(update::isFinishing);
        assertEquals("6222000011112222", member(stub.server, "1").getString("alipayAccount"));
        assertEquals("银行卡", member(stub.server, "1").getString("sellWay"));

        ShadowActivity su = shadowOf(update);
        // The result is handed back by hand. The withdrawal screen then shows the new account and
        // way without reloading, and the next withdrawal sends them.
        shadowOf(cash).receiveResult(forResult.intent, su.getResultCode(), su.getResultIntent());
        assertEquals("6222000011112222", text(cash.getWindow().getDecorView(), R.id.tv_account));
        assertEquals("银行卡", text(cash.getWindow().getDecorView(), R.id.tv_sell_way));
        // 1000 is the smallest amount the rules accept.
        withdraw(cash, "1000");
        StubServerRule.waitFor(cash::isFinishing);
        JSONObject record = stub.server.store.list("cashRecords").getJSONObject(0);
        assertEquals("6222000011112222", record.getString("account"));
        assertEquals("银行卡", record.getString("sellWay"));
    }

    @Test
    public void cashRecordsListTheMembersWithdrawalsOrSayNone() throws Exception {
        // With no records for member 1, the empty view shows the no-data text.
        Activity none = Robolectric.buildActivity(CashRecordsActivity.class, intent(CashRecordsActivity.class, "memberId", "1")).setup().get();
        StubServerRule.waitFor(() -> "暂无数据！".equals(text(none.getWindow().getDecorView(), R.id.tv_empty)));

        JSONArray records = stub.server.store.list("cashRecords");
        records.put(new JSONObject().put("memberId", "1").put("sellScore", "1000").put("sellWay", "支付宝")
                .put("account", "zs@example.com").put("accountName", "张三"));
        records.put(new JSONObject().put("memberId", "1").put("sellScore", "2000").put("sellWay", "银行卡")
                .put("account", "6222").put("accountName", "张三"));
        records.put(new JSONObject().put("memberId", "2").put("sellScore", "3000").put("sellWay", "银行卡")
                .put("account", "6222").put("accountName", "李四"));
        // Three records are stored but one belongs to member 2, so member 1's list counts 2.
        Activity a = Robolectric.buildActivity(CashRecordsActivity.class, intent(CashRecordsActivity.class, "memberId", "1")).setup().get();
        ListView list = (ListView) a.findViewById(R.id.list_view_cash_records);
        StubServerRule.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 holds the earlier record, the 1000 one, and shows the amount with a yen sign.
        View row = row(list, 1);
        assertEquals("zs@example.com", text(row, R.id.tv_account));
        assertEquals("张三", text(row, R.id.tv_account_name));
        assertEquals("￥1000", text(row, R.id.tv_sell_score));
        assertEquals("支付宝", text(row, R.id.tv_sell_way));
        // newest first; a shaded odd row reused for an even one is white again
        View reused = list.getAdapter().getView(0, row, list);
        assertEquals("￥2000", text(reused, R.id.tv_sell_score));
        assertEquals(Color.WHITE, ((ColorDrawable) reused.findViewById(R.id.rlyt_list_item).getBackground()).getColor());
        // With rows present, the empty view is not shown.
        assertTrue(a.findViewById(R.id.ly_empty_view).getVisibility() != View.VISIBLE);
    }
}
