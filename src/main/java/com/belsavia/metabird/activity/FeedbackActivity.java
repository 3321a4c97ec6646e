/*
 * Feedback screen: the typed message is checked for emptiness, then FeedbackTask posts it off the
 * main thread to the feedback address with the e-mail saved under "userEmail" in the "User"
 * preferences. The server's reply text is shown as a long toast. FeedbackTask is static and needs
 * only a Context, so the home screen's dialog listener can run it as well.
 */
package com.belsavia.metabird.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belsavia.metabird.MainActivity;
import com.belsavia.metabird.R;

import app.main.listener.ApiUrls;

public class FeedbackActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        final EditText messageInput = findViewById(R.id.messageInput);
        findViewById(R.id.sendBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = messageInput.getText().toString();
                if (message.isEmpty()) {
                    messageInput.setError("Enter Your Message");
                    return;
                }
                // With no stored login the e-mail falls back to an empty string and the message is
                // still sent.
                String email = getSharedPreferences("User", MODE_PRIVATE).getString("userEmail", "");
                new FeedbackTask(FeedbackActivity.this).execute(email, message);
            }
        });
    }

    /**
     * Sends an e-mail address and a message to the feedback address and shows the answer.
     */
    public static class FeedbackTask extends AsyncTask<String, Void, String> {
        public final Context context;

        public FeedbackTask(Context context) {
            this.context = context;
        }

        @Override
        public String doInBackground(String... emailAndMessage) {
            // The first argument is read as the e-mail and the second as the message, so execute
            // must receive both in that order.
            return MainActivity.postForm(ApiUrls.feedbackUrl, "email", emailAndMessage[0],
                    "message", emailAndMessage[1]);
        }

        @Override
        public void onPostExecute(String res) {
            Toast.makeText(context, res, Toast.LENGTH_LONG).show();
        }
    }
}
