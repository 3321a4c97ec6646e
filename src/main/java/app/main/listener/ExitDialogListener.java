/*
 * Handles a dialog button by cancelling the dialog first and then finishing the main activity,
 * which closes that screen.
 */
package app.main.listener;

import android.content.DialogInterface;

import com.belsavia.metabird.MainActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        activity.finish();
    }
}
