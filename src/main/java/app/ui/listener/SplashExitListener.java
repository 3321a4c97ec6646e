package app.ui.listener;

import android.content.DialogInterface;

import com.belsavia.metabird.activity.SplashActivity;

public class SplashExitListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public SplashExitListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

        /**
         * Closes the dialog and the splash screen, then System.exit(0) ends the whole process.
         */
        public final void onClick(DialogInterface dialogInterface, int which) {
            dialogInterface.cancel();
            activity.finish();
            System.exit(0);
        }
}
