/*
 * Passes a dialog button press to the game-over activity's showAd; the button index is ignored, so
 * any button it is attached to does the same.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.belsavia.metabird.activity.GameOverActivity;

public final class GameOverClickListener implements DialogInterface.OnClickListener {
    public final GameOverActivity activity;

    public GameOverClickListener(GameOverActivity gameOverActivity) {
        activity = gameOverActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        activity.showAd();
    }
}
