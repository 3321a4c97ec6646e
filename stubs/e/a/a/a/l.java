// Stand-in for the Play Billing library's SkuDetailsResponseListener.
package e.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface l {
    void a(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
