/*
 * Static helpers shared by the rebates tests. shareAppsAnswerDone sets every share SDK class to
 * installed and answering success. start and intent build and set up an activity from string
 * extras, and nextStarted and row read the started intent or a data row. shareTo taps a platform
 * in the dialog shown last, and member looks up member 1 in the stub store. The class keeps no
 * state of its own; it only changes static settings of the share classes.
 */
package com.normerio.weidianle.rebates;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** What the rebates tests share: the share apps' defaults, opening screens, list rows. */
final class RebatesTesting {
    private RebatesTesting() {
    }

    /** The share apps installed and completing every share (before and after each share test). */
    static void shareAppsAnswerDone() {
        WXAPIFactory.setInstalled(true);
        WXAPIFactory.setShareAnswer(BaseResp.ErrCode.ERR_OK);
        Tencent.setShareAnswer(Tencent.ANSWER_COMPLETE);
        WeiboShareSDK.setInstalled(true);
        WeiboShareSDK.setSupportApi(10351);
        WeiboShareSDK.setShareAnswer(0);
        SsoHandler.setAuthAnswer(SsoHandler.ANSWER_COMPLETE);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras are taken as key, value pairs, so intent(X, "frebateId", "101") adds one extra.
        // An odd count makes extras[i + 1] run past the end.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    static Intent nextStarted(Activity a) {
        // Robolectric removes the intent it returns from the started queue and returns null when
        // the queue is empty, which the attribute check relies on.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The row view i (0 = first data row). */
    static View row(ListView list, int i) {
        // Shifts past the header views: with one header, row(list, 1) builds adapter position 2.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** Taps a platform (R.id.rl_share_...) of the share dialog that is showing. */
    static void shareTo(int platform) {
        // Uses the latest dialog, so this must follow openShare.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(platform).performClick();
    }

    static JSONObject member(StubServer server) {
        // Member 1 is the memberId the share records and order intents carry in these tests.
        return server.store.find("members", "memberId", "1");
    }
}
