package app.main.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;

import c.b.c.AlertDialog;

import com.belsavia.metabird.MainActivity;
import com.belsavia.metabird.R;

public class FeedbackDialogListener implements e.c.a.d_2.a.d_3 {
    public final MainActivity activity;

    public FeedbackDialogListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.c.a.d_2 dialog, float rating, boolean thanksToUser) {
        final AlertDialog feedbackDialog = new AlertDialog.Builder(activity).create();

        LayoutInflater layoutInflaterAndroid = activity.getLayoutInflater();
        View dialogView = layoutInflaterAndroid.inflate(R.layout.dialog_feedback, null);
        final EditText input_comments = (EditText) dialogView.findViewById(R.id.edt_comment);

        final Button btnSubmit = (Button) dialogView.findViewById(R.id.buttonSubmit);
        Button btnCancel = (Button) dialogView.findViewById(R.id.buttonCancel);
        btnCancel.setOnClickListener(new FeedbackDialogDismissListener(activity, feedbackDialog));
        btnSubmit.setOnClickListener(new FeedbackSubmitListener(activity, input_comments, feedbackDialog));

        // Use the inflated layout as the dialog's content view
        AlertController alert = feedbackDialog.e;
        alert.h = dialogView;
        alert.i = 0;
        alert.n = false;
        feedbackDialog.show();


        //Do not forget to dismiss the dialog
        dialog.dismiss();
    }
}
