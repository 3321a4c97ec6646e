// Stand-in for the Play Billing library's ConsumeResponseListener.
package e.a.a.a;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
