/*
 * Drives the promotion share flow end to end under Robolectric against the stub server. Each test
 * opens a details screen and waits for it to load, opens the share dialog, taps a target, then
 * checks the toast and the member's score held by the server. WeChat and Weibo answers come back
 * by building WXEntryActivity or SinaShareActivity from the intent the app started, so a test must
 * feed that intent in before it can see any result. The stubbed SDK classes keep state between
 * calls (share answer, installed flag, supported API, last request), which is why a hook runs
 * around every test.
 */
package com.normerio.weidianle.rebates;

import static com.normerio.weidianle.ScreenTesting.logIn;
import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.StubServerRule.waitFor;
import static com.normerio.weidianle.rebates.RebatesTesting.intent;
import static com.normerio.weidianle.rebates.RebatesTesting.member;
import static com.normerio.weidianle.rebates.RebatesTesting.nextStarted;
import static com.normerio.weidianle.rebates.RebatesTesting.shareTo;
import static com.normerio.weidianle.rebates.RebatesTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.SinaShareActivity;
import com.normerio.weidianle.activity.SpreadDetilsActivity;
import com.normerio.weidianle.tool.AccessTokenKeeper;
import com.normerio.weidianle.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpreadShareTest {
    /**
     * Each test gets the stub server whose store (members, promotions, promotionShares) the
     * assertions read back.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Runs before and after every test. The tests below change the stubbed WeChat and Weibo
     * settings without undoing them, so every test starts from the state this call sets.
     */
    @Before
    @After
    public void shareApps() {
        RebatesTesting.shareAppsAnswerDone();
    }

    /**
     * Starts the details screen the way the list does, with the promotion id and its picture path
     * as extras. It returns only once the title has arrived from the server, because callers rely
     * on the loaded data before they tap share.
     */
    private static SpreadDetilsActivity details(String id) {
        SpreadDetilsActivity a = start(SpreadDetilsActivity.class,
                intent(SpreadDetilsActivity.class, "fpopularizeId", id, "pictureUrl", "/upload/spread/" + id + ".jpg"));
        waitFor(() -> !text(a, R.id.fpopularize_title).isEmpty());
        return a;
    }

    /** Taps the share button; waits for the share dialog. */
    private static void openShare(SpreadDetilsActivity a) {
        // Counting dialogs before the tap lets the wait tell a new share dialog from one that an
        // earlier openShare left showing on the same screen.
        int shown = ShadowDialog.getShownDialogs().size();
        a.findViewById(R.id.share_button).performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().size() > shown);
    }

    /**
     * The toast is awaited first because the credit reaches the server asynchronously. The score
     * is then read from the stub server's member record, not from the screen.
     */
    private void toastAndScore(String toast, String score) {
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(score, member(stub.server).optString("memberScore"));
    }

    /** What WeChat answers a share with, handed to the app's WXEntryActivity. */
    private static WXEntryActivity weChatAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        // The stub WeChat API answers every request with this error code. sendReq then starts
        // WXEntryActivity, and the activity is built from that started intent so its answer
        // handling runs.
        WXAPIFactory.setShareAnswer(errCode);
        WXAPIFactory.createWXAPI(app, "YOUR_WX_APP_ID", true).sendReq(new SendMessageToWX.Req());
        return Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void sharingAPromotionCreditsItsPointsOnce() throws Exception {
        // After login the member's score is 2000, so a 10-point credit gives 2010.
        logIn();
        SpreadDetilsActivity a = details("201");
        openShare(a);
        shareTo(R.id.rl_share_qzone);
        toastAndScore("分享成功，获得10积分！", "2010");
        // The promotion's remaining points and share count on the server change with the credited
        // share.
        assertEquals("580", stub.server.store.find("promotions", "id", "201").getString("remainScore"));
        assertEquals("21", stub.server.store.find("promotions", "id", "201").getString("shareCount"));

        // the same promotion to WeChat friends: WeChat's answer comes back through WXEntryActivity
        openShare(a);
        shareTo(R.id.rl_share_wechat);
        // The WeChat share leaves the app. The intent it starts is what carries WeChat's answer,
        // and nothing is credited until WXEntryActivity is built from it.
        Intent answer = nextStarted(a);
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        // A second share of the same promotion is accepted without points, so the score stays at
        // 2010.
        toastAndScore("您已分享过，此为无偿分享！", "2010");
        // The second share record on the server names the WeChat friends target.
        assertEquals("微信好友", stub.server.store.list("promotionShares").getJSONObject(1).getString("shareTo"));
    }

    @Test
    public void promotionShareChecks() {
        SpreadDetilsActivity a = details("203");
        // Before login the tap only toasts the login prompt and no dialog opens, so a plain
        // performClick is used here instead of openShare.
        a.findViewById(R.id.share_button).performClick();
        assertEquals("请先登录再进行分享操作", ShadowToast.getTextOfLatestToast());

        logIn();
        openShare(a);
        shareTo(R.id.rl_share_qzone);
        // Promotion 203 has no points left, so the share is free and the score stays at 2000.
        toastAndScore("无偿分享成功！", "2000");
        a = details("202");
        openShare(a);
        shareTo(R.id.rl_share_qzone);
        // Promotion 202 pays 15 points: 2000 + 15 = 2015.
        toastAndScore("分享成功，获得15积分！", "2015");
        a = details("201");
        openShare(a);
        shareTo(R.id.rl_share_qzone);
        // Promotion 201 would pay 10, but the server answers that today's share limit is reached,
        // so the score stays at 2015.
        toastAndScore("您今天的分享次数已达上限，此为无偿分享！", "2015");

        // With WeChat reported as not installed, the WeChat target only toasts the install prompt.
        WXAPIFactory.setInstalled(false);
        openShare(a);
        shareTo(R.id.rl_share_wechat);
        waitFor(() -> "请安装微信再进行分享操作！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weChatMomentsShareCreditsOnceAndClearsWhatWasKept() {
        logIn();
        SpreadDetilsActivity a = details("201");
        openShare(a);
        // Before any Moments share the icon is icon_pengyouquan. After one share it is
        // icon_pengyouquan2, as the end of this test checks.
        ImageView icon = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_timeline);
        assertEquals(R.drawable.icon_pengyouquan, shadowOf(icon.getDrawable()).getCreatedFromResId());
        shareTo(R.id.rl_share_timeline);
        Intent answer = nextStarted(a);
        // The answer both credits the share and finishes WXEntryActivity.
        WXEntryActivity back = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        toastAndScore("分享成功，获得10积分！", "2010");
        assertTrue(back.isFinishing());
        // The promotion id kept in the location_share_weixin preferences while the share was out
        // is cleared once the answer is handled.
        assertEquals("", a.getSharedPreferences("location_share_weixin", Context.MODE_PRIVATE).getString("fpopularizeId", ""));

        // Delivering the same answer again finds no kept promotion. It toasts a plain success and
        // credits nothing, so the score stays at 2010.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2010", member(stub.server).optString("memberScore"));
        openShare(a);
        icon = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_timeline);
        assertEquals(R.drawable.icon_pengyouquan2, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void weChatAnswersGiveTheirMessages() {
        // Each code maps to its own toast: user cancel gives share cancelled, auth denied gives
        // share failed, and any other code (here ERR_COMM) gives unknown error. The screen
        // finishes on cancel.
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        weChatAnswers(BaseResp.ErrCode.ERR_COMM);
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weiboShareAuthorizesThenCreditsThePoints() {
        logIn();
        SpreadDetilsActivity a = details("201");
        openShare(a);
        shareTo(R.id.rl_share_sina);
        // The Weibo target starts SinaShareActivity with the target's name in the shareTo extra,
        // plus the promotion's url that is checked below.
        Intent sina = nextStarted(a);
        assertEquals(SinaShareActivity.class.getName(), sina.getComponent().getClassName());
        assertEquals("新浪微博", sina.getStringExtra("shareTo"));

        // no token yet: Weibo authorizes, the screen closes
        SinaShareActivity first = start(SinaShareActivity.class, sina);
        // With no saved token the screen authorizes first, toasts that authorization succeeded and
        // finishes without sharing.
        waitFor(() -> "授权成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(first.isFinishing());

        // Started again, now with the token saved, the screen sends a multi-message request whose
        // text is the promotion title and whose link is the url extra.
        ActivityController<SinaShareActivity> c = Robolectric.buildActivity(SinaShareActivity.class, sina).setup();
        SendMultiMessageToWeiboRequest req = (SendMultiMessageToWeiboRequest) WeiboShareSDK.getLastRequest();
        assertEquals("东城优品小店开业分享有礼", req.multiMessage.textObject.text);
        assertEquals(sina.getStringExtra("url"), req.multiMessage.mediaObject.actionUrl);
        // Weibo's answer returns to the running screen as a new intent. Only then is the share
        // credited and the screen finished.
        c.newIntent(nextStarted(c.get()));
        toastAndScore("分享成功，获得10积分！", "2010");
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void weiboAnswersGiveTheirMessages() {
        // A token that expires an hour from now (3600000 ms) is saved first, so every start below
        // skips authorization and shares at once.
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setToken("t");
        token.setExpiresTime(System.currentTimeMillis() + 3600000);
        AccessTokenKeeper.saveAccessToken(RuntimeEnvironment.getApplication(), token);
        // This is a rebate share (isFrebate "1"), not a promotion share, and no member is logged
        // in for these checks.
        Intent rebate = intent(SinaShareActivity.class, "isFpopularize", "0", "isFrebate", "1", "isLeague", "0",
                "frebateId", "101", "memberId", "1", "title", "牛肉汉堡套餐", "url", "http://w.shopapp.example/s?f=101",
                "imageUrl", "/upload/image_big/r101.jpg");
        String[] expected = {"分享成功", "取消分享", "分享失败", "未知错误"};
        // Answer codes 0 to 3 each give the message at the same index: success, cancelled, failed,
        // unknown.
        for (int code = 0; code < expected.length; code++) {
            WeiboShareSDK.setShareAnswer(code);
            ActivityController<SinaShareActivity> c = Robolectric.buildActivity(SinaShareActivity.class, rebate).setup();
            // The screen starts Weibo when it is created. The answer comes back as a new intent to
            // the same controller, after which the screen finishes whatever the code.
            c.newIntent(nextStarted(c.get()));
            assertEquals(expected[code], ShadowToast.getTextOfLatestToast());
            assertTrue(c.get().isFinishing());
        }
        // back from Weibo the screen starts again, and shares nothing again
        WeiboShareSDK.setShareAnswer(0);
        ActivityController<SinaShareActivity> back = Robolectric.buildActivity(SinaShareActivity.class, rebate).setup();
        assertNotNull(nextStarted(back.get()));
        // Coming back from Weibo runs restart and resume. The screen must not send the share a
        // second time, so no new activity is started.
        back.pause().stop().restart().start().resume();
        assertNull(nextStarted(back.get()));
        // With the supported API level at 10350 the screen sends a single-message
        // SendMessageToWeiboRequest instead.
        WeiboShareSDK.setSupportApi(10350);
        start(SinaShareActivity.class, rebate);
        assertTrue(WeiboShareSDK.getLastRequest() instanceof SendMessageToWeiboRequest);
        WeiboShareSDK.setSupportApi(10351);
        // With Weibo not installed the screen toasts that the client is missing and stays open.
        WeiboShareSDK.setInstalled(false);
        SinaShareActivity s = start(SinaShareActivity.class, rebate);
        assertEquals("您没有安装微博客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());
    }
}
