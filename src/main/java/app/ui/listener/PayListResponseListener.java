package app.ui.listener;

import com.belsavia.metabird.activity.PayListActivity;

import e.a.c.q;

import org.json.JSONObject;

/**
 * Holds the pay list screen that this JSON response callback serves.
 */
public class PayListResponseListener implements q.b_2<JSONObject> {
    public final PayListActivity activity;


    public PayListResponseListener(PayListActivity payListActivity) {
        this.activity = payListActivity;
    }
}
