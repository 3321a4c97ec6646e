/*
 * Shows the round's score, both as text and in a non-cancelable dialog whose Home button goes to
 * GameOverClickListener, and loads an interstitial meanwhile. showAd either plays that ad or, when
 * none is ready, finishes at once. A played ad finishes the screen through onAdHidden or
 * onAdDisplayFailed, so every path ends by closing this screen.
 */
package com.belsavia.metabird.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.belsavia.metabird.R;

import app.ui.listener.GameOverClickListener;

public class GameOverActivity extends AppCompatActivity implements MaxAdListener {
    public MaxInterstitialAd interstitialAd;
    public TextView scoreText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over);
        // 0 is used when the starting intent carries no "score" extra.
        int score = getIntent().getIntExtra("score", 0);
        scoreText = findViewById(R.id.gameOverScoreText);
        scoreText.setText("Score : " + score);

        interstitialAd = new MaxInterstitialAd("interstitial", this);
        interstitialAd.setListener(this);
        // Loading starts right away so an ad may be ready by the time Home is tapped; a failed
        // load is not retried here, and showAd then simply finishes.
        interstitialAd.loadAd();

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Game Over");
        dialog.setMessage("Your score : " + score);
        dialog.setCancelable(false);
        dialog.setPositiveButton("Home", new GameOverClickListener(this));
        AlertDialog alert = dialog.create();
        alert.show();
    }

    /** Shows the interstitial when it is ready; the home screen (below this one) follows. */
    public void showAd() {
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            finish();
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {}

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {}

    @Override
    public void onAdDisplayed(MaxAd ad) {}

    @Override
    public void onAdHidden(MaxAd ad) {
        finish();
    }

    @Override
    public void onAdClicked(MaxAd ad) {}

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        finish();
    }
}
