// Stand-in for the Play Billing library's buy-intent task.
package e.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class w implements Callable<Bundle> {
    public w(c_2 client, String sku, String skuType) {
    }

    @Override
    public Bundle call() {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 3);
        return result;
    }
}
