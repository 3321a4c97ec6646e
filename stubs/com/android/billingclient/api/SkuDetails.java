// Stand-in for the Play Billing library's SkuDetails.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    /**
     * Unlike the Play Billing library, which throws IllegalArgumentException when the JSON's SKU
     * or type is empty, this stub accepts any JSON object.
     */
    public SkuDetails(String json) throws JSONException {
        b = new JSONObject(json);
    }

    public String a() {
        return b.optString("type");
    }

    public String b() {
        return b.optString("packageName");
    }
}
