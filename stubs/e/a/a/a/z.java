// Stand-in for the Play Billing library's consume timeout callback.
package e.a.a.a;

public final class z implements Runnable {
    private final ConsumeResponseListener listener;
    private final h_2 params;

    public z(ConsumeResponseListener listener, h_2 params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.onConsumeResponse(q.j, params.a);
    }
}
