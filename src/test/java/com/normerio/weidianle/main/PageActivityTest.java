/*
 * Checks the no-network page, which shows its dialog when set up. With a network, retry starts
 * nothing. Once the active network is cleared, retry opens wireless settings, and exit calls
 * System.exit, caught through MainScreenTest.exitStatus, and finishes the page.
 */
package com.normerio.weidianle.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.PageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The no-network page: network settings while there is none, or exit. */
@RunWith(RobolectricTestRunner.class)
public class PageActivityTest {
    @Test
    public void retryOpensNetworkSettingsOnlyWithoutNetworkAndExitEndsTheApp() {
        // The first page runs with Robolectric's default network, so retry has nothing to open.
        PageActivity withNetwork = Robolectric.buildActivity(PageActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_page_retry).performClick();
        assertNull(shadowOf(withNetwork).getNextStartedActivity());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network must come before the second page is built, because the check
        // runs when that page is set up.
        shadowOf(cm).setActiveNetworkInfo(null);
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_page_retry).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());

        assertEquals(1, MainScreenTest.exitStatus(() -> dialog.findViewById(R.id.btn_page_exit).performClick()));
        assertTrue(page.isFinishing());
    }
}
