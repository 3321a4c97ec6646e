/*
 * Receives text sent through the rating dialog's own feedback form and takes no action on it.
 */
package app.main.listener;

import com.belsavia.metabird.MainActivity;
import com.codemybrainsout.ratingdialog.RatingDialog;

public class RateDialogSkipListener implements RatingDialog.Builder.RatingDialogFormListener {

    public RateDialogSkipListener(final MainActivity activity) {
    }

    @Override
    public void onFormSubmitted(String feedback) {
    }
}
