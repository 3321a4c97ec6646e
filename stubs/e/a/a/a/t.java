// Stand-in for the Play Billing library's BillingBroadcastManager.
package e.a.a.a;

import android.content.Context;

public final class t {
    public final Context a;
    public final s b;

    public t(Context context, k listener) {
        a = context;
        b = new s(this, listener);
    }
}
