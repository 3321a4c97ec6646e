/*
 * Shows the saved account: the e-mail from the "User" preferences goes straight into its view.
 * ProfileTask posts e-mail and password to the profile address off the main thread and hands the
 * reply to MainActivity.showPoints for the points view. ProfileTask holds only a TextView and the
 * credentials, not an activity, so any screen can run it against its own view.
 */
package com.belsavia.metabird.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belsavia.metabird.MainActivity;
import com.belsavia.metabird.R;

import app.main.listener.ApiUrls;

public class ProfileActivity extends AppCompatActivity {
    public TextView emailText, pointsText;
    public String userEmail, userPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        emailText = findViewById(R.id.profileEmailText);
        pointsText = findViewById(R.id.profilePointsText);
        SharedPreferences prefs = getSharedPreferences("User", MODE_PRIVATE);
        // Missing keys give empty strings, and the profile request is still sent with them.
        userEmail = prefs.getString("userEmail", "");
        userPassword = prefs.getString("userPassword", "");
        emailText.setText(userEmail);
        new ProfileTask(pointsText, userEmail, userPassword).execute();
    }

    /**
     * Shows the points of the account in the view; the withdrawal screen uses it too.
     */
    public static class ProfileTask extends AsyncTask<Object, Void, String> {
        public final TextView pointsText;
        public final String userEmail, userPassword;

        public ProfileTask(TextView pointsText, String userEmail, String userPassword) {
            this.pointsText = pointsText;
            this.userEmail = userEmail;
            this.userPassword = userPassword;
        }

        @Override
        public String doInBackground(Object... objects) {
            return MainActivity.postForm(ApiUrls.profileUrl, "email", userEmail, "password", userPassword);
        }

        @Override
        public void onPostExecute(String res) {
            MainActivity.showPoints(res, pointsText);
        }
    }
}
