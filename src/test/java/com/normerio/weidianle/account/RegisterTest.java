/*
 * Drives the register flow against a stub server through Robolectric. The login screen's
 * free-register link runs a device check, which either starts the register screen or refuses with
 * a toast; deviceCheck gives back the intent it started. The register screen then asks the server
 * for an SMS code, checks its fields and posts the member. The happy path reads the sent text back
 * from the stub, lets a broadcast SMS fill in the code, and then checks both the stored member and
 * the logged-in session. JUnit builds a new StubServerRule for every test method, because the rule
 * is an instance field.
 */
package com.normerio.weidianle.account;

import static com.normerio.weidianle.account.AccountTesting.codeOf;
import static com.normerio.weidianle.account.AccountTesting.lastSms;
import static com.normerio.weidianle.account.AccountTesting.loggedIn;
import static com.normerio.weidianle.account.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.LoginActivity;
import com.normerio.weidianle.activity.RegisterActivity;
import com.normerio.weidianle.activity.RegisterAgreementActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The device check on the login screen; answers the screen it opened, or null. */
    static Intent deviceCheck() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clears the last toast so that one left over from an earlier check cannot end the wait
        // below; only this click's toast or the login screen finishing can end it.
        ShadowToast.reset();
        login.findViewById(R.id.tv_free_register).performClick();
        StubServerRule.waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        // Gives null when the check refused, since the login screen then starts nothing; the
        // refusal test ignores this result once and uses the toast instead.
        return shadowOf(login).getNextStartedActivity();
    }

    /** Register screen with the phone and invite code typed and the SMS code asked for and typed. */
    RegisterActivity withCode(Intent intent, String phone, String invite) throws Exception {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(text(a, R.id.edt_reg_username), phone);
        type(text(a, R.id.edt_reg_invitation_code), invite);
        ShadowToast.reset();
        a.findViewById(R.id.message_button).performClick();
        // Waiting for the exact SMS-sent toast also makes sure the stub has recorded the message
        // that lastSms reads next.
        StubServerRule.waitFor(() -> "短信已成功发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // The code is taken from the SMS the stub recorded for this phone, so the typed code
        // always matches what the server sent.
        type(text(a, R.id.et_test_code), codeOf(lastSms(stub, phone)));
        type(text(a, R.id.edt_reg_password), "abc123");
        type(text(a, R.id.edt_reg_confirm_password), "abc123");
        return a;
    }

    /**
     * Casts without checking, so an id that is not a TextView fails here with a
     * ClassCastException.
     */
    static TextView text(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    @Test
    public void registerWithTheSmsCodeStoresTheMemberAndLogsIn() throws Exception {
        Intent intent = deviceCheck();
        // The check must have passed, so the intent is non-null and names the register screen.
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(text(a, R.id.edt_reg_username), "13900000001");
        type(text(a, R.id.edt_reg_invitation_code), "100001");
        a.findViewById(R.id.message_button).performClick();
        StubServerRule.waitFor(() -> "短信已成功发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // Once the code is sent, the phone field is no longer focusable, so the number the code
        // belongs to cannot be edited.
        assertFalse(text(a, R.id.edt_reg_username).isFocusable());
        String sms = lastSms(stub, "13900000001");
        assertTrue(sms, sms.startsWith("您的验证码为："));

        // the SMS arrives: the code fills itself in
        RuntimeEnvironment.getApplication().sendBroadcast(AccountTesting.smsReceived("10690000", sms));
        // The broadcast is only delivered when the main looper runs, so the field is still empty
        // before this step.
        ShadowLooper.idleMainLooper();
        assertEquals(codeOf(sms), text(a, R.id.et_test_code).getText().toString());

        type(text(a, R.id.edt_reg_password), "abc123");
        type(text(a, R.id.edt_reg_confirm_password), "abc123");
        a.findViewById(R.id.register_btn).performClick();
        StubServerRule.waitFor(a::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JSONObject m = stub.server.store.find("members", "phoneNumber", "13900000001");
        assertEquals("abc123", m.getString("memberPassword"));
        assertEquals("100001", m.getString("upInviteCode"));
        // The session holds the same memberId that the server assigned to the stored member, not
        // just the phone number.
        assertEquals(m.getString("memberId"), loggedIn().getMemberId());
        assertEquals("13900000001", loggedIn().getPhoneNumber());
    }

    @Test
    public void refusalsAndChecksGiveTheirMessages() throws Exception {
        // a device that registered before
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // A device id the stub treats as already registered makes the check refuse; clearing it
        // afterwards lets the next check pass.
        shadowOf(tm).setDeviceId("000000000000001");
        deviceCheck();
        assertEquals("该手机不可再次注册", ShadowToast.getTextOfLatestToast());
        shadowOf(tm).setDeviceId(null);
        Intent intent = deviceCheck();

        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(text(a, R.id.edt_reg_username), "13900000002");
        type(text(a, R.id.et_test_code), "123456");
        type(text(a, R.id.edt_reg_password), "abc123");
        type(text(a, R.id.edt_reg_confirm_password), "abc123");
        a.findViewById(R.id.register_btn).performClick();
        // No wait is needed: the toast is already up after the click, so this refusal comes before
        // any server call. Here the passwords match and no code was asked for.
        assertEquals("请点击获取输入码，并输入正确的验证码", ShadowToast.getTextOfLatestToast());
        type(text(a, R.id.edt_reg_confirm_password), "abc124");
        a.findViewById(R.id.register_btn).performClick();
        // The only change is the confirm field, yet the message switches to the password one, so
        // the password comparison runs before the code check.
        assertEquals("第二次密码输入错误", ShadowToast.getTextOfLatestToast());

        a = withCode(intent, "13900000002", "");
        String code = text(a, R.id.et_test_code).getText().toString();
        // Picks a code that is surely wrong: if the sent code is 111111 it types 222222, otherwise
        // 111111.
        type(text(a, R.id.et_test_code), code.equals("111111") ? "222222" : "111111");
        a.findViewById(R.id.register_btn).performClick();
        assertEquals("您输入的验证码有误", ShadowToast.getTextOfLatestToast());

        // Each case gets a fresh register screen with a fresh code, so one refusal does not carry
        // over into the next.
        RegisterActivity badInvite = withCode(intent, "13900000003", "999999");
        badInvite.findViewById(R.id.register_btn).performClick();
        StubServerRule.waitFor(() -> "您输入的邀请码不存在，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // A bad invite code leaves no member stored for the phone.
        assertEquals(null, stub.server.store.find("members", "phoneNumber", "13900000003"));

        // This phone belongs to the member the stub is seeded with, so the server answers with a
        // dialog rather than a toast.
        RegisterActivity taken = withCode(intent, "13800138000", "");
        taken.findViewById(R.id.register_btn).performClick();
        // Checks for the message view as well as the dialog, so that some other dialog shown
        // earlier cannot end the wait.
        StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该账号已注册", text(dialog, R.id.confirm_message).getText().toString());
        dialog.findViewById(R.id.confirm_positive).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(taken).getNextStartedActivity().getComponent().getClassName());

        // the agreement link
        taken.findViewById(R.id.tv_register_agreement).performClick();
        Intent agreement = shadowOf(taken).getNextStartedActivity();
        assertEquals(RegisterAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(RegisterAgreementActivity.class, agreement).setup().get();
        assertTrue(text(shown, R.id.termeservice_content).getText().toString().startsWith("用户协议"));
    }

    /**
     * Dialog is not an Activity, so this overload is needed to read the text in the confirm
     * dialog.
     */
    static TextView text(Dialog d, int id) {
        return (TextView) d.findViewById(id);
    }
}
