/*
 * Sends the user from the splash screen's dialog to this app's store page, closing the splash
 * activity first.
 */
package app.ui.listener;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.belsavia.metabird.activity.SplashActivity;

public class RateAppListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public RateAppListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

        public final void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.cancel();
            activity.finish();
            try {
                // The market scheme opens a store app. When no activity can handle it,
                // ActivityNotFoundException falls back to the web page for the same package name.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException exception) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));

            }
        }
}
