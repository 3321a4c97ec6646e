/*
 * Sets no layout; onCreate only starts UpdateCheckTask, which posts to the update address with no
 * form fields, off the main thread. A reply that parses as an integer greater than the installed
 * versionCode opens a non-cancelable dialog whose Update and Exit buttons go to RateAppListener
 * and SplashExitListener. Any other reply opens the home screen and finishes the splash.
 */
package com.belsavia.metabird.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belsavia.metabird.MainActivity;

import app.main.listener.ApiUrls;
import app.ui.listener.RateAppListener;
import app.ui.listener.SplashExitListener;

public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new UpdateCheckTask().execute();
    }

    /**
     * Asks the server for the latest version code: a newer one than the app's own offers the
     * update, anything else goes on to the home screen.
     */
    public class UpdateCheckTask extends AsyncTask<Object, Void, String> {

        @Override
        public String doInBackground(Object... objects) {
            return MainActivity.postForm(ApiUrls.appUpdateUrl);
        }

        @Override
        public void onPostExecute(String res) {
            try {
                int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                // Example: with installed version 12, a reply of "13" shows the dialog, while
                // "12", "11" or a reply that is not a number falls through to the home screen.
                if (Integer.parseInt(res) > versionCode) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(SplashActivity.this);
                    dialog.setTitle("New Update Available");
                    dialog.setMessage("A new version of the app is available. Please update it to continue.");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("Update", new RateAppListener(SplashActivity.this));
                    dialog.setNegativeButton("Exit", new SplashExitListener(SplashActivity.this));
                    AlertDialog alert = dialog.create();
                    alert.show();
                    // Returning here skips the home screen, so the user has to choose in the
                    // dialog.
                    return;
                }
            } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            }
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }
}
