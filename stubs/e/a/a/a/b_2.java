// Stand-in for the Play Billing library's BillingClient.
package e.a.a.a;

public abstract class b_2 {
}
