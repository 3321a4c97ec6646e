package app.main.helpers;

import android.content.DialogInterface;

import com.belsavia.metabird.MainActivity;

import app.main.listener.RateOpenStoreListener;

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
        RateOpenStoreListener.openStore(activity);
        activity.new AddBonusPointsTask().execute();
    }
}
