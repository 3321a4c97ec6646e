/*
 * Builds and shows a rating dialog on tap, sending a rating that fails the 3.0 threshold to the
 * feedback dialog and one that clears it to the store page.
 */
package app.main.listener;

import android.view.View;

import com.codemybrainsout.ratingdialog.RatingDialog;

import com.belsavia.metabird.MainActivity;
import com.belsavia.metabird.R;

public final class RateClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public RateClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    RatingDialog.Builder builder = new RatingDialog.Builder(activity);
    builder.threshold(3.0F);
    builder.title(activity.getString(R.string.Rate_Title));
    builder.positiveButtonTextColor(R.color.colorPrimaryDark);
    builder.onRatingBarFormSumbit(new RateDialogSkipListener(activity));
    builder.onThresholdFailed(new FeedbackDialogListener(activity));
    builder.onRatingChanged(new RateDialogCancelListener(activity));
    builder.onThresholdCleared(new RateOpenStoreListener(activity));
    // The builder is handed to the dialog constructor, so every setting must be made before this
    // line.
    new RatingDialog(activity, builder).show();
  }
}
