/*
 * Robolectric tests of the login screen against the stub server. A good login stores the member
 * locally and finishes with a result code. A malformed phone, a short password, wrong credentials
 * and an unreachable server each end in their own message. tryLogin, also used by
 * ForgetPasswordTest, builds a fresh screen, types both fields and presses the button.
 */
package com.normerio.weidianle.account;

import static com.normerio.weidianle.account.AccountTesting.loggedIn;
import static com.normerio.weidianle.account.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    static LoginActivity tryLogin(String phone, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type((TextView) a.findViewById(R.id.et_login_phone_number), phone);
        type((TextView) a.findViewById(R.id.et_login_member_password), password);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    @Test
    public void loginStoresTheMemberAndReturnsToTheCenter() {
        LoginActivity a = tryLogin("13800138000", "123456");
        StubServerRule.waitFor(a::isFinishing);
        assertEquals(1012, shadowOf(a).getResultCode());
        assertEquals("1", loggedIn().getMemberId());
        assertEquals("13800138000", loggedIn().getPhoneNumber());
        // The invite code comes only from the server's member record, so this shows the server's
        // answer was stored, not just the typed fields.
        assertEquals("100001", loggedIn().getInviteCode());
        // the next login screen offers the stored phone
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800138000",
                ((TextView) again.findViewById(R.id.et_login_phone_number)).getText().toString());
    }

    @Test
    public void checksAndErrorsGiveTheirMessages() {
        // Ten digits fail the phone check and a two-character password fails the password check.
        // Both happen before any request, so there is no waiting.
        tryLogin("1380013800", "123456");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        tryLogin("13800138000", "12");
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());

        Activity wrong = tryLogin("13800138000", "654321");
        StubServerRule.waitFor(() -> "手机号或密码错误,请重新输入!".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password keeps the screen open and stores no member.
        assertFalse(wrong.isFinishing());
        assertNull(loggedIn());

        // server gone: the network message
        stub.server.stop();
        // With the server stopped the connection fails, and the screen reports it with its network
        // message.
        tryLogin("13800138000", "123456");
        StubServerRule.waitFor(() -> "连接出错啦".equals(ShadowToast.getTextOfLatestToast()));
    }
}
