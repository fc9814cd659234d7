/*
 * Robolectric tests of the account safety screen and the password change it opens. The shown
 * account follows the stored login, and local checks reject empty, short and mismatched input. The
 * server rejects a wrong old password; a success stores the new one, drops the local login and
 * opens the main screen.
 */
package com.normerio.weidianle.account;

import static com.normerio.weidianle.account.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.AccountSafetyActivity;
import com.normerio.weidianle.activity.ActivityUpdatePassword;
import com.normerio.weidianle.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void accountSafetyShowsTheLoggedInPhone() {
        AccountSafetyActivity a = Robolectric.buildActivity(AccountSafetyActivity.class).setup().get();
        // With no stored member the not-logged-in text shows. A screen built after logIn shows the
        // phone, so the value is read when the screen is set up.
        assertEquals("未登录", ((TextView) a.findViewById(R.id.member_account)).getText().toString());
        AccountTesting.logIn("1", "13800138000");
        a = Robolectric.buildActivity(AccountSafetyActivity.class).setup().get();
        assertEquals("13800138000", ((TextView) a.findViewById(R.id.member_account)).getText().toString());
    }

    /**
     * Every call overwrites all three fields, so each check starts from exactly the values given.
     */
    static void change(ActivityUpdatePassword a, String old, String pwd, String confirm) {
        type((TextView) a.findViewById(R.id.edt_password), old);
        type((TextView) a.findViewById(R.id.edt_new_password), pwd);
        type((TextView) a.findViewById(R.id.edt_confirm_password), confirm);
        a.findViewById(R.id.btn_update_over).performClick();
    }

    @Test
    public void changedPasswordIsStoredAndTheLoginDropped() throws Exception {
        AccountTesting.logIn("1", "13800138000");
        AccountSafetyActivity safety = Robolectric.buildActivity(AccountSafetyActivity.class).setup().get();
        safety.findViewById(R.id.llyt_update_pwd).performClick();
        Intent intent = shadowOf(safety).getNextStartedActivity();
        // The member id travels in the intent that the safety screen sends.
        assertEquals("1", intent.getStringExtra("memberId"));
        ActivityUpdatePassword a = Robolectric.buildActivity(ActivityUpdatePassword.class, intent).setup().get();

        // Checks run in order: the old password is present, then the length (the five-character
        // confirmation fails here), then the two new entries match. Each message appears without
        // waiting, so none of these reaches the server.
        change(a, "", "abc123", "abc123");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        change(a, "123456", "abc123", "abc12");
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        change(a, "123456", "abc123", "abc124");
        assertEquals("第二次密码输入错误", ShadowToast.getTextOfLatestToast());
        change(a, "000000", "abc123", "abc123");
        StubServerRule.waitFor(() -> "原密码不正确！".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected change leaves the server's stored password as it was.
        assertEquals("123456", stub.server.store.find("members", "memberId", "1").getString("memberPassword"));

        change(a, "123456", "abc123", "abc123");
        StubServerRule.waitFor(() -> "修改登录密码成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("abc123", stub.server.store.find("members", "memberId", "1").getString("memberPassword"));
        // Success clears the local login, so the member must log in again with the new password.
        assertNull(AccountTesting.loggedIn());
        assertEquals(MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
