// Stand-in for the Play Billing library's BillingFlowParams.ProductDetailsParams.
package e.a.a.a;

public final class e_2 {
}
