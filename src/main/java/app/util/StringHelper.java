package app.util;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class StringHelper {

    /**
     * Tells whether the view's text contains the given text anywhere.
     */
    public static boolean hasText(TextView view, String text) {
        return view.getText().toString().contains(text);
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
