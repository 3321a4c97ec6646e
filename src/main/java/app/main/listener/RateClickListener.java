package app.main.listener;

import android.view.View;

import com.belsavia.metabird.MainActivity;
import com.belsavia.metabird.R;

public final class RateClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public RateClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    MainActivity activity = this.activity;
    e.c.a.d_2.a builder = new e.c.a.d_2.a(activity);
    builder.o = 3.0F;
    builder.b = activity.getString(R.string.Rate_Title);
    builder.j = R.color.colorPrimaryDark;
    builder.m = new RateDialogSkipListener(activity);
    builder.l = new FeedbackDialogListener(activity);
    builder.n = new RateDialogCancelListener(activity);
    builder.k = new RateOpenStoreListener(activity);
    new e.c.a.d_2(activity, builder).show();
  }
}
