package app.main.helpers;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.belsavia.metabird.MainActivity;

/**
 * Ok of the rating prompt: opens the app's store page, then adds the 500 bonus points.
 */
public class RateAppDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateAppDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
        activity.new AddBonusPointsTask().execute();
    }
}
