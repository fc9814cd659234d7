package com.normerio.weidianle.rebates;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.model.FormFields;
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

/** What the rebates tests share: a stored login, the share apps' defaults, finding views. */
final class RebatesTesting {
    private RebatesTesting() {
    }

    /** Logs member 1 in as the login screen does: a row with isLogin "1". */
    static void logIn() {
        FormFields f = new FormFields();
        f.setAppId("1");
        f.setPartnerId("13800138000");
        f.setTotalFee("1");
        new MemberDao(RuntimeEnvironment.getApplication()).saveMember(f);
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
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Rows of a list, without its header and footer. */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The text of a view of row i (0 = first data row) as the list shows it. */
    static String rowText(ListView list, int i, int id) {
        View row = list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row view i (0 = first data row). */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** The first view under root whose text is the given one, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a platform (R.id.rl_share_...) of the share dialog that is showing. */
    static void shareTo(int platform) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(platform).performClick();
    }

    static JSONObject member(StubServer server) {
        return server.store.find("members", "memberId", "1");
    }
}
