package app.main.listener;

import com.belsavia.metabird.MainActivity;

public class RateDialogCancelListener implements e.c.a.d_2.a.b_2 {

    public RateDialogCancelListener(final MainActivity activity) {
    }

}
