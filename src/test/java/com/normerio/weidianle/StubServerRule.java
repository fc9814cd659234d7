/*
 * A JUnit rule that gives each test its own stub server. before starts it on a free port,
 * publishes its origin through the system property HttpRequest reads, and resets process-wide
 * singletons; after stops it and clears the property. waitFor lets a test pump the main looper
 * while background requests finish.
 */
package com.normerio.weidianle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.normerio.weidianle.tool.HttpRequest;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts a fresh stub server for each test and points the app's setting at it. */
public class StubServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer();
        // Port 0 lets the system choose a free port, so back-to-back tests never share one;
        // origin() reports the port chosen.
        server.start(0);
        System.setProperty(HttpRequest.SERVER_PROPERTY, server.origin());
        freshProcess();
    }

    /**
     * Each test runs as a new app process would: the process-wide singletons that hold the previous
     * test's Application, looper tasks or data folder are let go.
     */
    private static void freshProcess() throws Exception {
        for (String[] f : new String[][]{{"com.normerio.weidianle.imagecache.ImageLoader", "instance"},
                {"com.normerio.weidianle.imagecache.ImageLoader", "appContext"},
                {"com.normerio.weidianle.imagecache.AvatarImageLoader", "instance"},
                {"com.normerio.weidianle.imagecache.AvatarImageLoader", "appContext"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            // Static fields are set to null by reflection. A missing class or field throws and
            // fails the test setup, so these names must track the real classes.
            field.set(null, null);
        }
        // FileProvider's static cache keeps entries built in an earlier test. Clearing it makes
        // them be built again for this one.
        Field cache = Class.forName("android.support.v4.content.FileProvider").getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(HttpRequest.SERVER_PROPERTY);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // A ten-second wall-clock limit. The condition is checked after every idle, so one that
        // already holds returns without sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // A short pause gives the request threads time to post their results before the
                // next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
