// Stand-in for the Play Billing library's BillingClientStateListener.
package e.a.a.a;

public interface d_2 {
    void a(BillingResult billingResult);
}
