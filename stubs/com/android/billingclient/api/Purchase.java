// Stand-in for the Play Billing library's Purchase.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    public Purchase(String originalJson) throws JSONException {
        c = new JSONObject(originalJson);
    }
}
