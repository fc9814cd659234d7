/*
 * Tests sharing a rebate from RebatesDetailsActivity through its share dialog to WeChat moments
 * and friends, Qzone and Weibo. The WXAPIFactory, Tencent, WeiboShareSDK and SsoHandler classes
 * used here expose static setters for being installed and for how a share answers. shareApps puts
 * them all back to installed and successful around each test. details opens rebate 101 and waits
 * for its price, openShare taps the share button and waits for a new dialog, and
 * RebatesTesting.shareTo taps one platform in that dialog. Outcomes are read from the last SDK
 * request, the started intent, the toasts, and the rebateShares list in the stub store.
 */
package com.normerio.weidianle.rebates;

import static com.normerio.weidianle.ScreenTesting.logIn;
import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.StubServerRule.waitFor;
import static com.normerio.weidianle.rebates.RebatesTesting.intent;
import static com.normerio.weidianle.rebates.RebatesTesting.nextStarted;
import static com.normerio.weidianle.rebates.RebatesTesting.shareTo;
import static com.normerio.weidianle.rebates.RebatesTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.RebatesDetailsActivity;
import com.normerio.weidianle.activity.SinaShareActivity;
import com.normerio.weidianle.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RebateShareTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Runs both before and after each test, so settings changed by one test never reach the next,
     * even when that test fails.
     */
    @Before
    @After
    public void shareApps() {
        RebatesTesting.shareAppsAnswerDone();
    }

    /** The rebate's details, its share button tapped; the share dialog it opens. */
    private static Dialog openShare(RebatesDetailsActivity a) {
        // Counts the dialogs shown so far, so the wait only ends on a dialog this click opens, not
        // on one already in the list.
        int shown = ShadowDialog.getShownDialogs().size();
        a.findViewById(R.id.btn_share).performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().size() > shown);
        return ShadowDialog.getLatestDialog();
    }

    private static RebatesDetailsActivity details() {
        RebatesDetailsActivity a = start(RebatesDetailsActivity.class, intent(RebatesDetailsActivity.class, "frebateId", "101"));
        // The price text stays empty until the rebate's details have loaded, so it marks the
        // screen as ready.
        waitFor(() -> !text(a, R.id.rebates_product_price).isEmpty());
        return a;
    }

    @Test
    public void momentsShareIsRecordedAndNotOfferedAgain() throws Exception {
        logIn();
        RebatesDetailsActivity a = details();
        Dialog d = openShare(a);
        ImageView icon = (ImageView) d.findViewById(R.id.iv_share_timeline);
        // Before any moments share has been recorded, the timeline icon is icon_pengyouquan.
        assertEquals(R.drawable.icon_pengyouquan, shadowOf(icon.getDrawable()).getCreatedFromResId());
        shareTo(R.id.rl_share_timeline);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastRequest();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("牛肉汉堡套餐", req.message.title);
        // The shared link carries f=101, the rebate's id, and m=1. The r value that follows is not
        // pinned.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("?f=101&m=1&r="));

        // WeChat answers through the app's WXEntryActivity, which records the share
        Intent answer = nextStarted(a);
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building WXEntryActivity from that intent lets it handle the answer: it shows the
        // success toast and finishes itself.
        WXEntryActivity back = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(back.isFinishing());
        JSONArray shares = stub.server.store.list("rebateShares");
        // The share is posted to the server after the toast, so the test waits until it reaches
        // the store.
        waitFor(() -> shares.length() == 1);
        assertEquals("101", shares.getJSONObject(0).getString("frebateId"));
        assertEquals("1", shares.getJSONObject(0).getString("memberId"));
        assertEquals("微信朋友圈", shares.getJSONObject(0).getString("shareTo"));
        // The location_share_pengyouquan preferences stay empty after a recorded share.
        assertTrue(a.getSharedPreferences("location_share_pengyouquan", Context.MODE_PRIVATE).getAll().isEmpty());

        d = openShare(a);
        icon = (ImageView) d.findViewById(R.id.iv_share_timeline);
        // On the next opening, the timeline icon is the greyed icon_pengyouquan2 and its row has
        // no click listener, so moments cannot be shared a second time.
        assertEquals(R.drawable.icon_pengyouquan2, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertFalse(d.findViewById(R.id.rl_share_timeline).hasOnClickListeners());

        // a later WeChat success (the friends share) records no more moments share
        shareTo(R.id.rl_share_wechat);
        // Builds WXEntryActivity for the friends share's answer, as a successful WeChat reply
        // would.
        Robolectric.buildActivity(WXEntryActivity.class, nextStarted(a)).setup();
        openShare(a);
        // The list still holds one record, so the friends share's success did not add another
        // moments share.
        assertEquals(1, shares.length());
    }

    @Test
    public void shareChannelsAndChecks() throws Exception {
        RebatesDetailsActivity a = details();
        // A plain click instead of openShare: while logged out, no dialog opens, and openShare
        // would wait for one.
        a.findViewById(R.id.btn_share).performClick();
        assertEquals("请先登录再进行分享操作", ShadowToast.getTextOfLatestToast());

        logIn();
        openShare(a);
        // Set after the dialog has opened, so the WeChat tap finds the app missing and gives the
        // install message.
        WXAPIFactory.setInstalled(false);
        shareTo(R.id.rl_share_wechat);
        waitFor(() -> "请安装微信再进行分享操作！".equals(ShadowToast.getTextOfLatestToast()));

        // Qzone: done is recorded; cancelled and failed say so
        shareTo(R.id.rl_share_qzone);
        // A complete Qzone answer records a share whose shareTo is QQ空间. The title sent to Tencent
        // is the product's name.
        waitFor(() -> stub.server.store.list("rebateShares").length() == 1);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("QQ空间", stub.server.store.list("rebateShares").getJSONObject(0).getString("shareTo"));
        assertEquals("牛肉汉堡套餐", Tencent.getLastShare().getString("title"));
        Tencent.setShareAnswer(Tencent.ANSWER_CANCEL);
        shareTo(R.id.rl_share_qzone);
        waitFor(() -> "取消分享".equals(ShadowToast.getTextOfLatestToast()));
        Tencent.setShareAnswer(Tencent.ANSWER_ERROR);
        shareTo(R.id.rl_share_qzone);
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));

        // Weibo: the Weibo share screen, told it is a rebate share
        shareTo(R.id.rl_share_sina);
        // Weibo goes through SinaShareActivity. isFrebate "1" and isFpopularize "0" mark this as a
        // rebate share. The intent also carries the rebate and member ids, the big image path and
        // the same link.
        Intent sina = nextStarted(a);
        assertEquals(SinaShareActivity.class.getName(), sina.getComponent().getClassName());
        assertEquals("1", sina.getStringExtra("isFrebate"));
        assertEquals("0", sina.getStringExtra("isFpopularize"));
        assertEquals("101", sina.getStringExtra("frebateId"));
        assertEquals("1", sina.getStringExtra("memberId"));
        assertEquals("/upload/image_big/r101.jpg", sina.getStringExtra("imageUrl"));
        assertTrue(sina.getStringExtra("url").contains("?f=101&m=1&r="));
    }
}
