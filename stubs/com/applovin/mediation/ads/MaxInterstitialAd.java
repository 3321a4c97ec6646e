// Stand-in for AppLovin MAX's MaxInterstitialAd.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.function.Consumer;

public class MaxInterstitialAd {
    final MaxAd ad = new MaxAd() {};
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds: marks the ad ready at once and posts onAdLoaded, where AppLovin loads over
     * the network and may report onAdLoadFailed.
     */
    public void loadAd() {
        ready = true;
        post(l -> l.onAdLoaded(ad));
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            post(l -> l.onAdDisplayFailed(ad, new MaxError() {}));
            return;
        }
        ready = false;
        post(l -> {
            l.onAdDisplayed(ad);
            reward(l);
            l.onAdHidden(ad);
        });
    }

    void reward(MaxAdListener l) {
    }

    private void post(Consumer<MaxAdListener> call) {
        MaxAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> call.accept(l));
        }
    }
}
