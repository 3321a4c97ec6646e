/*
 * Opens the payment list screen from the main activity when the bound view is tapped; the intent
 * carries no extra data.
 */
package app.main.listener;

import android.content.Intent;
import android.view.View;

import com.belsavia.metabird.MainActivity;
import com.belsavia.metabird.activity.PayListActivity;

public final class PayListClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public PayListClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.startActivity(new Intent(activity, PayListActivity.class));
  }
}
