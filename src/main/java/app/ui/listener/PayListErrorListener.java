/*
 * Handles a failed pay list request only by writing the Volley error to the log; the screen's list
 * is left as it was.
 */
package app.ui.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.belsavia.metabird.activity.PayListActivity;

public class PayListErrorListener implements Response.ErrorListener {
    public PayListErrorListener(PayListActivity payListActivity) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.e(error, "Pay list request failed");
    }
}
