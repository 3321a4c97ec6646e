/*
 * Exercises the withdrawal screen and the pay list under Robolectric, partly through real requests
 * awaited with waitFor and partly by calling the pay-list listeners directly. The end-to-end path
 * signs in, submits an e-mail through the dialog, waits for the toast and for the points to reset,
 * then opens a fresh pay list and checks its first row. The listener tests inject JSON or an error
 * themselves and check only what the adapter and activity do with it.
 */
package com.belsavia.metabird;

import static com.belsavia.metabird.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.belsavia.metabird.activity.PayListActivity;
import com.belsavia.metabird.activity.WithdrawalActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ui.listener.PayListErrorListener;
import app.ui.listener.PayListResponseListener;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    /** Opens the e-mail dialog, types the text and submits it. */
    static EditText submit(WithdrawalActivity a, String text) {
        // The dialog is looked up right after the click, so getLatestDialog returns the one this
        // click opened, and its input and submit button are found inside that dialog rather than
        // in the activity.
        a.findViewById(R.id.withdrawalEmailBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.withdrawalEmailInput);
        input.setText(text);
        dialog.findViewById(R.id.withdrawalSubmitBtn).performClick();
        return input;
    }

    /** create() only: the real answer waits on the main looper, which is not run after it. */
    static PayListActivity payList() {
        backend();
        return Robolectric.buildActivity(PayListActivity.class).create().get();
    }

    @Test
    public void withdrawalToEmailTopsThePayList() throws Exception {
        signIn("wd@t", 300);
        WithdrawalActivity a = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        // Waiting until 300 is shown makes sure the profile answer has arrived before the
        // withdrawal is sent.
        waitFor(() -> a.pointsText.getText().toString().equals("300"));
        submit(a, "paid@mail.t");
        waitFor(() -> "Withdrawal request sent".equals(ShadowToast.getTextOfLatestToast()));
        // Once the answer is in, the progress dialog must already be closed.
        assertFalse(a.progressDialog.isShowing());
        // The whole balance is paid out, so the shown points are expected to drop from 300 to 0.
        waitFor(() -> a.pointsText.getText().toString().equals("0"));
        PayListActivity list = Robolectric.buildActivity(PayListActivity.class).setup().get();
        // The list fills only after its own request returns, hence the wait before reading item 0.
        waitFor(() -> list.adapter.getCount() > 0);
        assertEquals("paid@mail.t", list.adapter.getItem(0).email);
        assertEquals(300, list.adapter.getItem(0).points);
    }

    @Test
    public void emptyEmailIsRejected() throws Exception {
        signIn("wd-empty@t", 300);
        // This snapshot lets the last assertion prove that no payout reached the backend.
        List<String> before = backend().payouts();
        WithdrawalActivity a = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        EditText input = submit(a, "");
        assertEquals("Enter Your Email", input.getError().toString());
        // A null progress dialog means the request was never started, not merely that it finished.
        assertNull(a.progressDialog);
        assertEquals(before, backend().payouts());
    }

    @Test
    public void payListShowsHighestIdFirst() throws Exception {
        PayListActivity a = payList();
        // Ids arrive as 2, 5, 1; the expected order e, b, a (ids 5, 2, 1) shows the adapter sorts
        // by id, highest first, instead of keeping the order received.
        new PayListResponseListener(a).onResponse(new JSONObject("{\"withdrawals\":["
                + "{\"id\":2,\"email\":\"b\"},{\"id\":5,\"email\":\"e\"},{\"id\":1,\"email\":\"a\"}]}"));
        assertEquals(3, a.adapter.getCount());
        assertEquals("e", a.adapter.getItem(0).email);
        assertEquals("b", a.adapter.getItem(1).email);
        assertEquals("a", a.adapter.getItem(2).email);
    }

    @Test
    public void failedPayListRequestLeavesListEmpty() throws Exception {
        PayListActivity a = payList();
        new PayListErrorListener(a).onErrorResponse(new VolleyError("no connection"));
        assertEquals(0, a.adapter.getCount());
        // A failed request leaves the activity open with an empty list rather than finishing it.
        assertFalse(a.isFinishing());
    }
}
