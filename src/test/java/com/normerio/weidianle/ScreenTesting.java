/*
 * Static helpers shared by the Robolectric tests. logIn and place seed the stored member and the
 * saved location in the test Application before a screen is built, and the others read text from
 * views and list adapters. Nothing is cached, so each call sees the current state of the views it
 * is given.
 */
package com.normerio.weidianle;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.model.FormFields;

import org.robolectric.RuntimeEnvironment;

/** What the tests of several areas share: a stored login, the saved place, reading views and lists. */
public final class ScreenTesting {
    private ScreenTesting() {
    }

    /** Logs member 1 in as the login screen does: a row with isLogin "1". */
    public static void logIn() {
        FormFields f = new FormFields();
        f.setMemberId("1");
        f.setPhoneNumber("13800138000");
        f.setIsLogin("1");
        new MemberDao(RuntimeEnvironment.getApplication()).saveMember(f);
    }

    /** The place the home page saves after locating (prefs "location_city"). */
    public static void place(String district, String latitude, String longitude) {
        // commit writes synchronously, so an activity built right after this call already reads
        // the new district and coordinates. The city is always the same fixed value.
        RuntimeEnvironment.getApplication().getSharedPreferences("location_city", Context.MODE_PRIVATE).edit()
                .putString("district", district).putString("city", "北京市")
                .putString("latitude", latitude).putString("longitude", longitude).commit();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root whose text is the given one, or null. */
    public static View withText(View root, String text) {
        // Depth-first, children in index order, so the outermost and earliest match wins. The text
        // must be exactly equal, with no trimming.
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

    /** Rows of a list, without its header and footer. */
    public static int rows(ListView list) {
        // A list's adapter also counts its headers and footers: 12 data rows plus one footer
        // report 13, which gives 12 here. With no adapter set yet the result is 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The text of a view of row i (0 = first data row) as the list shows it. */
    public static String rowText(ListView list, int i, int id) {
        // Adapter positions include the headers, so data row i sits at i plus the header count. No
        // recycled view is offered, so the row is built afresh.
        View row = list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
