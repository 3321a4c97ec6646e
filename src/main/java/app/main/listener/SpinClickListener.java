/*
 * Opens the spin screen from the main activity when the bound view is tapped; the intent carries
 * no extra data.
 */
package app.main.listener;

import android.content.Intent;
import android.view.View;

import com.belsavia.metabird.MainActivity;
import com.belsavia.metabird.activity.SpinActivity;

public final class SpinClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public SpinClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.startActivity(new Intent(activity, SpinActivity.class));
  }
}
