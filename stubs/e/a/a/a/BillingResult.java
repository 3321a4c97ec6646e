// Stand-in for the Play Billing library's BillingResult.
package e.a.a.a;

public final class BillingResult {
    public int a;
    public String b;
}
