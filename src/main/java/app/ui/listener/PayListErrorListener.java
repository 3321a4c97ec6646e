package app.ui.listener;

import com.belsavia.metabird.activity.PayListActivity;

import e.a.c.q;

public class PayListErrorListener implements q.a {
    /**
     * The activity argument is not stored; this listener keeps no state.
     */
    public PayListErrorListener(PayListActivity payListActivity) {}
}
