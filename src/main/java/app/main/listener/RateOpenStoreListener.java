/*
 * Handles a rating that clears the threshold by sending the user to this app's store page and then
 * closing the rating dialog. The static openStore needs only a main activity, so it can also be
 * called on its own.
 */
package app.main.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.belsavia.metabird.MainActivity;
import com.codemybrainsout.ratingdialog.RatingDialog;

public class RateOpenStoreListener implements RatingDialog.Builder.RatingThresholdClearedListener {
    public final MainActivity activity;

    public RateOpenStoreListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThresholdCleared(RatingDialog dialog, float rating, boolean thanksToUser) {
        openStore(activity);
        dialog.dismiss();
    }

    /**
     * Opens the app's store page: the market link, or the web page where no app handles it.
     */
    public static void openStore(MainActivity activity) {
        try {
            // Both links use the package name read at runtime, so they follow whatever id the app
            // is installed under.
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

}
