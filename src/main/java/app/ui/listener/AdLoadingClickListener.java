/*
 * Shows the activity's interstitial ad when it reports ready, then always opens a loading dialog
 * and stores it in the activity's progressDialog field.
 */
package app.ui.listener;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.belsavia.metabird.activity.GameActivity;

public class AdLoadingClickListener implements DialogInterface.OnClickListener {
    public final GameActivity activity;

    public AdLoadingClickListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        if (activity.interstitialAd.isReady()) {
            activity.interstitialAd.showAd();
        }
        // This replaces whatever dialog the field held. With both cancel flags off, neither the
        // back key nor an outside tap can close it.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Loading..");
        activity.progressDialog.show();
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.setCanceledOnTouchOutside(false);
    }
}
