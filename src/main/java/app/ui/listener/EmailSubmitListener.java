package app.ui.listener;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belsavia.metabird.activity.WithdrawalActivity;

public class EmailSubmitListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final EditText emailInput;
    public final WithdrawalActivity activity;

    public EmailSubmitListener(WithdrawalActivity withdrawalActivity, AlertDialog alertDialog,
                        EditText editText) {
        this.activity = withdrawalActivity;
        this.dialog = alertDialog;
        this.emailInput = editText;

    }
    @Override
    public void onClick(View newView){
        // Only an empty field is rejected, and the dialog stays open to show the error.
        // Whitespace or any other text passes through as the withdrawal method.
        if (emailInput.getText().toString().isEmpty()) {
            emailInput.setError("Enter Your Email");
        } else {
            dialog.dismiss();
            // The typed text is copied into withdrawalMethod, and the loading dialog is shown,
            // before EmailTask starts.
            activity.withdrawalMethod = emailInput.getText().toString();
            activity.showLoadingDialog();
            activity.new EmailTask().execute();
        }
    }
}
