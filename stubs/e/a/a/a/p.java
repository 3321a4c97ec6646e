// Stand-in for the Play Billing library's BillingServiceConnection.
package e.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class p implements ServiceConnection {
    private final c_2 client;
    private final d_2 listener;

    public p(c_2 client, d_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Reports OK at once; the library first checks billing support through the bound service.
        client.a = 2;
        client.c.post(() -> listener.a(q.h));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
    }
}
