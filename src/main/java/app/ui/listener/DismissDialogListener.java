package app.ui.listener;

import android.view.View;

import com.belsavia.metabird.activity.WithdrawalActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final c.b.c.i dialog;

    /**
     * The withdrawal activity argument is not kept; only the dialog is held.
     */
    public DismissDialogListener(WithdrawalActivity withdrawalActivity, c.b.c.i alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
