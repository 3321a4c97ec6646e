/*
 * Exercises the home screen: the point display, the sign-in check, the blocked-account and rating
 * dialogs, the daily play limit with gems, the rewarded video, rating feedback, sharing,
 * purchases, and pressing back twice to exit. home signs an account in on the backend and waits
 * until the start-up progress dialog closes. shown finds an open alert dialog by its title among
 * every dialog Robolectric has recorded, and toast reads the latest toast. The preferences named
 * User and Day hold the signed-in credentials and the play counters, and several tests write to
 * them directly to set up a state.
 */
package com.belsavia.metabird;

import static android.os.Looper.getMainLooper;
import static com.belsavia.metabird.TestSupport.backend;
import static com.belsavia.metabird.TestSupport.signIn;
import static com.belsavia.metabird.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.Purchase;
import com.belsavia.metabird.activity.GameActivity;
import com.belsavia.metabird.activity.LoginActivity;
import com.codemybrainsout.ratingdialog.RatingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;

import e.a.a.a.BillingResult;
import e.a.a.a.c_2;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity home(String email, int points) throws Exception {
        signIn(email, points);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the progress dialog to close lets the server's answer arrive before any
        // assertion.
        waitFor(() -> !activity.progressDialog.isShowing());
        return activity;
    }

    /** The shown alert dialog with this title, or null. */
    private static AlertDialog shown(String title) {
        // getShownDialogs keeps every dialog ever shown, so the loop also checks isShowing and the
        // title, which lets a test pick one dialog when several were opened.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing() && title.equals(((TextView)
                    dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsThePointsOfTheAccount() throws Exception {
        MainActivity activity = home("points@home", 42);
        // The points are the 42 given to the account that signIn created.
        assertEquals("42", activity.pointsText.getText().toString());
    }

    @Test
    public void wrongPasswordOpensLogin() throws Exception {
        signIn("wrong@home", 1);
        // The stored password no longer matches the account's "pw", so the home screen sends the
        // user to login.
        RuntimeEnvironment.getApplication().getSharedPreferences("User", Context.MODE_PRIVATE).edit().putString("userPassword", "other").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Finishing is the signal here, because the redirect only follows the server's rejection.
        waitFor(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blockedAccountGetsTheDialogWhoseOkFinishes() throws Exception {
        signIn("blocked@home", 5);
        backend().block("blocked@home");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog appears after the server answers, so it is polled by its title.
        waitFor(() -> shown("Sorry !") != null);
        shown("Sorry !").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingPromptOpensTheStoreAndAddsTheBonus() throws Exception {
        MainActivity activity = home("rate@home", 7);
        waitFor(() -> shown("AVALIE O APP!") != null);
        // Accepting opens the store listing and credits 500 points: 7 + 500 = 507, both on screen
        // and on the server.
        shown("AVALIE O APP!").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.belsavia.metabird", store.getDataString());
        waitFor(() -> activity.pointsText.getText().toString().equals("507"));
        assertEquals(507, backend().points("rate@home"));
    }

    @Test
    public void hundredPlaysADayThenOneGemAPlay() throws Exception {
        MainActivity activity = home("play@home", 0);
        Calendar c = Calendar.getInstance();
        // Today's key is marked so that the stored count of 99 is kept as today's count;
        // aNewDayStartsTheCountAgain shows the reset that happens otherwise.
        String today = "" + c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH);
        activity.getSharedPreferences("Day", Context.MODE_PRIVATE).edit()
                .putBoolean(today, true).putInt("dailyCount", 99).putInt("gems", 1).commit();
        // Play 1 is the hundredth free play and takes the count from 99 to 100, while play 2 is
        // past the limit, spends the single gem and leaves the count at 100.
        for (int play = 0; play < 2; play++) {
            activity.startButton.performClick();
            assertEquals(GameActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(100, activity.dailyCount);
        assertEquals(0, activity.getSharedPreferences("Day", Context.MODE_PRIVATE).getInt("gems", -1));
        // With the limit reached and no gems left, no game starts and a toast explains why.
        activity.startButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Your Daily limit today is over!", toast());
    }

    @Test
    public void aNewDayStartsTheCountAgain() throws Exception {
        MainActivity activity = home("day@home", 0);
        // No key for today is written here, so the stored 100 counts as another day's total and
        // this play resets it to 1.
        activity.getSharedPreferences("Day", Context.MODE_PRIVATE).edit().putInt("dailyCount", 100).commit();
        activity.startButton.performClick();
        assertEquals(1, activity.dailyCount);
    }

    @Test
    public void videoAddsTenPoints() throws Exception {
        MainActivity activity = home("video@home", 3);
        // The reward adds 10: 3 + 10 = 13, both on screen and on the server.
        activity.videoButton.performClick();
        waitFor(() -> "Rewards Added !".equals(toast()));
        assertEquals("13", activity.pointsText.getText().toString());
        assertEquals(13, backend().points("video@home"));
    }

    @Test
    public void lowRatingAsksForFeedback() throws Exception {
        MainActivity activity = home("feedback@home", 0);
        activity.userEmail = "feedback@home";
        activity.rateButton.performClick();
        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        // Two stars is a low rating, so the rating dialog opens a feedback form, which becomes the
        // latest dialog.
        rating.getRatingBarView().setRating(2f);
        Dialog feedback = ShadowDialog.getLatestDialog();
        EditText comment = feedback.findViewById(R.id.edt_comment);
        feedback.findViewById(R.id.buttonSubmit).performClick();
        // An empty comment is refused with an error on the field.
        assertEquals("Enter Your Comment", comment.getError());
        comment.setText("More birds");
        feedback.findViewById(R.id.buttonSubmit).performClick();
        // A filled comment closes the form and is then sent to the backend.
        assertFalse(feedback.isShowing());
        waitFor(() -> backend().feedback().contains("More birds"));
    }

    @Test
    public void highRatingOpensTheStore() throws Exception {
        MainActivity activity = home("stars@home", 0);
        activity.rateButton.performClick();
        ((RatingDialog) ShadowDialog.getLatestDialog()).getRatingBarView().setRating(4f);
        // Four stars go straight to the store listing, without a form.
        assertEquals("market://details?id=com.belsavia.metabird",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareSendsTheStoreLink() throws Exception {
        MainActivity activity = home("share@home", 0);
        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share intent is wrapped in a chooser, so the inner one is read from EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.Share_Text)
                        + "https://play.google.com/store/apps/details?id=com.belsavia.metabird",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void buyButtonBuysNothingWithoutTheStoreButAConsumedPurchaseAddsGems() throws Exception {
        // 500 gems are stored before the screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("Day", Context.MODE_PRIVATE).edit()
                .putInt("gems", 500).commit();
        MainActivity activity = home("buy@home", 0);
        activity.buyButton.performClick();
        // Clicking buy with the default billing client leaves the gems at 500.
        assertFalse(((c_2) activity.billingClient).a());
        assertEquals(500, activity.getSharedPreferences("Day", Context.MODE_PRIVATE).getInt("gems", 0));

        // A second client is swapped in, and a purchase with token t1 is handed to the activity,
        // which raises the gems from 500 to 1500.
        c_2 client = new c_2(true, activity, activity);
        client.a = 2;
        activity.billingClient = client;
        BillingResult ok = new BillingResult();
        activity.d(ok, Collections.singletonList(new Purchase("{\"purchaseToken\":\"t1\"}")));
        waitFor(() -> activity.getSharedPreferences("Day", Context.MODE_PRIVATE).getInt("gems", 0) == 1500);
        assertEquals(activity.getString(R.string.PurchaseSuccess), toast());
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        MainActivity activity = home("back@home", 0);
        // The first back only warns with a toast, and the second one finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Please click BACK again to exit", toast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
