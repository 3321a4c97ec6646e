// Stand-in for the Play Billing library's BillingClientImpl.
package e.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class c_2 extends b_2 {
    public int a;
    public String b = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final t d;
    public final Context e_3;
    public p g;
    public boolean h, j, k, m, n, o, p, r;
    public int q_2;
    private final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "billing-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    public c_2(boolean enablePendingPurchases, Context context, k listener) {
        e_3 = context.getApplicationContext();
        d = new t(e_3, listener);
    }

    public c_2(String version, boolean enablePendingPurchases, Context context) {
        this(enablePendingPurchases, context, null);
        if (version != null) {
            b = version;
        }
    }

    public boolean a() {
        // Checks only the state; the library's isReady also requires its service and connection
        // objects to be set.
        return a == 2;
    }

    public Handler b() {
        Looper looper = Looper.myLooper();
        return looper == null ? c : new Handler(looper);
    }

    public void c(BillingResult result) {
        c.post(() -> d.b.a.d(result, null));
    }

    public BillingResult d() {
        return a == 1 ? q.c : q.i;
    }

    public <T> Future<T> f(Callable<T> callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        Future<T> future;
        try {
            future = executor.submit(callable);
        } catch (Exception e) {
            zzb.zzo("BillingClient", "Async task throws exception!", e);
            return null;
        }
        handler.postDelayed(() -> {
            if (future.cancel(true) && onTimeout != null) {
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }
}
