/*
 * Plays the game screen under Robolectric on a fixed 480 by 800 screen. Advancing the main
 * looper's clock moves the bird and the pipes, and the tests check scoring, collisions, the pause
 * dialog on back, and the hand-off to the game-over screen and its interstitial ad. game() sets
 * ScreenMetrics before it builds GameActivity so every run uses the same size. click presses a
 * button on the latest alert dialog and then drains the looper, and idle moves the looper clock
 * forward by whole seconds. Where the activity calls System.exit, the test installs a security
 * manager that turns exit into an exception and removes it afterwards.
 */
package com.belsavia.metabird;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.belsavia.metabird.activity.GameActivity;
import com.belsavia.metabird.activity.GameOverActivity;
import com.belsavia.metabird.activity.GameView;
import com.belsavia.metabird.activity.GameView.Pipe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

import app.display.ScreenMetrics;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private static GameActivity game() {
        ScreenMetrics.screenWidth = 480;
        ScreenMetrics.screenHeight = 800;
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Drains the work posted by the button handler so its effects are visible to the next
        // assertion.
        shadowOf(getMainLooper()).idle();
    }

    private static void idle(int seconds) {
        // Moves the looper clock forward and runs every task that falls due within that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void roundEndsThroughAdInGameOver() {
        GameActivity game = game();
        GameView view = game.gameView;
        // a pipe the bird is just passing, its gap around the bird
        view.pipes.add(new Pipe(view.birdX - view.pipeWidth + 1, view.birdY - 100));
        // With no taps, five seconds are enough for the bird to get past the pipe and fall below
        // the bottom of the view.
        idle(5);
        assertFalse(view.running);
        // The round ended by falling past the bottom edge, not by hitting the pipe.
        assertTrue(view.birdY + view.bird.getHeight() > view.height);
        assertEquals(1, view.score);
        // Positive on the game-over dialog: with no ad loaded the progress dialog is gone and
        // GameOverActivity starts with the score.
        click(DialogInterface.BUTTON_POSITIVE);
        assertFalse(game.progressDialog.isShowing());
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(GameOverActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("score", 0));
        assertTrue(game.isFinishing());
    }

    @Test
    public void backPausesNoResumesYesExits() {
        GameActivity game = game();
        game.onBackPressed();
        // Back pauses the game, so the bird's position stays exactly the same over a second.
        float y = game.gameView.birdY;
        idle(1);
        assertEquals(y, game.gameView.birdY, 0);
        // Negative resumes the game, and the bird moves again.
        click(DialogInterface.BUTTON_NEGATIVE);
        idle(1);
        assertNotEquals(y, game.gameView.birdY, 0);
        game.onBackPressed();
        // Positive means quit, which calls System.exit(0), and this manager turns that call into
        // an exception whose message carries the status.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {}
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(DialogInterface.BUTTON_POSITIVE);
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // MainActivity was started before the exit, so its intent is still queued.
        assertEquals(MainActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gameOverShowsScoreThenAdThenHome() {
        Intent intent = new Intent().putExtra("score", 7);
        GameOverActivity over = Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
        assertEquals("Score : 7", ((TextView) over.findViewById(R.id.gameOverScoreText)).getText().toString());
        // Positive asks for the ad, and because none is ready the screen finishes at once.
        click(DialogInterface.BUTTON_POSITIVE);
        assertFalse(over.interstitialAd.isReady());
        assertTrue(over.isFinishing());
        // no ad ready: home at once
        over = Robolectric.buildActivity(GameOverActivity.class).setup().get();
        // Replaces the ad field with one that was never loaded.
        over.interstitialAd = new MaxInterstitialAd("interstitial", over);
        over.showAd();
        assertTrue(over.isFinishing());
    }

    @Test
    public void adLoadedAfterRoundStillLeadsToGameOver() {
        GameActivity game = game();
        game.interstitialAd = new MaxInterstitialAd("interstitial", game);
        game.interstitialAd.setListener(game);
        // A bird above the top edge collides at once (see rules), so one second is enough to end
        // the round.
        game.gameView.birdY = -100;
        idle(1);
        click(DialogInterface.BUTTON_POSITIVE);
        // With an ad object present but not loaded, the progress dialog stays up and waits for it.
        assertTrue(game.progressDialog.isShowing());
        // Loading the ad now, with the activity as its listener, lets the late ad close the dialog
        // and still finish the activity.
        game.interstitialAd.loadAd();
        idle(1);
        assertFalse(game.progressDialog.isShowing());
        assertTrue(game.isFinishing());
    }

    @Test
    public void rules() {
        GameView view = game().gameView;
        // Paused so that only the explicit step() calls move anything.
        view.pause();
        // x = birdX - pipeWidth + 1 puts the pipe's right edge one pixel past birdX, and the gap
        // top sits 100 above the bird.
        Pipe pipe = new Pipe(view.birdX - view.pipeWidth + 1, view.birdY - 100);
        view.pipes.add(pipe);
        view.step();
        view.step();
        // After two steps the pipe counts as passed, which scores 1.
        assertEquals(1, view.score);
        assertFalse(view.collides());
        // A pipe at birdX overlaps the bird horizontally, but the bird stays inside the gap that
        // starts 100 above it.
        pipe.x = view.birdX;
        assertFalse(view.collides());
        // A gap top one pixel below birdY leaves the bird's top edge against the pipe above the
        // gap.
        pipe.gapTop = view.birdY + 1;
        assertTrue(view.collides());
        // The gap's bottom is then gapTop + gap = birdY + 1, so the rest of the bird overlaps the
        // lower pipe.
        pipe.gapTop = view.birdY - view.gap + 1;
        assertTrue(view.collides());
        // A pipe that starts exactly at the bird's right edge does not touch it.
        pipe.x = view.birdX + view.bird.getWidth();
        assertFalse(view.collides());
        // Any y above the top edge counts as a collision, even with no pipe in the way.
        view.birdY = -1;
        assertTrue(view.collides());
    }
}
