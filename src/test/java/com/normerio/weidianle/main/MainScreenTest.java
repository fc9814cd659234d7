/*
 * Covers the main activity itself: tab switching across four fragments, the version check made at
 * start against the stub server, the no-network message, and the back key. With a filter popup
 * open, back closes only the popup; otherwise it asks before exiting. A confirmed exit calls
 * System.exit. exitStatus turns that call into an exception through a temporary security manager,
 * so the test sees the exit and the JVM keeps running.
 */
package com.normerio.weidianle.main;

import static com.normerio.weidianle.main.MainTesting.shown;
import static com.normerio.weidianle.main.MainTesting.start;
import static com.normerio.weidianle.main.MainTesting.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.MainActivity;
import com.normerio.weidianle.fragment.CenterFragment;
import com.normerio.weidianle.fragment.HomePageFragment;
import com.normerio.weidianle.fragment.MerchantsFragment;
import com.normerio.weidianle.fragment.ProductFragment;
import com.normerio.weidianle.tool.DownAPKService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.concurrent.atomic.AtomicBoolean;

/** Jobs 1 and 2: the start (tabs, version check) and the back key. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void startShowsHomeAndEachTabOpensItsFragment() {
        MainActivity main = start();
        assertTrue(shown(main) instanceof HomePageFragment);
        tab(main, R.id.main_tab_earn);
        assertTrue(shown(main) instanceof ProductFragment);
        tab(main, R.id.main_tab_consumption);
        assertTrue(shown(main) instanceof MerchantsFragment);
        tab(main, R.id.main_tab_more);
        assertTrue(shown(main) instanceof CenterFragment);
        tab(main, R.id.main_tab_home);
        assertTrue(shown(main) instanceof HomePageFragment);
        // A wait that is satisfied at once gives queued replies a turn. The stored version
        // matches, so no alert should be up.
        StubServerRule.waitFor(() -> true);
        assertNull("same version: no update offered", ShadowAlertDialog.getLatestAlertDialog());

        AtomicBoolean answered = new AtomicBoolean();
        // Swaps the version handler for one that answers plain text. answered records that the
        // request reached the server.
        stub.server.register("selectNewVersion", r -> {
            answered.set(true);
            return "ok";
        });
        start();
        StubServerRule.waitFor(answered::get);
        // Waits half a second past the reply so that a late dialog would have time to appear
        // before the assertion that none did.
        long until = System.currentTimeMillis() + 500;
        StubServerRule.waitFor(() -> System.currentTimeMillis() > until);
        assertNull("a reply that is no number: nothing offered", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerVersionOffersTheUpdateWhichDownloadsTheApk() throws Exception {
        // Raising the stored versionCode to 2 makes the server report a newer version at start.
        stub.server.store.data.getJSONObject("version").put("versionCode", "2");
        MainActivity main = start();
        StubServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming closes the dialog, shows the background-download toast and starts
        // DownAPKService.
        dialog.getWindow().findViewById(R.id.exit_btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("正在后台运行下载，稍后会自动安装", ShadowToast.getTextOfLatestToast());
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(DownAPKService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheCheckSaysSoOnce() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, every connectivity check fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = start();
        // Waiting for two toasts is enough to start checking. The exact count of three is then
        // asserted.
        StubServerRule.waitFor(() -> ShadowToast.shownToastCount() >= 2);
        assertEquals("您没有打开网络哦", ShadowToast.getTextOfLatestToast());
        // the main screen's check and the home tab's (its own check and its member request)
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Even without a network the tab bar is still laid out with its labels.
        assertEquals("首页", ((TextView) main.findViewById(R.id.main_tab_home)).getText().toString());
    }

    /**
     * Calls onKeyDown directly, so only the activity's own key handling runs, not a full dispatch.
     */
    private static void back(MainActivity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backAsksBeforeExitingAndOpenFiltersCloseFirst() {
        MainActivity main = start();
        // With nothing open, back shows the exit dialog. Cancel dismisses it and leaves the
        // activity running.
        back(main);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定要退出吗?", ((TextView) dialog.findViewById(R.id.tvId)).getText().toString());
        dialog.findViewById(R.id.btnCancle).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        tab(main, R.id.main_tab_earn);
        StubServerRule.waitFor(() -> true);
        ((LinearLayout) ProductFragment.expandTabView).getChildAt(0).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        back(main);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The latest dialog is still the cancelled exit dialog. It not showing proves that this
        // back press raised no new one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        back(main);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancle).performClick();

        tab(main, R.id.main_tab_consumption);
        StubServerRule.waitFor(() -> true);
        ((LinearLayout) MerchantsFragment.expandTabView).getChildAt(0).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        back(main);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With no popup open, back asks again. Confirming calls System.exit, which exitStatus
        // reports as 1, and the activity is also finishing.
        back(main);
        android.app.Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(1, exitStatus(() -> exit.findViewById(R.id.btnConfirm).performClick()));
        assertTrue(main.isFinishing());
    }

    /** Runs r and reports 1 if it ended the app (System.exit), 0 if not. */
    static int exitStatus(Runnable r) {
        // The previous manager is restored in finally, whatever r does. checkPermission allows
        // everything, including putting the old manager back. checkExit throws, so System.exit
        // unwinds into the catch and returns 1. Any other SecurityException thrown by r also
        // yields 1.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            r.run();
            return 0;
        } catch (SecurityException e) {
            return 1;
        } finally {
            System.setSecurityManager(before);
        }
    }
}
