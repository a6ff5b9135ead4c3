package com.evtalor.threebears;

import android.os.Looper;

import com.evtalor.threebears.http_box.api_config.ApiConfig;
import com.tb.rx_retrofit.http_excuter.HttpClientFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests that run the app against the backend stand-in: the server starts before Robolectric
 * makes the application (which reads the base URL), and the main looper is run while the
 * answers come in on OkHttp's threads. Each test finds the store as seeded: after a test the
 * server is replaced by a new one, whose URL the next test's application reads.
 */
public abstract class ServerTestBase {

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = Backend.start();
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, backend.url());
    }

    @After
    public void newBackendForTheNextTest() throws IOException {
        stopBackend();
        startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty(ApiConfig.BASE_URL_PROPERTY);
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most. The condition is
     * read once a turn: one that held is not read again after other threads may have changed it.
     */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("not within ten seconds", i < 1000);
            idleFor(10);
        }
    }

    /** Runs the main looper until every request the app sent is answered and its answer handled. */
    public static void awaitAnswers() {
        Dispatcher requests = HttpClientFactory.getOkHttpClient().dispatcher();
        idleUntil(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper for about the given time. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
