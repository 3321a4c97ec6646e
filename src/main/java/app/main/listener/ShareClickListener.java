/*
 * Shares a plain-text message on tap: the app name as subject, and the share text followed by a
 * store link built from the runtime package name.
 */
package app.main.listener;

import android.content.Intent;
import android.view.View;

import com.belsavia.metabird.MainActivity;
import com.belsavia.metabird.R;

public final class ShareClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public ShareClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
    intent.putExtra(Intent.EXTRA_TEXT,
        activity.getString(R.string.Share_Text) + "https://play.google.com/store/apps/details?id="
            + activity.getPackageName());
    // The chooser lets the user pick the target app each time instead of using a remembered
    // default.
    activity.startActivity(Intent.createChooser(intent, "choose one"));
  }
}
