// Stand-in for the Play Billing library's PurchasesUpdatedListener.
package e.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface k {
    void d(BillingResult billingResult, List<Purchase> purchases);
}
