// Stand-in for the Play Billing library's SKU details query task.
package e.a.a.a;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.List;
import java.util.concurrent.Callable;

public final class y implements Callable<Void> {
    private final c_2 client;
    private final l listener;

    public y(c_2 client, String skuType, List<r> skus, l listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // Reports OK with an empty list instead of querying Google Play.
        client.c.post(() -> listener.a(q.h, zzu.zzh()));
        return null;
    }
}
