/*
 * Closes the alert dialog it was built with when the bound view is clicked; the activity argument
 * is not kept.
 */
package app.ui.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belsavia.metabird.activity.WithdrawalActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(WithdrawalActivity withdrawalActivity, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
