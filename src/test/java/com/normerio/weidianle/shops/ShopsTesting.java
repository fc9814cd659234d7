package com.normerio.weidianle.shops;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the shops tests share: the saved place, opening a screen, reading and tapping lists. */
final class ShopsTesting {
    private ShopsTesting() {
    }

    /** The place the home page saves after locating (prefs "location_city"). */
    static void place(String district, String latitude, String longitude) {
        RuntimeEnvironment.getApplication().getSharedPreferences("location_city", Context.MODE_PRIVATE).edit()
                .putString("district", district).putString("city", "北京市")
                .putString("latitude", latitude).putString("longitude", longitude).commit();
    }

    /** A screen started as its caller starts it: with shopId (and shopName when given). */
    static <T extends Activity> T open(Class<T> screen, String shopId, String shopName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("shopId", shopId);
        if (shopName != null) {
            intent.putExtra("shopName", shopName);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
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

    /** Taps data row i of a list. */
    static void tapRow(ListView list, int i) {
        int position = i + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps the row of a choice list that shows the text. */
    static void tapChoice(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (text.equals(((TextView) item).getText().toString())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
