package com.belsavia.metabird.activity;

import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

public class WithdrawalActivity extends AppCompatActivity {
    public String withdrawalMethod;

    public void showLoadingDialog() {
    }

    public class EmailTask extends AsyncTask<Object, Void, String> {
        @Override
        public String doInBackground(Object... objects) {
            return null;
        }
    }
}
