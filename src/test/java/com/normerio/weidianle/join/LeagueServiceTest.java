/*
 * Covers the league screen and the service-centre screen against the stub server. logIn stores a
 * member through MemberDao, and the league screen then shows that member's invite code and loads
 * the members registered under it. It also copies the code to the clipboard and shares it through
 * the Tencent and WeChat SDK classes, whose recorded last share the test reads. The service-centre
 * tests first write a region into the "location_city" preferences, and each screen then shows the
 * centre of that district, or a failure toast when there is none.
 */
package com.normerio.weidianle.join;

import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.activity.LeagueActivity;
import com.normerio.weidianle.activity.ServiceCenterActivity;
import com.normerio.weidianle.model.FormFields;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeagueServiceTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Logs a member in as the login screen stores it, with an invite code. */
    private static void logIn(String inviteCode) {
        // The invite code decides which members the league list shows: 100001 has members under
        // it, 100009 has none.
        FormFields f = new FormFields();
        f.setMemberId("1");
        f.setPhoneNumber("13800138000");
        f.setInviteCode(inviteCode);
        f.setIsLogin("1");
        new MemberDao(RuntimeEnvironment.getApplication()).saveMember(f);
    }

    /** The home menu's and the center tab's intents carry no extras. */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Builds a fresh row view on each call and reads one text view from it.
     */
    private static String rowText(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void leagueShowsApprenticesCopiesAndSharesTheCode() throws Exception {
        // Has upInviteCode 100001, so it joins the list for that code; it shows as the third row
        // with a score of 0.
        stub.server.store.list("members").put(new JSONObject().put("memberId", "9").put("phoneNumber", "13900000009")
                .put("upInviteCode", "100001"));
        logIn("100001");
        LeagueActivity a = open(LeagueActivity.class);
        assertEquals("邀请码：100001", text(a, R.id.leagyt_InviteCode));
        ListView list = (ListView) a.findViewById(R.id.listview_league);
        // Members arrive from the server after start, so the test waits for all three rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("13800138001", rowText(list, 0, R.id.member_phone));
        assertEquals("120分", rowText(list, 0, R.id.member_score));
        assertEquals("13900000009", rowText(list, 2, R.id.member_phone));
        assertEquals("0分", rowText(list, 2, R.id.member_score));

        a.findViewById(R.id.leagut_cop_botton).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Tells the Tencent class to answer the next share as complete, which the screen reports
        // with its success toast.
        Tencent.setShareAnswer(Tencent.ANSWER_COMPLETE);
        a.findViewById(R.id.leaguet_share_imageBtn).performClick();
        // The share dialog offers destinations; the qzone row is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_share_qzone).performClick();
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The recorded share's title must carry the invite code.
        assertTrue(Tencent.getLastShare().getString("title").contains("注册邀请码：100001"));

        a.findViewById(R.id.leaguet_share_imageBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_share_wechat).performClick();
        // The WeChat factory records the last request: a text message to a chat session.
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastRequest();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(((WXTextObject) req.message.mediaObject).text.contains("注册邀请码：100001"));
    }

    @Test
    public void leagueWithoutApprenticesShowsTheEmptyView() {
        logIn("100009");
        LeagueActivity a = open(LeagueActivity.class);
        // With no members under the code, the empty view shows with its no-data text instead of
        // rows.
        waitFor(() -> "暂无数据！".equals(text(a, R.id.tv_empty)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_empty_view).getVisibility());
    }

    private static ServiceCenterActivity center(String district) {
        // commit, so the region is written before the screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("location_city", Context.MODE_PRIVATE).edit()
                .putString("province", "北京市").putString("city", "北京市").putString("district", district).commit();
        return open(ServiceCenterActivity.class);
    }

    @Test
    public void serviceCenterOfTheArea() {
        ServiceCenterActivity a = center("东城区");
        // The centre's details come from the server, so the test waits for the name before reading
        // the other fields.
        waitFor(() -> "李东城".equals(text(a, R.id.tv_name)));
        // Province, city and district are joined by single non-breaking spaces here, not four as
        // in the agent list.
        assertEquals("北京市\u00a0北京市\u00a0东城区", text(a, R.id.tv_area));
        assertEquals("010-65551234", text(a, R.id.tv_telephone));
        assertEquals("dc@example.com", text(a, R.id.tv_email));
        assertEquals("北京市东城区东四北大街10号", text(a, R.id.tv_joined_addr));
    }

    @Test
    public void serviceCenterWithoutEmailOrWithoutACenter() {
        ServiceCenterActivity west = center("西城区");
        waitFor(() -> "王西城".equals(text(west, R.id.tv_name)));
        // A centre without an e-mail shows a placeholder rather than an empty field.
        assertEquals("无", text(west, R.id.tv_email));

        // Reset so the earlier screen's toasts do not count.
        ShadowToast.reset();
        ServiceCenterActivity none = center("朝阳区");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("加载数据失败，请稍后重试！", ShadowToast.getTextOfLatestToast());
        // When no centre is found, the name field stays empty.
        assertEquals("", text(none, R.id.tv_name));
    }
}
