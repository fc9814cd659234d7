/*
 * One end-to-end test of password recovery. It goes from the login screen to the recovery screen
 * and has an SMS code sent through the stub gateway. A wrong code is refused on the device, the
 * right one stores the new password on the server, and then the old and new passwords are tried at
 * login.
 */
package com.normerio.weidianle.account;

import static com.normerio.weidianle.account.AccountTesting.codeOf;
import static com.normerio.weidianle.account.AccountTesting.lastSms;
import static com.normerio.weidianle.account.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.ForgetPasswordActivity;
import com.normerio.weidianle.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void smsCodeSetsANewPasswordThatLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_password).performClick();
        // Robolectric only records the next activity, so the recorded intent is used to build it.
        Intent intent = shadowOf(login).getNextStartedActivity();
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();

        type((TextView) a.findViewById(R.id.et_forget_phone_number), "13800138000");
        a.findViewById(R.id.message_button).performClick();
        StubServerRule.waitFor(() -> "短信已成功发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the SMS the gateway received, so the test does not depend on how
        // the app makes codes.
        String code = codeOf(lastSms(stub, "13800138000"));
        type((TextView) a.findViewById(R.id.et_forget_pwd), "newpass1");
        type((TextView) a.findViewById(R.id.et_forget_confirm_pwd), "newpass1");
        // Picking between two fixed values always gives six digits that differ from the real code.
        type((TextView) a.findViewById(R.id.et_forget_test_code), code.equals("111111") ? "222222" : "111111");
        a.findViewById(R.id.btn_get_back).performClick();
        // Checked without waiting, so the code comparison happens on the device before any
        // request.
        assertEquals("您输入的验证码有误", ShadowToast.getTextOfLatestToast());

        type((TextView) a.findViewById(R.id.et_forget_test_code), code);
        a.findViewById(R.id.btn_get_back).performClick();
        StubServerRule.waitFor(a::isFinishing);
        assertEquals("密码设置成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", stub.server.store.find("members", "phoneNumber", "13800138000")
                .getString("memberPassword"));

        // The old password now fails and its screen stays open; the new one finishes the screen
        // and stores member 1.
        LoginTest.tryLogin("13800138000", "123456");
        StubServerRule.waitFor(() -> "手机号或密码错误,请重新输入!".equals(ShadowToast.getTextOfLatestToast()));
        LoginActivity again = LoginTest.tryLogin("13800138000", "newpass1");
        StubServerRule.waitFor(again::isFinishing);
        assertEquals("1", AccountTesting.loggedIn().getMemberId());
    }
}
