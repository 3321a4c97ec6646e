// Stand-in for the Play Billing library's consume task.
package e.a.a.a;

import java.util.concurrent.Callable;

public final class v implements Callable<Void> {
    private final c_2 client;
    private final h_2 params;
    private final ConsumeResponseListener listener;

    public v(c_2 client, h_2 params, ConsumeResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // Succeeds whenever connected, without asking Google Play to consume the token.
        BillingResult result = client.a == 2 ? q.h : q.i;
        client.c.post(() -> listener.onConsumeResponse(result, params.a));
        return null;
    }
}
