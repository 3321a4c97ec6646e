/*
 * Hosts one round of the bird game and its ads. onCreate puts a GameView on screen, starts loading
 * an interstitial and starts the frame loop. When the view reports a hit, gameOver shows a score
 * dialog whose button goes to AdLoadingClickListener. After the ad is hidden or fails to display,
 * openGameOver passes the score to GameOverActivity and closes this screen. Back pauses the game
 * and asks whether to leave.
 */
package com.belsavia.metabird.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import app.ui.listener.AdLoadingClickListener;
import app.ui.listener.ExitToMainListener;

public class GameActivity extends AppCompatActivity implements MaxAdListener {
    public MaxInterstitialAd interstitialAd;
    /**
     * Not set in this class; a non-null value tells onAdLoaded that a player is waiting, and
     * openGameOver dismisses it without a null check, so it must be set before an ad closes.
     */
    public ProgressDialog progressDialog;
    public GameView gameView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = new GameView(this);
        setContentView(gameView);

        // Loaded before the round ends: the score dialog's button shows it only when ready
        interstitialAd = new MaxInterstitialAd("interstitial", this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();

        gameView.resume();
    }

    public void gameOver(int score) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Game Over");
        dialog.setMessage("Your score : " + score);
        // Not cancelable, so the round can only leave through the Ok button's listener.
        dialog.setCancelable(false);
        dialog.setPositiveButton("Ok", new AdLoadingClickListener(this));
        AlertDialog alert = dialog.create();
        alert.show();
    }

    public void openGameOver() {
        progressDialog.dismiss();
        Intent gameOver = new Intent(this, GameOverActivity.class);
        // The score travels as the "score" int extra that GameOverActivity reads, with 0 as its
        // default.
        gameOver.putExtra("score", gameView.score);
        startActivity(gameOver);
        // Finishing keeps the ended round off the back stack, so back from the score screen does
        // not return to it.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Pausing first stops frames while the dialog is up; "No" resumes the loop, and
        // ExitToMainListener handles "Yes".
        gameView.pause();
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Exit");
        dialog.setMessage("Do you want to leave the game?");
        dialog.setCancelable(false);
        dialog.setPositiveButton("Yes", new ExitToMainListener(this));
        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                gameView.resume();
            }
        });
        AlertDialog alert = dialog.create();
        alert.show();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // The player already waits behind the loading dialog
        if (progressDialog != null) {
            interstitialAd.showAd();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // A failed load is retried after 2000 ms on the main looper, and every further failure
        // schedules another retry.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, 2000);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {}

    @Override
    public void onAdHidden(MaxAd ad) {
        // Hidden and display failure both lead to the score screen, so the player moves on whether
        // or not the ad was seen.
        openGameOver();
    }

    @Override
    public void onAdClicked(MaxAd ad) {}

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        openGameOver();
    }
}
