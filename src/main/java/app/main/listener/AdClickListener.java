/*
 * Shows a rewarded ad on tap and then starts the activity's task that adds reward points.
 */
package app.main.listener;

import android.view.View;

import com.belsavia.metabird.MainActivity;

public final class AdClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public AdClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Both steps run only when an ad is ready; otherwise the tap does nothing and shows no
    // message.
    if (activity.rewardedAd.isReady()) {
      activity.rewardedAd.showAd();
      activity.new AddRewardPointsTask().execute();
    }
  }
}
