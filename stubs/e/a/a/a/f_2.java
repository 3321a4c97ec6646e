// Stand-in for the Play Billing library's BillingFlowParams.
package e.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public final class f_2 {
    public boolean a;
    public String b, c, d;
    public int e;
    public List<e_2> f;
    public ArrayList<SkuDetails> g;
    public boolean h;
}
