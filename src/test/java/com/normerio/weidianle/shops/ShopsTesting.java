/*
 * Helpers the shops tests share: open builds a screen with the extras its caller sends and runs it
 * up to visible, and the tap helpers turn a data index or a shown text into a list click.
 */
package com.normerio.weidianle.shops;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the shops tests share: opening a screen and tapping lists. */
final class ShopsTesting {
    private ShopsTesting() {
    }

    /** A screen started as its caller starts it: with shopId (and shopName when given). */
    static <T extends Activity> T open(Class<T> screen, String shopId, String shopName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("shopId", shopId);
        if (shopName != null) {
            intent.putExtra("shopName", shopName);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps data row i of a list. */
    static void tapRow(ListView list, int i) {
        // Positions count header rows first: with one header, data row 0 is position 1.
        int position = i + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps the row of a choice list that shows the text. */
    static void tapChoice(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            // Rows must be TextViews; the first whose text matches gets the click.
            if (text.equals(((TextView) item).getText().toString())) {
                item.performClick();
                return;
            }
        }
        // Fails loudly rather than letting a test go on without a tap.
        throw new AssertionError("no row " + text);
    }
}
