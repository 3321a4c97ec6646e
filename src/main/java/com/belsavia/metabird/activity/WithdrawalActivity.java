/*
 * Shows the account's points through ProfileTask and offers an e-mail withdrawal. The button
 * builds a dialog from dialog_withdrawal_email whose submit and cancel buttons go to
 * EmailSubmitListener and DismissDialogListener. EmailTask posts the saved credentials with
 * withdrawalMethod to the withdrawal address, closes progressDialog, shows the reply as a toast
 * and reloads the points. withdrawalMethod is not assigned in this class, so whoever starts
 * EmailTask must set it and call showLoadingDialog first.
 */
package com.belsavia.metabird.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belsavia.metabird.MainActivity;
import com.belsavia.metabird.R;

import app.main.listener.ApiUrls;
import app.ui.listener.DismissDialogListener;
import app.ui.listener.EmailSubmitListener;

public class WithdrawalActivity extends AppCompatActivity {
    public TextView pointsText;
    public ProgressDialog progressDialog;
    public String userEmail, userPassword;
    public String withdrawalMethod;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        pointsText = findViewById(R.id.withdrawalPointsText);
        SharedPreferences prefs = getSharedPreferences("User", MODE_PRIVATE);
        userEmail = prefs.getString("userEmail", "");
        userPassword = prefs.getString("userPassword", "");
        findViewById(R.id.withdrawalEmailBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null as the parent inflates the layout without attaching it; setView
                // then gives it the dialog as its parent.
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_withdrawal_email, null);
                // A fresh dialog and fresh listeners are built on each tap, so no input or state
                // carries over between attempts.
                AlertDialog dialog = new AlertDialog.Builder(WithdrawalActivity.this).setView(dialogView).create();
                EditText emailInput = dialogView.findViewById(R.id.withdrawalEmailInput);
                dialogView.findViewById(R.id.withdrawalSubmitBtn).setOnClickListener(
                        new EmailSubmitListener(WithdrawalActivity.this, dialog, emailInput));
                dialogView.findViewById(R.id.withdrawalCancelBtn).setOnClickListener(
                        new DismissDialogListener(WithdrawalActivity.this, dialog));
                dialog.show();
            }
        });
        new ProfileActivity.ProfileTask(pointsText, userEmail, userPassword).execute();
    }

    public void showLoadingDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading..");
        progressDialog.show();
        // Both flags apply while the dialog is shown, so back and outside touches cannot close it;
        // it stays until EmailTask's reply dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public class EmailTask extends AsyncTask<Object, Void, String> {

        @Override
        public String doInBackground(Object... objects) {
            return MainActivity.postForm(ApiUrls.withdrawalUrl, "email", userEmail, "password", userPassword,
                    "method", withdrawalMethod);
        }

        @Override
        public void onPostExecute(String res) {
            progressDialog.dismiss();
            Toast.makeText(WithdrawalActivity.this, res, Toast.LENGTH_LONG).show();
            // The points are reloaded after every reply, success or not, so the balance shown
            // follows the server's.
            new ProfileActivity.ProfileTask(pointsText, userEmail, userPassword).execute();
        }
    }
}
