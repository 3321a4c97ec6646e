/*
 * A tap on the spin button turns the wheel image about its centre by a random angle for 3 seconds,
 * and the animation's events go to SpinAnimationListener. That listener gets the activity, so it
 * can reach targetRotation, spinPoints and the views through their public fields. SpinTask posts
 * the saved credentials and spinPoints to the points address, then shows the new total and makes
 * the spin button visible again. progressDialog and spinPoints are not set in this class, so both
 * must be set before SpinTask runs.
 */
package com.belsavia.metabird.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belsavia.metabird.MainActivity;
import com.belsavia.metabird.R;

import java.util.Random;

import app.main.listener.ApiUrls;
import app.ui.listener.SpinAnimationListener;

public class SpinActivity extends AppCompatActivity {
    /**
     * One label for each of the wheel's 37 sectors, in the order SpinAnimationListener tests
     * them; it tests "2 pontos, legal legal" twice, so that label is here twice.
     */
    public static String[] resultMessages = {
            "2 pontos,", "1 ponto,", "2 pontos.", "3 pontos. bom trabalho", "4 pontos, Excelente",
            "2 pontos, Agradável", "1 ponto, nada mal", "3 pontos, Wow", "2 pontos, bom",
            "4 pontos, Fantástico", "1 ponto, não é tão ruim", "2 pontos, Legal",
            "5 pontos, Grande giro", "0 pontos, desculpe", "1 ponto, não fique triste",
            "4 pontos, Legal", "3 pontos, bons pontos", "1 ponto, ooh", "3 pontos, ooh Legal",
            "2 pontos, legal legal", "0 pontos, Desculpe, tente novamente", "1 ponto, emmm",
            "4 pontos, é ótimo", "3 pontos, muito bom", "12 pontos, foi legal", "1 ponto, mais giro",
            "2 pontos, legal legal", "3 pontos, bonito", "1 ponto, Mantenha", "4 pontos, maravilhoso",
            "2 pontos, fabuloso", "3 pontos, soberbo", "2 pontos, excelente",
            "1 ponto, Sem comentários", "20 points, esplêndido", "3 points, formidável",
            "zero, foi mal cara"};
    public TextView resultTv, pointsTv;
    public ImageView wheel;
    public Button spinBtn;
    /**
     * Total degrees of the last spin; it stays set after the animation, so the end position can be
     * read from it.
     */
    public int targetRotation;
    public int spinPoints;
    public ProgressDialog progressDialog;
    public String userEmail, userPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        pointsTv = findViewById(R.id.spinPointsText);
        wheel = findViewById(R.id.spinWheel);
        resultTv = findViewById(R.id.spinResultText);
        spinBtn = findViewById(R.id.spinWheelBtn);
        SharedPreferences prefs = getSharedPreferences("User", MODE_PRIVATE);
        userEmail = prefs.getString("userEmail", "");
        userPassword = prefs.getString("userPassword", "");
        spinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Random random = new Random();
                // 5 to 9 full turns plus 0 to 359 degrees, giving 1800 to 3599. For example,
                // nextInt results 2 and 90 give 360*7+90 = 2610, which ends 90 degrees past the
                // start.
                targetRotation = 360 * (5 + random.nextInt(5)) + random.nextInt(360);
                RotateAnimation rotation = new RotateAnimation(0, targetRotation,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotation.setDuration(3000);
                // fillAfter keeps the wheel at its final angle instead of snapping back when the
                // animation ends.
                rotation.setFillAfter(true);
                rotation.setAnimationListener(new SpinAnimationListener(SpinActivity.this));
                wheel.startAnimation(rotation);
            }
        });
    }

    public class SpinTask extends AsyncTask<Object, Void, String> {

        @Override
        public String doInBackground(Object... objects) {
            // spinPoints is read on the background thread when the task runs, so it must already
            // hold the spin's result; "mocions" is the form field that carries it.
            return MainActivity.postForm(ApiUrls.pointsUrl, "email", userEmail, "password", userPassword,
                    "mocions", spinPoints);
        }

        @Override
        public void onPostExecute(String res) {
            progressDialog.dismiss();
            MainActivity.showPoints(res, pointsTv);
            spinBtn.setVisibility(View.VISIBLE);
        }
    }
}
