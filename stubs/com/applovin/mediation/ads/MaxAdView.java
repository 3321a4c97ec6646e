// Stand-in for AppLovin MAX's MaxAdView.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MaxAdView extends View {
    public MaxAdView(Context context) {
        super(context);
    }

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
        // Only paints the view light grey; AppLovin's MaxAdView requests and shows a banner here.
        setBackgroundColor(Color.LTGRAY);
    }
}
