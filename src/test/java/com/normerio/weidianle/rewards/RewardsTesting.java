/*
 * Static helpers shared by the reward tests. logIn stores member 1 as logged in through the local
 * MemberDao, member reads a member row from the stub server, and the rest build intents and list
 * rows or fetch the latest toast or started activity from Robolectric's shadows.
 */
package com.normerio.weidianle.rewards;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.model.FormFields;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** What the reward tests share: a stored login, the stored member, texts, rows, toasts. */
final class RewardsTesting {
    private RewardsTesting() {
    }

    /** Logs member 1 in as the login screen does: a row with isLogin "1". */
    static MemberDao logIn(String score, String experience) {
        FormFields f = new FormFields();
        f.setMemberId("1");
        f.setPhoneNumber("13800138000");
        f.setMemberScore(score);
        f.setMemberExperience(experience);
        f.setIsLogin("1");
        MemberDao dao = new MemberDao(RuntimeEnvironment.getApplication());
        // Deleting first makes a second logIn in the same test replace member 1's row, so only the
        // newest score and experience are read.
        dao.deleteMember("1");
        dao.saveMember(f);
        return dao;
    }

    static JSONObject member(StubServer server, String id) {
        return server.store.find("members", "memberId", id);
    }

    static Intent intent(Class<?> screen, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
    }

    static View row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row instead of rebinding one.
        return list.getAdapter().getView(position, null, list);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent nextStarted() {
        // Takes the intent off the application's queue, so each call gives the next one, and null
        // once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
