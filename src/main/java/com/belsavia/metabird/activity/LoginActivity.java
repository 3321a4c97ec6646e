/*
 * Login and registration share one form: each button calls send with its own ApiUrls address. send
 * checks that e-mail and password are filled in, and AccountTask posts them off the main thread.
 * On a reply matching the success pattern, the credentials are saved in the "User" preferences the
 * other screens read, the home screen opens and this one closes. Any other reply is shown as a
 * toast.
 */
package com.belsavia.metabird.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belsavia.metabird.MainActivity;
import com.belsavia.metabird.R;

import java.util.regex.Pattern;

import app.main.listener.ApiUrls;

public class LoginActivity extends AppCompatActivity {
    public EditText emailInput, passwordInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailInput = findViewById(R.id.loginEmailInput);
        passwordInput = findViewById(R.id.loginPasswordInput);
        findViewById(R.id.loginBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(ApiUrls.loginUrl);
            }
        });
        findViewById(R.id.registerBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(ApiUrls.registerUrl);
            }
        });
    }

    public void send(String address) {
        String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();
        // The e-mail is checked first, so with both fields empty only the e-mail field shows an
        // error.
        if (email.isEmpty()) {
            emailInput.setError("Enter Your Email");
            return;
        }
        if (password.isEmpty()) {
            passwordInput.setError("Enter Your Password");
            return;
        }
        // The address and credentials go in through the constructor, so execute needs no
        // arguments.
        new AccountTask(address, email, password).execute();
    }

    /**
     * Logs in or registers (the address tells which); on success the user is stored and the
     * home screen opens.
     */
    public class AccountTask extends AsyncTask<Object, Void, String> {
        public final String address, email, password;

        public AccountTask(String address, String email, String password) {
            this.address = address;
            this.email = email;
            this.password = password;
        }

        @Override
        public String doInBackground(Object... objects) {
            return MainActivity.postForm(address, "email", email, "password", password);
        }

        @Override
        public void onPostExecute(String res) {
            // find looks for the pattern anywhere in the reply, so extra text around a match still
            // counts as success.
            if (Pattern.compile("M1(.*?)M2").matcher(res).find()) {
                getSharedPreferences("User", MODE_PRIVATE).edit()
                        .putString("userEmail", email)
                        .putString("userPassword", password)
                        .apply();
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // Finishing removes the login screen, so back from the home screen does not return
                // to it.
                finish();
            } else {
                Toast.makeText(LoginActivity.this, res, Toast.LENGTH_LONG).show();
            }
        }
    }
}
