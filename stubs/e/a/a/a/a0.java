// Stand-in for the Play Billing library's SKU details query timeout callback.
package e.a.a.a;

public final class a0 implements Runnable {
    private final l listener;

    public a0(l listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(q.j, null);
    }
}
