/*
 * Gates each game start behind a per-day play counter kept in the "Day" preferences. The first 100
 * plays of a day are free, after that each play spends one gem, and with no gems left only a
 * message is shown. The stored counter and gem balance are loaded into the main activity's fields,
 * the counter is reset on a day's first tap, and the changed value is saved before the game screen
 * opens.
 */
package app.main.listener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.belsavia.metabird.MainActivity;
import com.belsavia.metabird.activity.GameActivity;

import java.util.Calendar;

public final class DailyGemClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public DailyGemClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    boolean canPlay = false;
    activity.dailyCount = (activity.prefs = activity.getSharedPreferences("Day", Context.MODE_PRIVATE)).getInt("dailyCount", 0);
    activity.gems = activity.prefs.getInt("gems", 0);
    Calendar calendar = Calendar.getInstance();
    // Key marking the current day as already seen
    String today = "" + calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-"
        + calendar.get(Calendar.DAY_OF_MONTH);
    boolean newDay;
    // The date key is written once and never removed, so only the first tap on a new day finds it
    // missing and resets the counter.
    if (!(activity.prefs = activity.getSharedPreferences("Day", Context.MODE_PRIVATE)).getBoolean(today, false)) {
      SharedPreferences.Editor editor = activity.prefs.edit();
      editor.putBoolean(today, true);
      editor.apply();
      newDay = true;
    } else {
      newDay = false;
    }
    if (newDay) {
      activity.dailyCount = 0;
      activity.prefs.edit().putInt("dailyCount", activity.dailyCount).apply();
    }
    int dailyCount = activity.dailyCount;
    SharedPreferences.Editor editor;
    // Example: with the counter at 100 and 5 gems, the balance drops to 4 and play goes ahead;
    // with 0 gems play is refused.
    if (dailyCount >= 100) {
      // Daily limit reached: a gem is spent instead
      int gems = activity.gems;
      if (gems == 0) {
        Toast.makeText(activity, "Your Daily limit today is over!", Toast.LENGTH_LONG).show();
      } else {
        activity.gems = gems - 1;
        editor = activity.prefs.edit().putInt("gems", activity.gems);
        editor.apply();
        canPlay = true;
      }
    } else {
      // Below the limit the counter goes up by one, e.g. 99 becomes 100, and the next tap will
      // then need a gem.
      activity.dailyCount = dailyCount + 1;
      editor = activity.prefs.edit().putInt("dailyCount", activity.dailyCount);
      editor.apply();
      canPlay = true;
    }
    if (canPlay) {
      activity.startActivity(new Intent(activity, GameActivity.class));
    }
  }
}
