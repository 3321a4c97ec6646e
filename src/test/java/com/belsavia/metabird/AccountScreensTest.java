/*
 * Drives the account screens (splash, login and register, profile, about, feedback) under
 * Robolectric against the backend from TestSupport, and checks started intents, toasts, dialogs,
 * stored preferences and what the server recorded. The helpers chain together: start makes sure
 * the backend is running before it builds and sets up an activity, type fills a text view, and
 * login does both and then clicks a button. started waits until the activity has queued an intent
 * and then takes it. Server answers arrive on the main looper, so any assertion about them goes
 * through waitFor, which idles that looper until the condition holds or ten seconds pass.
 */
package com.belsavia.metabird;

import static android.os.Looper.getMainLooper;
import static com.belsavia.metabird.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belsavia.metabird.activity.*;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    static <T extends Activity> T start(Class<T> type) {
        // Ensures the backend exists before setup() drives the activity to its resumed state.
        backend();
        return Robolectric.buildActivity(type).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static Intent started(Activity a) throws InterruptedException {
        // peek leaves the intent queued so the condition can be polled, while
        // getNextStartedActivity removes it, so a second call returns the next intent or null.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static LoginActivity login(String email, String password, int button) {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.loginEmailInput, email);
        type(a, R.id.loginPasswordInput, password);
        a.findViewById(button).performClick();
        return a;
    }

    @Test
    public void splashOffersUpdateAndExitEnds() throws Exception {
        // Version 2 makes the splash screen offer an update and 1 does not, as
        // splashWithoutUpdateStartsMain relies on, so the finally block puts it back for the other
        // tests that share the static backend.
        backend().latestVersion = 2;
        try {
            SplashActivity a = start(SplashActivity.class);
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            // A security manager that allows everything except exit turns the activity's
            // System.exit into a SecurityException the test can catch, instead of ending the JVM
            // that runs the tests.
            System.setSecurityManager(new SecurityManager() {
                public void checkPermission(Permission p) {
                }

                public void checkExit(int status) {
                    throw new SecurityException("exit");
                }
            });
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // The exit happens when the main looper runs the work behind the click, so the
            // exception surfaces from idle().
            assertThrows(SecurityException.class, () -> shadowOf(getMainLooper()).idle());
            assertTrue(a.isFinishing());
        } finally {
            // Always removed, or every later test would run with exit blocked.
            System.setSecurityManager(null);
            backend().latestVersion = 1;
        }
    }

    @Test
    public void splashWithoutUpdateStartsMain() throws Exception {
        SplashActivity a = start(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), started(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginStoresUserAndStartsMain() throws Exception {
        backend().addAccount("login@h3", "pw", 5);
        LoginActivity a = login("login@h3", "pw", R.id.loginBtn);
        assertEquals(MainActivity.class.getName(), started(a).getComponent().getClassName());
        // Login saves the credentials under the same User keys that TestSupport.signIn writes.
        SharedPreferences prefs = a.getSharedPreferences("User", Context.MODE_PRIVATE);
        assertEquals("login@h3", prefs.getString("userEmail", null));
        assertEquals("pw", prefs.getString("userPassword", null));
        assertTrue(a.isFinishing());
    }

    @Test
    public void badPasswordShowsRefusal() throws Exception {
        backend().addAccount("bad@h3", "pw", 5);
        LoginActivity a = login("bad@h3", "nope", R.id.loginBtn);
        // The refusal comes after the server answers, so the toast is awaited before its text is
        // compared.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Sorry, your email or password is incorrect", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void emptyFieldGetsErrorAndSendsNothing() {
        // Runs AsyncTask background work on the calling thread, so no request can still be pending
        // when the backend is checked below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        LoginActivity a = login("empty@h3", "", R.id.registerBtn);
        assertNotNull(a.passwordInput.getError());
        // -1 rather than the 0 a new account gets in registerCreatesAccount shows that no
        // registration reached the server.
        assertEquals(-1, backend().points("empty@h3"));
    }

    @Test
    public void registerCreatesAccount() throws Exception {
        LoginActivity a = login("new@h3", "pw", R.id.registerBtn);
        assertEquals(MainActivity.class.getName(), started(a).getComponent().getClassName());
        // A fresh registration starts with 0 points.
        assertEquals(0, backend().points("new@h3"));
    }

    @Test
    public void profileShowsPoints() throws Exception {
        signIn("profile@h3", 42);
        ProfileActivity a = start(ProfileActivity.class);
        // The points come from the server, so the text is polled until it shows the 42 given to
        // signIn.
        waitFor(() -> a.pointsText.getText().toString().equals("42"));
        assertEquals("profile@h3", a.emailText.getText().toString());
    }

    @Test
    public void aboutLinkOpensPrivacyPolicy() throws Exception {
        AboutActivity a = start(AboutActivity.class);
        a.findViewById(R.id.privacyPolicyBtn).performClick();
        Intent intent = started(a);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The policy page lives under the same server URL the app talks to.
        assertEquals(backend().url() + "/privacy_policy.php", intent.getDataString());
    }

    @Test
    public void feedbackSends() throws Exception {
        signIn("feedback@h3", 0);
        FeedbackActivity a = start(FeedbackActivity.class);
        type(a, R.id.messageInput, "h3 loves the bird");
        a.findViewById(R.id.sendBtn).performClick();
        // The toast marks the server's reply, and only then is the stored feedback checked.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(backend().feedback().contains("h3 loves the bird"));
    }

    @Test
    public void emptyFeedbackGetsError() {
        FeedbackActivity a = start(FeedbackActivity.class);
        a.findViewById(R.id.sendBtn).performClick();
        // An empty message is refused on the spot with an error on the field.
        assertEquals("Enter Your Message", ((TextView) a.findViewById(R.id.messageInput)).getError().toString());
    }
}
