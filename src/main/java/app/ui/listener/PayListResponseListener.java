/*
 * Rebuilds the pay list screen from a JSON reply: each row of the withdrawals array becomes an
 * IdentifiedItem, the list is sorted with IdDescendingComparator, and the activity's adapter is
 * cleared and refilled.
 */
package app.ui.listener;

import com.android.volley.Response;
import com.belsavia.metabird.activity.PayListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.model.IdentifiedItem;

public class PayListResponseListener implements Response.Listener<JSONObject> {
    public final PayListActivity activity;


    public PayListResponseListener(PayListActivity payListActivity) {
        this.activity = payListActivity;
    }

    /**
     * Shows the payouts of the answer, highest id first.
     */
    @Override
    public void onResponse(JSONObject response) {
        List<IdentifiedItem> items = new ArrayList<>();
        // A missing or non-array withdrawals key gives null, which the loop guard treats as an
        // empty list, so the adapter ends up cleared.
        JSONArray withdrawals = response.optJSONArray("withdrawals");
        for (int n = 0; withdrawals != null && n < withdrawals.length(); n++) {
            JSONObject row = withdrawals.optJSONObject(n);
            items.add(new IdentifiedItem(row.optInt("id"), row.optString("email"), row.optInt("points")));
        }
        Collections.sort(items, new IdDescendingComparator(this));
        activity.adapter.clear();
        activity.adapter.addAll(items);
    }
}
