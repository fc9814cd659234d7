/*
 * Runs the app by hand rather than as a check. It brings up a stub server on the given port,
 * starts the manifest's launcher, lets the main looper run for a set time, then prints the visible
 * texts and the last toast. The server is stopped in finally even if the launch throws.
 */
package com.normerio.weidianle.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.normerio.weidianle.tool.HttpRequest;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The start (README): with -Dweidianle.start=PORT (0 = any free port) it starts the stub server,
 * points the app at it (weidianle.server), runs the launcher activity of the manifest as Android
 * does and prints what the screen shows. The location stand-in reports -Dweidianle.location.
 * Without the property it does nothing, so the test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {
    @Test
    public void start() throws Exception {
        String port = System.getProperty("weidianle.start");
        // A missing property makes the test skipped rather than failed.
        Assume.assumeNotNull(port);
        StubServer server = new StubServer();
        server.start(Integer.parseInt(port));
        // Set before the activity is built, so its requests go to this server's origin.
        System.setProperty(HttpRequest.SERVER_PROPERTY, server.origin());
        try {
            // The launcher class is resolved from the manifest's launch intent, not named in the
            // code.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
            // weidianle.wait is in milliseconds and defaults to 3000. Idling every 50 ms lets
            // replies posted to the main thread run before the texts are read.
            long end = System.currentTimeMillis() + Long.getLong("weidianle.wait", 3000);
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            StringBuilder out = new StringBuilder();
            out.append("stub server at ").append(server.origin()).append(", location ")
                    .append(System.getProperty("weidianle.location", "(default)")).append('\n');
            out.append("== ").append(launcher.getSimpleName()).append(" ==\n");
            for (String text : MainTesting.texts(screen.getWindow().getDecorView())) {
                out.append(text).append('\n');
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                out.append("(toast) ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            }
            System.out.print(out);
        } finally {
            server.stop();
        }
    }
}
