package com.belsavia.metabird.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SpinActivity extends AppCompatActivity {
    public static String[] resultMessages = {};
    public TextView resultTv;
    public Button spinBtn;
    public int targetRotation;
    public int spinCount;
    public ProgressDialog progressDialog;

    public class SpinTask extends AsyncTask<Object, Void, String> {
        @Override
        public String doInBackground(Object... objects) {
            return null;
        }
    }
}
