/*
 * Credits 1000 gems when a consumed purchase comes back with a result whose a field is zero, and
 * saves the new balance in the same "Day" preferences that the daily play counter uses.
 */
package app.main.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.belsavia.metabird.MainActivity;
import com.belsavia.metabird.R;

import e.a.a.a.BillingResult;
import e.a.a.a.ConsumeResponseListener;

public class PurchaseResultListener implements ConsumeResponseListener {
    public final MainActivity activity;

    public PurchaseResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.a == 0) {
            Toast.makeText(activity,activity.getString(R.string.PurchaseSuccess),Toast.LENGTH_SHORT).show();
            // The in-memory balance changes first, e.g. 40 becomes 1040, and is then written under
            // "gems"; any other result leaves both unchanged and shows nothing.
            activity.gems = activity.gems + 1000;
            activity.prefs = activity.getSharedPreferences("Day", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putInt("gems",activity.gems);
            editor.apply();
        }
    }
}
