/*
 * Checks the comment typed into a feedback dialog. If it is not empty, closes the dialog and posts
 * the comment with the activity's user e-mail through FeedbackActivity's FeedbackTask, which shows
 * the server's reply as a toast.
 */
package app.main.listener;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belsavia.metabird.MainActivity;
import com.belsavia.metabird.activity.FeedbackActivity;

public class FeedbackSubmitListener implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText commentInput;
    public final AlertDialog dialog;

    public FeedbackSubmitListener(MainActivity activity, EditText commentInput, AlertDialog feedbackDialog) {
        this.activity = activity;
        this.commentInput = commentInput;
        this.dialog = feedbackDialog;
    }

    @Override
    public void onClick(View view) {
        String comment = commentInput.getText().toString();
        // An empty comment only marks the field with an error, so the dialog stays open and
        // nothing is sent.
        if (comment.isEmpty()) {
            commentInput.setError("Enter Your Comment");
            return;
        }
        dialog.dismiss();
        new FeedbackActivity.FeedbackTask(activity).execute(activity.userEmail, comment);
    }
}
