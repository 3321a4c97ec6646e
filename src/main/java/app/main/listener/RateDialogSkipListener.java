package app.main.listener;

import com.belsavia.metabird.MainActivity;

public class RateDialogSkipListener implements e.c.a.d_2.a.a_2 {

    public RateDialogSkipListener(final MainActivity activity) {
    }
}
