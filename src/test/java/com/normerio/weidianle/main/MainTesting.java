/*
 * Static helpers shared by the main-screen tests. logIn writes a logged-in member through
 * MemberDao and member reads it back. start builds and sets up MainActivity as Android would, and
 * tab clicks a tab and drains the main looper. shown, texts and tap read and drive what the screen
 * displays. The class holds no state of its own.
 */
package com.normerio.weidianle.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.activity.MainActivity;
import com.normerio.weidianle.model.FormFields;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the main-screen tests share: a stored login, the started app, what a screen shows. */
final class MainTesting {
    private MainTesting() {
    }

    /** Logs member 1 in as the login screen does (a row with isLogin "1"), with stale figures. */
    static void logIn() {
        // Score and experience are stored as 0 so a test can tell when the server's figures
        // replace them.
        FormFields f = new FormFields();
        f.setMemberId("1");
        f.setPhoneNumber("13800138000");
        f.setPortraitUrl("/upload/portrait/1.jpg");
        f.setMemberScore("0");
        f.setMemberExperience("0");
        f.setIsLogin("1");
        new MemberDao(RuntimeEnvironment.getApplication()).saveMember(f);
    }

    static FormFields member() {
        return new MemberDao(RuntimeEnvironment.getApplication()).getMember();
    }

    /** The launcher as Android starts it. */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The fragment of the main screen that is shown. */
    static Fragment shown(MainActivity main) {
        // Returns the first fragment that is both added and not hidden, or null when none
        // qualifies.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** The texts of the visible text views under root, in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not visible hides its whole subtree, so nothing under it is collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        // An adapter view with no children is read through its adapter: each row view is built
        // fresh and walked. One that already has children is walked like any other group.
        if (v instanceof AdapterView && !(v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0)) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                collect(list.getAdapter().getView(i, null, list), out);
            }
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps row i of a grid or list as a finger does. */
    static void tap(AdapterView<?> grid, int i) {
        // Passes i as both position and id. The row view is built fresh, not taken from the
        // screen.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
    }

    static View tab(MainActivity main, int id) {
        View tab = main.findViewById(id);
        tab.performClick();
        // Idling the main looper commits whatever the click posted, such as fragment transactions,
        // before the content area is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.id_content);
    }
}
