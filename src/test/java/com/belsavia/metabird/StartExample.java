/*
 * Follows each intent the app starts, building the target activity from that intent and printing
 * each hop, until the home screen is reached. It then waits for the home screen to finish loading
 * and walks its view tree, printing button labels and the descriptions of described images.
 */
package com.belsavia.metabird;

import static com.belsavia.metabird.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.belsavia.metabird.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): runs the app under Robolectric against the server stand-in, from the
 * launcher to the home screen, and prints what the home screen shows. Surefire runs it only
 * when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        TestSupport.signIn("player@example.com", 120);
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each pass waits for the current screen to start the next one, and a screen that never
        // does so fails inside waitFor after ten seconds.
        while (!(activity instanceof MainActivity)) {
            Activity current = activity;
            waitFor(() -> shadowOf(current).peekNextStartedActivity() != null);
            Intent next = shadowOf(current).getNextStartedActivity();
            System.out.println(current.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
            // The class is loaded by the name in the intent's component, and the intent is passed
            // along so its extras reach the next screen.
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        MainActivity home = (MainActivity) activity;
        waitFor(() -> !home.progressDialog.isShowing());
        System.out.println(home.appNameText.getText() + ": " + home.pointsText.getText() + " points");
        print(home.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Views other than buttons, described images and groups print nothing.
        if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println("[" + view.getContentDescription() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
