// Stand-in for the Play Billing library's BillingBroadcastManager receiver.
package e.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.play_billing.zzb;

public final class s extends BroadcastReceiver {
    public final k a;
    public boolean b;
    public final t c;

    public s(t manager, k listener) {
        c = manager;
        a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BillingResult result = new BillingResult();
        result.a = zzb.zzb(intent.getExtras(), "BillingBroadcastManager");
        result.b = zzb.zzj(intent.getExtras(), "BillingBroadcastManager");
        // Always passes null purchases; the library's receiver reads them from the intent's
        // extras.
        a.d(result, null);
    }
}
