package com.normerio.weidianle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.normerio.weidianle.tool.HttpRequest;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts a fresh stub server for each test and points the app's setting at it. */
public class StubServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer();
        server.start(0);
        System.setProperty(HttpRequest.SERVER_PROPERTY, server.origin());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(HttpRequest.SERVER_PROPERTY);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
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
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
