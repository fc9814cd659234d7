/*
 * Drives the settings screen against the stub server. The update check compares the app with the
 * version record in the stub's store: at first the app is up to date, and once the stored
 * versionCode is raised the check offers a dialog. Confirming the dialog starts DownAPKService,
 * which the test runs by hand until it starts an install intent for the downloaded file. The other
 * entries clear a thumbnail cache, gate feedback behind login, and open the guide, dial and about
 * screens.
 */
package com.normerio.weidianle.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.AboutUsActivity;
import com.normerio.weidianle.activity.FeedBackListActivity;
import com.normerio.weidianle.activity.GuidelinesActivity;
import com.normerio.weidianle.activity.SettingActivity;
import com.normerio.weidianle.tool.DownAPKService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void versionCheckOffersTheNewerApkAndDownloadsIt() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.llyt_check_updates).performClick();
        StubServerRule.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // With no newer version, only a toast appears and no dialog is created.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // Changing the store in place changes the server's next reply, so the same screen is
        // checked a second time without being rebuilt.
        stub.server.store.data.getJSONObject("version").put("versionCode", "2");
        a.findViewById(R.id.llyt_check_updates).performClick();
        StubServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getWindow().findViewById(R.id.exit_btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("正在后台运行下载，稍后会自动安装", ShadowToast.getTextOfLatestToast());
        // Confirming only starts the service intent; Robolectric does not run the service, so the
        // test builds it with that intent below.
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(DownAPKService.class.getName(), service.getComponent().getClassName());

        Application app = RuntimeEnvironment.getApplication();
        // Runs onCreate and then onStartCommand with flags 0 and startId 1, as the system would
        // after startService.
        Robolectric.buildService(DownAPKService.class, service).create().startCommand(0, 1);
        // peek leaves the intent queued while the wait polls; getNextStartedActivity then takes it
        // off the queue.
        StubServerRule.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(app.getFilesDir(), "apk/weidianle.apk");
        // The download is stored under the app's files dir, and its bytes are whatever the stub
        // served, read here as UTF-8.
        assertEquals("APK 2", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void entriesClearTheCacheAndOpenTheirScreens() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        File thumbnails = new File(a.getCacheDir(), "thumbnails");
        thumbnails.mkdirs();
        // Any file under cacheDir/thumbnails counts as cache here; the name only has the shape of
        // a cached-URL entry.
        File cached = new File(thumbnails, "cache_http%3A%2F%2Fw.shop.example%2Fa.jpg");
        assertTrue(cached.createNewFile());
        a.findViewById(R.id.llyt_clear_cache).performClick();
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        a.findViewById(R.id.llyt_feed_back).performClick();
        assertEquals("登录后才可进行反馈", ShadowToast.getTextOfLatestToast());
        // When logged out, the entry only shows a toast and starts nothing.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        // Logging in as the seeded member 1 is enough; the same settings screen then opens the
        // feedback list without a restart.
        AccountTesting.logIn("1", "13800138000");
        a.findViewById(R.id.llyt_feed_back).performClick();
        assertEquals(FeedBackListActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.llyt_delivery_guide).performClick();
        Intent guide = shadowOf(a).getNextStartedActivity();
        assertEquals(GuidelinesActivity.class.getName(), guide.getComponent().getClassName());
        GuidelinesActivity g = Robolectric.buildActivity(GuidelinesActivity.class, guide).setup().get();
        assertTrue(((TextView) g.findViewById(R.id.textView1)).getText().toString().contains("注册返利"));

        a.findViewById(R.id.llyt_customer_phone).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries a tel: URI with the service number the screen has built in.
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void aboutUsShowsTheVersionFromTheManifest() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.llyt_about_us).performClick();
        Intent about = shadowOf(a).getNextStartedActivity();
        AboutUsActivity us = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        // The label shown is the app name followed by the version name taken from the manifest.
        assertEquals("小铺1.0", ((TextView) us.findViewById(R.id.version_Name)).getText().toString());
        assertEquals("http://w.shop.example", ((TextView) us.findViewById(R.id.website)).getText().toString());
    }
}
