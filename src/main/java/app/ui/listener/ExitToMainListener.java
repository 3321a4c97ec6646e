/*
 * Leaves the game for the main screen when the dialog button is pressed: it cancels the dialog,
 * starts MainActivity, finishes the game activity, then ends the process.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.belsavia.metabird.MainActivity;
import com.belsavia.metabird.activity.GameActivity;

    public class ExitToMainListener implements DialogInterface.OnClickListener {
        public final GameActivity activity;

        public ExitToMainListener(GameActivity gameActivity) {
            this.activity = gameActivity;
        }
        @Override
        public void onClick(DialogInterface dialog, int i) {
            dialog.cancel();
            Intent main = new Intent(activity, MainActivity.class);
            activity.startActivity(main);
            activity.finish();
            // System.exit halts the JVM at once, so nothing after this call runs.
            System.exit(0);
        }
    }
