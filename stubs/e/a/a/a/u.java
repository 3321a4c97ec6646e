// Stand-in for the Play Billing library's buy-intent task with extra params.
package e.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class u implements Callable<Bundle> {
    public u(c_2 client, int apiVersion, String sku, String skuType, f_2 params, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 3);
        return result;
    }
}
