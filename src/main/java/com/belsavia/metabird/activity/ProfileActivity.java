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
        userEmail = prefs.getString("userEmail", "");
        userPassword = prefs.getString("userPassword", "");
        emailText.setText(userEmail);
        new ProfileTask().execute();
    }

    public class ProfileTask extends AsyncTask<Object, Void, String> {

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
