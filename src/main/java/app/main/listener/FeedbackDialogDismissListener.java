/*
 * Closes the feedback dialog it was built with when the bound view, such as that dialog's cancel
 * button, is tapped.
 */
package app.main.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belsavia.metabird.MainActivity;

public class FeedbackDialogDismissListener implements View.OnClickListener {

    public FeedbackDialogDismissListener(final MainActivity activity, AlertDialog feedbackDialog) {
        this.dialog = feedbackDialog;
    }

    public final AlertDialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
