/*
 * Runs when the rating dialog reports a rating that fails its threshold. It builds a custom
 * feedback dialog from the dialog_feedback layout, wires the cancel button to close it and the
 * submit button to a handler given the comment field and the dialog, shows it, and then closes the
 * rating dialog.
 */
package app.main.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belsavia.metabird.MainActivity;
import com.belsavia.metabird.R;
import com.codemybrainsout.ratingdialog.RatingDialog;

public class FeedbackDialogListener implements RatingDialog.Builder.RatingThresholdFailedListener {
    public final MainActivity activity;

    public FeedbackDialogListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThresholdFailed(RatingDialog dialog, float rating, boolean thanksToUser) {
        final AlertDialog feedbackDialog = new AlertDialog.Builder(activity).create();

        LayoutInflater layoutInflaterAndroid = activity.getLayoutInflater();
        // Inflated with no parent because the alert dialog, not a view group, hosts this layout.
        View dialogView = layoutInflaterAndroid.inflate(R.layout.dialog_feedback, null);
        final EditText input_comments = dialogView.findViewById(R.id.edt_comment);

        final Button btnSubmit = dialogView.findViewById(R.id.buttonSubmit);
        Button btnCancel = dialogView.findViewById(R.id.buttonCancel);
        // Both button handlers hold the same dialog object, so either one can dismiss it.
        btnCancel.setOnClickListener(new FeedbackDialogDismissListener(activity, feedbackDialog));
        btnSubmit.setOnClickListener(new FeedbackSubmitListener(activity, input_comments, feedbackDialog));

        // Use the inflated layout as the dialog's content view
        feedbackDialog.setView(dialogView);
        feedbackDialog.show();


        //Do not forget to dismiss the dialog
        dialog.dismiss();
    }
}
