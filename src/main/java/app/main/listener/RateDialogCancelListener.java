/*
 * Receives each rating change from the rate dialog and takes no action on it.
 */
package app.main.listener;

import com.belsavia.metabird.MainActivity;
import com.codemybrainsout.ratingdialog.RatingDialog;

public class RateDialogCancelListener implements RatingDialog.Builder.RatingDialogListener {

    public RateDialogCancelListener(final MainActivity activity) {
    }

    @Override
    public void onRatingSelected(float rating, boolean thresholdCleared) {
    }

}
