package com.belsavia.metabird;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import backend.StubBackend;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Starts the server stand-in once (ApiUrls reads its address when first loaded) and waits for
 * the answers that AsyncTask and Volley deliver on the main looper.
 */
public abstract class TestSupport {
    public static StubBackend backend;

    public static StubBackend backend() {
        if (backend == null) {
            backend = StubBackend.start();
        }
        return backend;
    }

    /** Makes an account on the server and stores it as the signed-in user. */
    public static void signIn(String email, int points) {
        backend().addAccount(email, "pw", points);
        RuntimeEnvironment.getApplication().getSharedPreferences("User", Context.MODE_PRIVATE)
                .edit().putString("userEmail", email).putString("userPassword", "pw").commit();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not met within 10 s", condition.getAsBoolean());
    }
}
