/*
 * Exercises the agent-join flow against the stub server in three places: the register fragment
 * inside the join activity, the older standalone join activity and the list of joined agents.
 * Forms are filled through JoinTesting; its pick waits for each cascading province, city and
 * district list before selecting, and answerOf waits for the toast the server's reply brings.
 * Stored agents are read back from the stub server's store to check what the form sent. One test
 * holds a server answer on a latch until the screen is destroyed, so the late reply reaches a
 * handler whose screen is gone.
 */
package com.normerio.weidianle.join;

import static com.normerio.weidianle.StubServerRule.waitFor;
import static com.normerio.weidianle.join.JoinTesting.answerOf;
import static com.normerio.weidianle.join.JoinTesting.page;
import static com.normerio.weidianle.join.JoinTesting.pick;
import static com.normerio.weidianle.join.JoinTesting.pickRegion;
import static com.normerio.weidianle.join.JoinTesting.settle;
import static com.normerio.weidianle.join.JoinTesting.toastOf;
import static com.normerio.weidianle.join.JoinTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.JoinActivity;
import com.normerio.weidianle.activity.JoinedActivity;
import com.normerio.weidianle.activity.JoinedListActivity;
import com.normerio.weidianle.activity.TermsServiceActivity;
import com.normerio.weidianle.fragment.RegisterFragment;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class AgentJoinTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The input type the e-mail field must have: the text class combined with the e-mail variation
     * by bitwise or.
     */
    private static final int EMAIL = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;

    /**
     * Builds the screen with an explicit intent and settles, so the first region lists and
     * fragments are in place before the test reads them.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T a = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle();
        return a;
    }

    /** The agent form filled in, every check passing, for user name and district. */
    private static void fill(View form, String userName, String district) {
        // Every value here passes its check, so a test can change one field and see only that
        // field's effect.
        type(form, R.id.user_name, userName, R.id.true_user_name, "周朝阳", R.id.joined_cardId, "110105198505050055",
                R.id.joined_phone, "13911112222", R.id.joined_address, "朝阳路1号", R.id.edt_reg_password, "abc123",
                R.id.edt_reg_confirm_passwords, "abc123", R.id.joined_email, "zy@example.com");
        // Province and city have the same name here; only the district differs between tests.
        pickRegion(form, "北京市", "北京市", district);
        ((CheckBox) form.findViewById(R.id.chkItem)).setChecked(true);
    }

    @Test
    public void agentRegistrationRefusesATakenNameAndATakenAreaThenStores() throws Exception {
        JoinActivity join = open(JoinActivity.class);
        View form = page(join, RegisterFragment.class).getView();
        // The terms link starts the terms screen; getNextStartedActivity also takes that intent
        // off the shadow's queue.
        form.findViewById(R.id.joined_provision).performClick();
        assertEquals(TermsServiceActivity.class.getName(),
                shadowOf(join).getNextStartedActivity().getComponent().getClassName());

        fill(form, "dcagent", "东城区");
        View submit = form.findViewById(R.id.submit_btn);
        // The stub store already holds this user name; after the rename the refusal is for the
        // district, which already has an agent, and only a free district lets the join through.
        assertEquals("此用户名已注册！", answerOf(submit));
        type(form, R.id.user_name, "zyagent");
        assertEquals("该地区已有代理！", answerOf(submit));
        pick(form, R.id.country_spinner, "朝阳区");
        // Success shows its toast and also finishes the screen.
        assertEquals("代理加盟成功！", answerOf(submit));
        assertTrue(join.isFinishing());

        JSONObject agent = stub.server.store.find("agents", "userName", "zyagent");
        assertEquals("周朝阳", agent.getString("joinedname"));
        // Both a zone code and a zone name are stored for the district.
        assertEquals("110105", agent.getString("zone"));
        assertEquals("朝阳区", agent.getString("zoneName"));
        assertEquals("13911112222", agent.getString("telephone"));
    }

    @Test
    public void refusedJoinClosesTheDialogAndARegionAnswerAfterLeavingIsLetGo() {
        ActivityController<JoinActivity> screen = Robolectric.buildActivity(JoinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JoinActivity.class)).setup();
        settle();
        View form = page(screen.get(), RegisterFragment.class).getView();
        fill(form, "zyagent", "朝阳区");
        // Re-registering the join action makes the server answer result "0", which the screen
        // reports as a failed join.
        stub.server.register("addBaseJoined", r -> "{\"result\":\"0\"}");
        assertEquals("代理加盟失败！", answerOf(form.findViewById(R.id.submit_btn)));
        // The dialog shown last must no longer be showing once the refusal arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The latch holds the city-list answer on the server's side until the screen has been torn
        // down; answered records that the server really replied.
        CountDownLatch leave = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        stub.server.register("findCityList", r -> {
            leave.await();
            answered.set(true);
            return "{\"result\":[]}";
        });
        // Picking a province requests its cities, and the stub handler blocks on the latch.
        pick(form, R.id.province_spinner, "广东省"); // its cities are asked for, the answer waits
        // Destroyed while that request is still waiting.
        screen.pause().stop().destroy();
        leave.countDown();
        // The server must have returned before the looper runs, so the late answer is really
        // delivered.
        waitFor(answered::get);
        settle(); // the answer reaches the handler of the screen that is gone
    }

    @Test
    public void agentValidateFormGivesEachCheckItsMessage() {
        View form = page(open(JoinActivity.class), RegisterFragment.class).getView();
        View submit = form.findViewById(R.id.submit_btn);
        // Each click reports only the first failing check, so fields are filled in the order the
        // checks run; toastOf reads the toast without waiting for the server.
        assertEquals("请输入用户名", toastOf(submit));
        // A real name in Latin letters fails the real-name check.
        type(form, R.id.user_name, "zyagent", R.id.true_user_name, "Tom");
        assertEquals("请输入真实姓名", toastOf(submit));
        // A 14-digit card number is refused; the 18-character one ending in X passes, moving on to
        // the phone check.
        type(form, R.id.true_user_name, "周朝阳", R.id.joined_cardId, "11010519850505");
        assertEquals("请输入正确的身份证号", toastOf(submit));
        type(form, R.id.joined_cardId, "11010519850505005X");
        assertEquals("请输入正确的手机号码", toastOf(submit));
        type(form, R.id.joined_phone, "13911112222");
        assertEquals("请输入详细地址", toastOf(submit));
        type(form, R.id.joined_address, "朝阳路1号");
        assertEquals("请选择省", toastOf(submit));
        pick(form, R.id.province_spinner, "广东省");
        assertEquals("请选择市", toastOf(submit));
        pick(form, R.id.city_spinner, "深圳市");
        assertEquals("请选择区/县", toastOf(submit));
        pick(form, R.id.country_spinner, "南山区");
        assertEquals("请输入密码", toastOf(submit));
        // A password containing a space fails the format check.
        type(form, R.id.edt_reg_password, "a b");
        assertEquals("请输入正确的密码", toastOf(submit));
        type(form, R.id.edt_reg_password, "abc123");
        assertEquals("请输入确认密码", toastOf(submit));
        // A three-character confirmation fails the same format check before any comparison;
        // "abc1234" passes the format check but differs from the password.
        type(form, R.id.edt_reg_confirm_passwords, "abc");
        assertEquals("请输入正确的密码", toastOf(submit));
        type(form, R.id.edt_reg_confirm_passwords, "abc1234");
        assertEquals("第二次密码输入错误", toastOf(submit));
        type(form, R.id.edt_reg_confirm_passwords, "abc123");
        assertEquals("请输入电子邮箱", toastOf(submit));
        type(form, R.id.joined_email, "zy.example.com");
        assertEquals(EMAIL, ((TextView) form.findViewById(R.id.joined_email)).getInputType()); // a text keyboard for e-mail
        assertEquals("请输入正确的邮箱", toastOf(submit));
        type(form, R.id.joined_email, "zy@example.com");
        assertEquals("请同意加盟条款", toastOf(submit));
        // No submission reached the server: the agent list still holds its three seeded entries.
        assertEquals(3, stub.server.store.list("agents").length());
    }

    @Test
    public void agentsListPagesAndDials() throws Exception {
        // Nine agents added to the three seeded ones make twelve in the store.
        for (int i = 0; i < 9; i++) {
            stub.server.store.list("agents").put(new JSONObject().put("userName", "a" + i).put("joinedname", "代理" + i)
                    .put("provinceName", "浙江省").put("cityName", "杭州市").put("zoneName", "区" + i).put("telephone", "0571-0" + i));
        }
        // as the join screen's list button starts it
        JoinedListActivity a = open(JoinedListActivity.class);
        ListView list = (ListView) a.findViewById(R.id.listview_joined);
        // Waits for the rows the adapter reports after the first load.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 12);
        // Row 1 is a seeded agent with a telephone; its view is kept and clicked later to dial.
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("李东城", ((TextView) first.findViewById(R.id.joined_name)).getText().toString());
        // Province, city and district are joined by four non-breaking spaces each.
        assertEquals("北京市\u00a0\u00a0\u00a0\u00a0北京市\u00a0\u00a0\u00a0\u00a0东城区",
                ((TextView) first.findViewById(R.id.joined_area)).getText().toString());

        // Clicking the last row asks for more, and the count grows from 12 to 14.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        waitFor(() -> list.getAdapter().getCount() == 14);

        first.findViewById(R.id.tel_phone).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the agent's telephone as a tel: URI; ACTION_DIAL only opens the
        // dialler.
        assertEquals("tel:010-65551234", dial.getDataString());
        ShadowToast.reset();
        // Row 2's agent has no telephone, so a toast is shown instead of an intent.
        list.getAdapter().getView(2, null, list).findViewById(R.id.tel_phone).performClick();
        assertEquals("该代理还未有联系方式！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderAgentFormWorksAsTheFragmentDoes() throws Exception {
        JoinedActivity a = open(JoinedActivity.class);
        // The older screen is a plain activity, so its whole window serves as the form root for
        // the shared helpers.
        View form = a.getWindow().getDecorView();
        fill(form, "zyagent", "东城区");
        assertEquals(EMAIL, ((TextView) form.findViewById(R.id.joined_email)).getInputType());
        View submit = form.findViewById(R.id.submit_btn);
        // The area rule matches the fragment's: this district already has an agent.
        assertEquals("该地区已有代理！", answerOf(submit));
        pick(form, R.id.country_spinner, "朝阳区");
        assertEquals("代理加盟成功！", answerOf(submit));
        assertTrue(a.isFinishing());
        assertEquals("朝阳区", stub.server.store.find("agents", "userName", "zyagent").getString("zoneName"));

        // Its list button opens the agents list.
        form.findViewById(R.id.joined_list_btn).performClick();
        assertEquals(JoinedListActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
