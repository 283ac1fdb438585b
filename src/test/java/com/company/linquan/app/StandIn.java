/*
 * Test helper shared by the Robolectric tests. start launches StandInServer at most once per JVM;
 * the mark is a system property, which every class loader shares. idleUntil pumps the main looper
 * until a condition holds.
 */
package com.company.linquan.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.company.linquan.standin.StandInServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Starts the stand-in server once for all tests, and waits on the main looper for replies. */
public final class StandIn {

    private StandIn() {
    }

    /** The server's port is the surefire setting standin.port; the app's addresses point at it. */
    public static synchronized void start() throws IOException {
        if (System.getProperty("standin.started") == null) {
            StandInServer.start(Integer.getInteger("standin.port", 18080));
            System.setProperty("standin.started", "true");
        }
    }

    /** Runs the main looper until condition holds, for ten seconds at most. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle runs only tasks already due, and the sleep gives worker threads time to post
            // their replies. After about 10 s the assertion fails the test.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting on the main looper", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
